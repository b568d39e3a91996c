/*
 * Gives layout activity_money_tx_report a concrete binding that holds no views; it only forwards
 * the component and root to LayoutBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_money_tx_report (no screen uses its views). */
public class DateRangeBinding extends LayoutBinding {
    public DateRangeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
