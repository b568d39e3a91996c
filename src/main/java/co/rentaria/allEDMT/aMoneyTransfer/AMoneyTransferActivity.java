/*
 * Runs the money-transfer screen. It shows the sender and beneficiary details held in
 * SenderSession, takes an amount and a transfer type, and serves as the TransferView for
 * MoneyTransferPresenter. Tapping the transfer button calls presenter.validate(), which either
 * reports an error back here or calls showConfirmDialog. Tapping Yes in that dialog checks
 * connectivity, then calls presenter.transfer() and shows the loading indicator. Each presenter
 * callback hides the indicator. The transfer button is hidden while a confirmation or request is
 * pending and shown again on errors or cancel. The result and message dialogs close the screen
 * with result code 3.
 */
package co.rentaria.allEDMT.aMoneyTransfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import co.rentaria.ConnectivityChecker;
import co.rentaria.R;
import co.rentaria.allEDMT.aAddSenderBeneficiary.model.TransferResponse;
import co.rentaria.binding.ActivityTransferBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.SenderSession;

public class AMoneyTransferActivity extends AppCompatActivity implements TransferView {

    Context context = this;
    ConnectivityChecker networkChecker = new ConnectivityChecker();
    TransferController presenter;
    DialogHelper alertHelper;
    String transferType;
    ArrayAdapter<String> typeAdapter;
    ActivityTransferBinding binding;
    LoadingDialog loadingIndicator;
    /**
     * The spinner position indexes straight into this array, and the selection listener treats
     * index 1 as NEFT, so reordering it changes which type is blocked.
     */
    public static String[] transferTypes = {"IMPS", "NEFT"};

    /**
     * Used for the transfer result and for presenter messages. Both buttons dismiss the dialog and
     * then call finishWithResult, so reading any of these messages ends the screen.
     */
    private void showWarningDialog(String title, String body) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key cannot close the dialog without finishWithResult
        // running.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        ((TextView) dialog.findViewById(R.id.a)).setText(title);
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(body);
        text.setGravity(Gravity.START);
        dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishWithResult();
            }
        });
        dialog.findViewById(R.id.btn_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishWithResult();
            }
        });
        dialog.show();
    }

    /**
     * Reuses the launching intent so any extras the caller passed in come back with the sender
     * mobile number added, under result code 3.
     */
    private void finishWithResult() {
        Intent returnIntent = getIntent();
        returnIntent.putExtra("SenderMobileNumber", SenderSession.senderMobileNumber);
        setResult(3, returnIntent);
        finish();
    }

    @Override
    public String getTransferType() {
        // Stays null until the spinner's selection listener has run at least once.
        return transferType;
    }

    @Override
    public void onDataError() {
        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
        binding.transferButton.setVisibility(View.VISIBLE);
        alertHelper.showMessageDialog("Unable to fetch/receive data!");
    }

    @Override
    public void onError(String response) {
        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
        binding.transferButton.setVisibility(View.VISIBLE);
        alertHelper.showMessageDialog(response);
    }

    @Override
    public void onTransferSuccess(TransferResponse response) {
        loadingIndicator.hide();

        showWarningDialog(response.getTransferType() + " " + response.getStatus(), "Beneficiary : " + response.getBeneficiaryName() + "\n" +
            "A/C : " + response.getAccountNumber() + "\n" +
            "Amount : " + response.getAmount() + "\n" +
            "Type : " + response.getTransferType() + "\n" +
            "Ref No : " + response.getRefNo());
    }

    @Override
    public void showAmountError() {
        binding.amountInput.setError(String.format(Messages.requiredFieldFormat, "valid amount"));
        binding.amountInput.requestFocus();
        // Validation failed before the confirm dialog hid the button, so making it visible again
        // only ensures the user can resubmit.
        binding.transferButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessageDialog(String message) {
        loadingIndicator.hide();
        showWarningDialog("Message", message);
    }

    @Override
    public void showConfirmDialog() {
        binding.transferButton.setVisibility(View.GONE);
        // confirm transaction
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmtrans);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.a)).setText("Confirm Transfer");
        TextView name = dialog.findViewById(R.id.txtName);
        TextView amount = dialog.findViewById(R.id.txtAmount);
        TextView accountNumber = dialog.findViewById(R.id.txtAccNo);
        TextView type = dialog.findViewById(R.id.txtType);
        TextView bank = dialog.findViewById(R.id.txtBank);
        Button yes = dialog.findViewById(R.id.btnYes);
        Button no = dialog.findViewById(R.id.btnNo);
        // close button
        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.transferButton.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });

        // These values come from the same SenderSession fields and amount input that
        // presenter.transfer() puts into the request. What the user confirms therefore matches
        // what is sent.
        name.setText(SenderSession.beneficiaryName);
        amount.setText(getAmount());
        accountNumber.setText(SenderSession.verifiedAccountNumber);
        type.setText(getTransferType());
        bank.setText(SenderSession.bankNameText);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When offline, no request is made and showNoInternetError brings the transfer
                // button back.
                if (!networkChecker.isNetworkConnected(context)) {
                    showNoInternetError();
                    return;
                }
                // After this call, the loading indicator is hidden again by onError, onDataError,
                // onFetchError, onTransferSuccess or showMessageDialog.
                presenter.transfer();
                loadingIndicator.show();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.transferButton.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onFetchError(String message) {
        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
        alertHelper.showMessageDialog("Unable to fetch/receive " + message + ". Please restart your app.");
    }

    @Override
    public String getAmount() {
        // Trimmed so that surrounding spaces neither fail the presenter's empty check nor reach
        // the request.
        return binding.amountInput.getText().toString().trim();
    }

    @Override
    public void showTransferTypeError() {
        alertHelper.showMessageDialog("Please select transfer type.");
        binding.transferTypeView.requestFocus();
    }

    /**
     * Called only from the confirm dialog's Yes handler, after that dialog has hidden the transfer
     * button.
     */
    public void showNoInternetError() {
        binding.transferButton.setVisibility(View.VISIBLE);
        Toast.makeText(context, Messages.noInternet, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Leaving this way skips finishWithResult, so the caller gets neither result code 3 nor
        // the sender mobile number extra.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter or the listeners below touch binding fields.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer);
        presenter = new MoneyTransferPresenter(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("DMT");
        // Replaces the plain title set just above with one coloured white over its full length, 0
        // to 3.
        SpannableString s = new SpannableString("DMT");
        s.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The dialog helpers need this activity as their context, so they are created after the
        // layout is set.
        alertHelper = new DialogHelper(this);
        loadingIndicator = new LoadingDialog(this);

        // Read-only summary taken from SenderSession. The presenter validates these same fields
        // before a transfer.
        binding.senderNameText.setText(SenderSession.senderName);
        binding.beneficiaryNameText.setText(SenderSession.beneficiaryName);
        binding.accountNumberText.setText(SenderSession.verifiedAccountNumber);
        binding.bankText.setText(SenderSession.bankNameText);
        binding.ifscText.setText(SenderSession.ifscCode);

        typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, transferTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.typeSpinner.setAdapter(typeAdapter);
        binding.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.validate();
            }
        });

        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking position 1 sets transferType to "NEFT" but hides the button, so
                // the transfer cannot be submitted. Position 0 ("IMPS") shows the button.
                transferType = transferTypes[position];
                if (position == 1) {
                    binding.transferButton.setVisibility(View.GONE);
                    Toast.makeText(context, "NEFT is coming soon! Please try with IMPS.", Toast.LENGTH_LONG).show();
                } else {
                    binding.transferButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow acts like back and adds the custom exit animation. The event is
        // still passed to the superclass afterwards.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
