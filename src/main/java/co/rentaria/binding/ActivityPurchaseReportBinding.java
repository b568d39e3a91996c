/*
 * Declares no views; the constructor only forwards the component and root to LayoutBinding, whose
 * members are all it offers.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_purchase_report (PurchaseReportActivity looks its views up itself). */
public class ActivityPurchaseReportBinding extends LayoutBinding {
    public ActivityPurchaseReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
