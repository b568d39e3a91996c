/*
 * Builds the distributor menu screen: it inflates a data-bound layout and wires each menu entry to
 * start its own activity, with no extras in the intents. A role-restricted section is hidden for
 * distributor and super-distributor users, read once from UserSession when the view is created.
 * Logout asks for confirmation in a dialog that cannot be cancelled, then starts the login screen
 * in a new task and finishes the host activity.
 */
package co.rentaria.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import co.rentaria.balanceTransfer.BalanceReverseActivity;
import co.rentaria.binding.FragmentDistributorBinding;
import co.rentaria.changeMobileNumber.ChangeMobileNumberActivity;
import co.rentaria.changePassword.ChangePasswordActivity;
import co.rentaria.downlinelist.DownlineListActivity;
import co.rentaria.login.LoginActivity;
import co.rentaria.purchaseReport.PurchaseReportActivity;
import co.rentaria.report.StockReport.StockReportActivity;
import co.rentaria.report.balanceReport.BalanceReportActivity;
import co.rentaria.report.commissionStructure.CommissionStructure;
import co.rentaria.report.complaintReport.ComplaintReportActivity;
import co.rentaria.report.searchMobile.SearchNumberActivity;
import co.rentaria.statement.UserActivationActivity;
import co.rentaria.userContent.UserProfile;
import co.rentaria.userContent.UserSession;
import co.rentaria.userContent.UserType;

public class DistributorFragment extends Fragment {
    /**
     * Both fields are reassigned on every view creation, and the binding holds the wired views for
     * as long as the fragment keeps it.
     */
    View rootView;
    FragmentDistributorBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=DataBindingUtil.inflate(inflater,R.layout.fragment_distributor,container,false);
        rootView=binding.getRoot();
        // The role is matched with case-sensitive equals, unlike the equalsIgnoreCase check in
        // TransferTabsFragment; every other role keeps the section visible.
        if(UserSession.userType.equals(UserType.DISTRIBUTOR)||UserSession.userType.equals(UserType.SUPER_DISTRIBUTOR))
            binding.roleRestrictedOption.setVisibility(View.GONE);
        // Each listener below builds an explicit intent for one activity from this fragment's
        // context and starts it from the fragment; no result is expected back.
        binding.complaintReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),ComplaintReportActivity.class);
                startActivity(intent);
            }
        });

        binding.stockReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),StockReportActivity.class);
                startActivity(intent);
            }
        });
        binding.balanceReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),BalanceReverseActivity.class);
                startActivity(intent);
            }
        });
        binding.balanceReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),BalanceReportActivity.class);
                startActivity(intent);
            }
        });

        binding.purchaseReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),PurchaseReportActivity.class);
                startActivity(intent);
            }
        });
        binding.userActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),UserActivationActivity.class);
                startActivity(intent);
            }
        });

        binding.changeMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),ChangeMobileNumberActivity.class);
                startActivity(intent);
            }
        });
        binding.commissionStructure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),CommissionStructure.class);
                startActivity(intent);
            }
        });
        binding.stockReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),StockReportActivity.class);
                startActivity(intent);
            }
        });
        binding.searchNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),SearchNumberActivity.class);
                startActivity(intent);
            }
        });
        binding.help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),HelpActivity.class);
                startActivity(intent);
            }
        });
        binding.changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        binding.userProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),UserProfile.class);
                startActivity(intent);
            }
        });
        binding.downlineList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),DownlineListActivity.class);
                startActivity(intent);
            }
        });
        binding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each logout tap. Because setCancelable(false) is set,
                // back and outside taps do nothing, and only the two buttons below close it.
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.confirm_dialog);
                TextView messageView=dialog.findViewById(R.id.text_dialog);
                messageView.setText("             Are you sure to Logout?              ");
                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                Button dialogCancel = (Button) dialog.findViewById(R.id.btncancel);
                // Cancel only closes the dialog; the session and this screen stay as they were.
                dialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is started first, and the host activity is then finished, so this
                        // menu screen is removed and back from login cannot return to it.
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


        return rootView;
    }
}
