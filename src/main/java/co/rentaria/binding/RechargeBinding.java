/*
 * Gives layout fragment_datacard a concrete binding that holds no views; it only forwards the
 * component and root to LayoutBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout fragment_datacard, which has no views to hold. */
public class RechargeBinding extends LayoutBinding {
    public RechargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
