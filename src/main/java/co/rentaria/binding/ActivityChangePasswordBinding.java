/*
 * Adds nothing of its own; the constructor hands the binding component and root view to
 * ChangePasswordBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_change_password. */
public class ActivityChangePasswordBinding extends ChangePasswordBinding {
    public ActivityChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
