/*
 * Gives layout fragment_dth a concrete binding; all its views come from DthFragmentBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout fragment_dth. */
public class FragmentDthBinding extends DthFragmentBinding {
    public FragmentDthBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
