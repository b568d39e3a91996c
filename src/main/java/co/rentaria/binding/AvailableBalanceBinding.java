/*
 * Gives layout fragment_home a concrete binding class; it adds no views and only forwards the
 * component and root to AvailableBalanceBaseBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout fragment_home. */
public class AvailableBalanceBinding extends AvailableBalanceBaseBinding {
    public AvailableBalanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
