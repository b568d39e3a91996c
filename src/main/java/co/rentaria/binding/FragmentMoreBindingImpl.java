/*
 * Gives layout fragment_more a concrete binding; all its views come from FragmentMoreBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout fragment_more. */
public class FragmentMoreBindingImpl extends FragmentMoreBinding {
    public FragmentMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
