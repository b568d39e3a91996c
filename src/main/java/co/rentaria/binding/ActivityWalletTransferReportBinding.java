/*
 * Declares no views; its constructor only forwards the component and root to LayoutBinding and
 * does nothing else.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_wallet_transfer_report (no screen uses its views). */
public class ActivityWalletTransferReportBinding extends LayoutBinding {
    public ActivityWalletTransferReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
