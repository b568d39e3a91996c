/*
 * Gives layout fragment_prepaid a concrete binding; all its views come from
 * PrepaidFragmentBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout fragment_prepaid. */
public class FragmentPrepaidBinding extends PrepaidFragmentBinding {
    public FragmentPrepaidBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
