/*
 * Holds no view fields and only passes the component and root to LayoutBinding, so callers get
 * LayoutBinding's members alone.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding that AppDataBinderMapper creates for layout activity_electricity; ElectricityFragment
 * looks its views up itself, so it holds none.
 */
public class ActivityElectricityBinding extends LayoutBinding {
    public ActivityElectricityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
