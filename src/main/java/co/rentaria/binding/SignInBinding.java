/*
 * Gives layout activity_login a concrete binding; all its views come from SignInBaseBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_login. */
public class SignInBinding extends SignInBaseBinding {
    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
