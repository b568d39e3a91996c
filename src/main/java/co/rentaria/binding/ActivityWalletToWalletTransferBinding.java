/*
 * Adds nothing of its own; the constructor passes the binding component and root view unchanged to
 * WalletTransferBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_wallet_to_wallet_transfer. */
public class ActivityWalletToWalletTransferBinding extends WalletTransferBinding {
    public ActivityWalletToWalletTransferBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
