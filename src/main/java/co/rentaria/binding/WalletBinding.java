/*
 * Gives layout activity_money_transfer a concrete binding that holds no views; it only forwards
 * the component and root to LayoutBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_money_transfer; no screen uses its views. */
public class WalletBinding extends LayoutBinding {
    public WalletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
