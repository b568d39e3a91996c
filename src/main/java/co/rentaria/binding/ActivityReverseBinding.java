/*
 * Adds nothing; its constructor hands the component and root view unchanged to
 * BalanceReverseBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_reverse. */
public class ActivityReverseBinding extends BalanceReverseBinding {
    public ActivityReverseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
