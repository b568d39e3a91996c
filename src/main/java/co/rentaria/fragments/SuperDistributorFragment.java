/*
 * Builds a smaller menu than the retailer one: four tiles each start a screen with no extras, and
 * a logout tile opens a confirmation dialog. This dialog cannot be cancelled, so only its two
 * buttons close it. Confirm opens the login screen in a new task and finishes the hosting
 * activity.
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
import co.rentaria.binding.SuperDistributorFragmentBinding;
import co.rentaria.changeMobileNumber.ChangeMobileNumberActivity;
import co.rentaria.login.LoginActivity;
import co.rentaria.report.balanceReport.BalanceReportActivity;
import co.rentaria.userContent.UserProfile;

public class SuperDistributorFragment extends Fragment {

    View rootView;
    /**
     * Generated binding for fragment_super_distributor. It is assigned in onCreateView before any
     * listener reads it.
     */
    SuperDistributorFragmentBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_super_distributor, container, false);
        rootView = binding.getRoot();
        binding.balanceReport.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), BalanceReportActivity.class);
            startActivity(intent);
        });

        binding.changeMobileNumber.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ChangeMobileNumberActivity.class);
            startActivity(intent);
        });

        binding.help.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), HelpActivity.class);
            startActivity(intent);
        });

        binding.profile.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), UserProfile.class);
            startActivity(intent);
        });

        binding.logout.setOnClickListener(view -> {
            // Built on each tap from getContext(), the fragment's host, so every logout tap shows
            // a fresh dialog.
            Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With cancelable set to false, Back and outside touches are ignored, so the user must
            // press cancel or confirm.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.confirm_dialog);
            // confirm_dialog must provide text_dialog, btn_dialog and btncancel. A missing id
            // gives null here, and the following call throws.
            TextView messageView = dialog
                    .findViewById(R.id.text_dialog);
            messageView.setText("             Are you sure to Logout?              ");

            Button confirmButton = dialog
                    .findViewById(R.id.btn_dialog);

            Button cancel = dialog
                    .findViewById(R.id.btncancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // CATEGORY_HOME is added next to the explicit LoginActivity component, and the
                    // component alone decides which activity starts.
                    intent.addCategory(Intent.CATEGORY_HOME);
                    // setFlags overwrites any earlier flags. The launch happens before
                    // getActivity().finish(), and the dismiss comes last.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                    dialog.dismiss();
                }
            });
            // Both buttons are wired before show(), so no tap can reach an unbound button.
            dialog.show();
        });

        return rootView;
    }
}
