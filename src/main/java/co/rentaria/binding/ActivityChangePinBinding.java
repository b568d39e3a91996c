/*
 * Adds nothing of its own; the constructor hands the component and root view to ChangePinBinding
 * unchanged.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_change_pin. */
public class ActivityChangePinBinding extends ChangePinBinding {
    public ActivityChangePinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
