/*
 * Declares no view fields and passes the component and root unchanged to LayoutBinding, so it
 * offers only LayoutBinding's own members.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding that AppDataBinderMapper creates for layout activity_change_mobile_number.
 * ChangeMobileNumberActivity looks its views up itself, so this holds none.
 */
public class ActivityChangeMobileNumberBinding extends LayoutBinding {
    public ActivityChangeMobileNumberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
