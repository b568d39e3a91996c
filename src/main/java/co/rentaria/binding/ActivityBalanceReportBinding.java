/*
 * Adds no fields or logic; its constructor passes the binding component and root straight to
 * BalanceReportBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_balance_report. */
public class ActivityBalanceReportBinding extends BalanceReportBinding {
    public ActivityBalanceReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
