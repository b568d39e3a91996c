/*
 * Gives layout fragment_distributor a concrete binding; all its views come from
 * FragmentDistributorBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout fragment_distributor. */
public class MenuBinding extends FragmentDistributorBinding {
    public MenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
