/*
 * Binds a list of Beneficiary records to rows of the beneficiary list layout and turns each row's
 * buttons into actions on the SenderSearchFragment passed in. Each action first copies that row's
 * details into static SenderSession fields and then calls the fragment, so later steps read the
 * chosen beneficiary from the session rather than from arguments. Verify goes through
 * VerifyClickListener's confirmation dialog and delete through an inline confirmation dialog,
 * while transfer and resend OTP act at once. The adapter keeps the list it is given by reference,
 * so changes to that list need a RecyclerView notify call to show.
 */
package co.rentaria.beneficiary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.transfer.beneficiary.model.Beneficiary;
import co.rentaria.userContent.SenderSession;

import java.util.List;

public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder> {


    /**
     * Held by reference: getItemCount and onBindViewHolder read it directly, and no copy is made.
     */
    private List<Beneficiary> beneficiaries;
    Context context;
    /**
     * The row actions call this fragment for money transfer, deletion, OTP resend through its
     * senderPresenter and progressHelper, and verification through VerifyConfirmListener.
     */
    SenderSearchFragment listener;

    public BeneficiaryAdapter(Context context, List<Beneficiary> beneficiaries, SenderSearchFragment listener) {
        this.beneficiaries = beneficiaries;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BeneficiaryAdapter.BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's size parameters apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.beneficiary_list_adapter, parent, false);
        // Each new view holder replaces the shared static dialog with a fresh one built on the
        // adapter's context, not the parent's, and it cannot be cancelled by the user.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return new BeneficiaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {
        final Beneficiary beneficiary = beneficiaries.get(position);

        // Each getter trimmed here must return non-null, since trim is called on the result; the
        // bank name is shown untrimmed.
        holder.nameText.setText(beneficiary.getBeneficiaryName().trim());
        holder.accountText.setText(beneficiary.getAccountNumber().trim());
        holder.bankText.setText(beneficiary.getBankName());
        holder.ifscText.setText(beneficiary.getIfscCode().trim());

        // A marquee only scrolls while the view is selected and single-line, so all three settings
        // are applied to each of the four text fields.
        holder.nameText.setSelected(true);
        holder.nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.nameText.setSingleLine(true);

        holder.bankText.setSelected(true);
        holder.bankText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.bankText.setSingleLine(true);

        holder.accountText.setSelected(true);
        holder.accountText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.accountText.setSingleLine(true);

        holder.ifscText.setSelected(true);
        holder.ifscText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.ifscText.setSingleLine(true);

        // Both buttons are set on every bind because rows are recycled; setting only one would
        // leave a reused row showing the previous beneficiary's state.
        if (beneficiary.isVerified()) {
            // Beneficiary verified
            holder.verifyButton.setVisibility(View.GONE);
            holder.verifiedButton.setVisibility(View.VISIBLE);
        } else {
            holder.verifyButton.setVisibility(View.VISIBLE);
            holder.verifiedButton.setVisibility(View.GONE);
        }
        // A new listener per bind captures this row's beneficiary, so a recycled row never
        // verifies the record it showed before.
        holder.verifyButton.setOnClickListener(new VerifyClickListener(this,beneficiary));

        holder.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Five trimmed fields are stored before openMoneyTransfer, so they must be written
                // first for the transfer screen to see this row.
                SenderSession.beneficiaryName = beneficiary.getBeneficiaryName().trim();
                SenderSession.verifiedAccountNumber = beneficiary.getAccountNumber().trim();
                SenderSession.ifscCode = beneficiary.getIfscCode().trim();
                SenderSession.beneficiaryIdText = String.valueOf(beneficiary.getBeneficiaryId()).trim();
                SenderSession.bankNameText = beneficiary.getBankName().trim();
                listener.openMoneyTransfer();
            }
        });

        holder.resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid OTP asks again for the beneficiary stored here.
                SenderSession.beneficiaryIdText = beneficiary.getBeneficiaryId().trim();
                SenderSession.beneficiaryFirstName = beneficiary.getBeneficiaryName().trim();
                SenderSession.beneficiaryAccount = beneficiary.getAccountNumber().trim();
                SenderSession.beneficiaryIfsc = beneficiary.getIfscCode().trim();
                listener.senderPresenter.resendOtp(SenderSession.beneficiaryFirstName, beneficiary.getBankName(), SenderSession.beneficiaryAccount, SenderSession.beneficiaryIfsc);
                // The progress indicator is shown after the request has been handed to the
                // presenter.
                listener.progressHelper.show();
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap; it is not cancellable, so only Yes or No
                // closes it.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);

                final TextView dialogWindow = (TextView) dialog.findViewById(R.id.text_dialog);
                final TextView title = (TextView) dialog.findViewById(R.id.a);
                title.setText(context.getResources().getString(R.string.app_name));
                dialogWindow.setText("Are you sure to delete this beneficiary?");

                Button yes = (Button) dialog.findViewById(R.id.btn_dialog);
                Button no = (Button) dialog.findViewById(R.id.btnNo);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ID must be stored before deleteBeneficiary is called, because the
                        // presenter's deleteBeneficiary reads SenderSession.deleteBeneficiaryId.
                        SenderSession.deleteBeneficiaryId = beneficiary.getBeneficiaryId().trim();
                        listener.deleteBeneficiary();
                        // The dialog closes after the delete request has been started, not after
                        // its reply.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

    /**
     * Looks up each row's views once so binds only set text, visibility and listeners; the IDs
     * must exist in the beneficiary list layout.
     */
    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
        Button transferButton;
        Button resendOtpButton;
        Button deleteButton;
        Button verifyButton;
        Button verifiedButton;
        public TextView nameText;
        public TextView accountText;
        public TextView bankText;
        public TextView ifscText;

        public BeneficiaryViewHolder(View itemView) {
            super(itemView);
            transferButton = (Button) itemView.findViewById(R.id.btnTransfer);
           deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
           nameText = (TextView) itemView.findViewById(R.id.txtBeneficiaryName);
           accountText = (TextView) itemView.findViewById(R.id.txtAccountNumber);
            ifscText = (TextView) itemView.findViewById(R.id.txtIFSCode);
            bankText = (TextView) itemView.findViewById(R.id.txtBankName);
            verifyButton = (Button) itemView.findViewById(R.id.imageVerify);
            verifiedButton = (Button) itemView.findViewById(R.id.imageVerified);
            resendOtpButton = (Button) itemView.findViewById(R.id.btnResendOTP);

        }
    }

    /**
     * Static, so it is shared by every adapter instance, and the most recently created view holder
     * decides which dialog it holds.
     */
    public static ProgressDialog progressDialog;


}
