/*
 * The concrete class for the abstract ActivityTransferBinding; it adds nothing and only forwards
 * the component and root.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_transfer. */
public class ActivityTransferBindingImpl extends ActivityTransferBinding {
    public ActivityTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
