/*
 * Gives layout moneytransferregistration a concrete binding that holds no views; it only forwards
 * the component and root to LayoutBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout moneytransferregistration; no screen uses its views. */
public class MoneyTransferRegistrationBinding extends LayoutBinding {
    public MoneyTransferRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
