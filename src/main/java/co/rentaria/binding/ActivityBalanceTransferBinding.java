/*
 * Adds no fields or logic; its constructor passes the binding component and root view straight to
 * BalanceTransferBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_balance_transfer. */
public class ActivityBalanceTransferBinding extends BalanceTransferBinding {
    public ActivityBalanceTransferBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
