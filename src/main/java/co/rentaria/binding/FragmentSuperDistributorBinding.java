/*
 * Gives layout fragment_super_distributor a concrete binding; all its views come from
 * SuperDistributorFragmentBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout fragment_super_distributor. */
public class FragmentSuperDistributorBinding extends SuperDistributorFragmentBinding {
    public FragmentSuperDistributorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
