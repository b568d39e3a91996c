/*
 * Declares no views; its constructor forwards the component and root to LayoutBinding unchanged
 * and does nothing else.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_report_receipt; no screen uses its views. */
public class ActivityReportReceiptBinding extends LayoutBinding {
    public ActivityReportReceiptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
