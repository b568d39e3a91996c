/*
 * Builds the retailer home menu. It inflates a data-bound layout and wires each tile to start its
 * own screen, so the fragment holds no state beyond the binding and its root view. The three
 * recharge tiles all open the same recharge screen and differ only in a "btnPress" extra. The
 * logout tile shows a confirmation dialog: confirm opens the login screen in a new task and
 * finishes the hosting activity, and cancel only dismisses the dialog.
 */
package co.rentaria.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.rentaria.HelpActivity;
import co.rentaria.R;
import co.rentaria.addComplaint.AddComplaintActivity;
import co.rentaria.balanceTransfer.WalletToWalletTransferActivity;
import co.rentaria.binding.RetailerFragmentBinding;
import co.rentaria.changeMobileNumber.ChangeMobileNumberActivity;
import co.rentaria.changePassword.ChangePasswordActivity;
import co.rentaria.changePassword.ChangePinActivity;
import co.rentaria.login.LoginActivity;
import co.rentaria.purchaseReport.PurchaseReportActivity;
import co.rentaria.recharge.RechargeActivity;
import co.rentaria.report.balanceReport.BalanceReportActivity;
import co.rentaria.report.commissionStructure.CommissionStructure;
import co.rentaria.report.dayreport.DayReportActivity;
import co.rentaria.report.lasttransaction.LastTransactionActivity;
import co.rentaria.report.searchMobile.SearchNumberActivity;
import co.rentaria.stockRequest.StockRequestActivity;
import co.rentaria.userContent.UserProfile;

public class RetailerFragment extends Fragment {

    /**
     * Same object as binding.getRoot(), and the view handed back to the fragment manager.
     */
    View rootView;
    /**
     * Generated binding for fragment_retailer. Every listener below reaches its view through this
     * field, so it is assigned first.
     */
    RetailerFragmentBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself; attaching it here too would give the view a parent too early.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_retailer, container, false);

        rootView = binding.getRoot();
        // The three recharge tiles start the same activity. Only the string stored under
        // "btnPress" (Prepaid, DTH or Postpaid) tells them apart.
        binding.prepaid.setOnClickListener(view -> {
            // While the fragment is attached, getActivity() here and getContext() below both refer
            // to the host activity.
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("btnPress", "Prepaid");
            intent.putExtras(bundle);
            startActivity(intent);
        });
        binding.dth.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("btnPress", "DTH");
            intent.putExtras(bundle);
            startActivity(intent);
        });
        binding.postpaid.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("btnPress", "Postpaid");
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // From here on, each tile launches its screen with no extras, so those screens learn
        // nothing from this menu about which tile was pressed.
        binding.balanceReport.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), BalanceReportActivity.class);
            startActivity(intent);
        });

        binding.purchaseReport.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), PurchaseReportActivity.class);
            startActivity(intent);
        });

        binding.walletTransfer.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WalletToWalletTransferActivity.class);
            startActivity(intent);
        });

        binding.changePin.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ChangePinActivity.class);
            startActivity(intent);
        });

        binding.complaint.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), AddComplaintActivity.class);
            startActivity(intent);
        });

        binding.searchNumber.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), SearchNumberActivity.class);
            startActivity(intent);
        });

        binding.stockRequest.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), StockRequestActivity.class);
            startActivity(intent);
        });

        binding.changeMobileNumber.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ChangeMobileNumberActivity.class);
            startActivity(intent);
        });

        binding.commissionStructure.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), CommissionStructure.class);
            startActivity(intent);
        });

        // A marquee only scrolls while its TextView is selected or focused. setSelected(true)
        // starts the scroll without taking focus from other views.
        binding.marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.marqueeText.setSelected(true);

        binding.dayReport.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), DayReportActivity.class);
            startActivity(intent);
        });

        binding.lastTransaction.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), LastTransactionActivity.class);
            startActivity(intent);
        });
        binding.changePassword.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ChangePasswordActivity.class);
            startActivity(intent);
        });
        binding.profile.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), UserProfile.class);
            startActivity(intent);
        });

        binding.help.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), HelpActivity.class);
            startActivity(intent);
        });
        // A new Dialog is built on every tap, so no dialog state carries over between taps. It is
        // cancelable by default, so Back or an outside touch also closes it without logging out.
        binding.logout.setOnClickListener(view -> {
            Dialog dialog = new Dialog(getActivity());
            // The no-title feature must be requested before setContentView, or the window rejects
            // it with an exception.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirm_dialog);
            // confirm_dialog must contain text_dialog, btn_dialog and btncancel. For a missing id,
            // findViewById returns null and the next call on that view throws.
            TextView messageView = dialog
                    .findViewById(R.id.text_dialog);
            // The surrounding spaces are literal characters of the message, not layout padding.
            messageView.setText("             Are you sure to Logout?              ");

            Button confirmButton = dialog
                    .findViewById(R.id.btn_dialog);

            Button cancel = dialog
                    .findViewById(R.id.btncancel);
            // Cancel only closes the dialog; nothing else changes.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            // The login intent carries CATEGORY_HOME and FLAG_ACTIVITY_NEW_TASK. The explicit
            // LoginActivity class still decides which activity starts.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The login screen is requested before getActivity().finish() runs, and the dialog is
                    // dismissed last.
                    startActivity(intent);
                    getActivity().finish();
                    // The dialog belongs to the finishing activity, so its window is removed
                    // explicitly.
                    dialog.dismiss();
                }
            });
            // Both buttons are wired before show(), so the dialog never appears with an unbound
            // button.
            dialog.show();
        });
        // Returns the binding root, which the fragment manager attaches to container.
        return rootView;
    }
}
