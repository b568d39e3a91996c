/*
 * Collects a stock request (amount, payment mode, bank, UTR number and remark) for the logged-in
 * user and passes it to StockRequestPresenterImpl. The payment-mode spinner decides which fields
 * show, the bank spinner records the chosen bank and fills a details text, and the submit button
 * starts validation in the presenter. The presenter reads the form back through the getters and
 * calls the show methods; after it validates, showConfirmDialog asks the user before
 * presenter.sendRequest runs. Error and success messages both clear the amount, UTR and remark
 * fields.
 */
package co.rentaria.stockRequest;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import co.rentaria.R;
import co.rentaria.binding.StockRequestBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.TransactionTypes;
import co.rentaria.userContent.UserSession;

public class StockRequestActivity extends AppCompatActivity implements StockRequestView {

    StockRequestBinding binding;
    /**
     * paymentMode and bankName are set only by the spinner listeners; userId and userName are
     * copied from UserSession in onCreate.
     */
    String paymentMode, userId, userName, bankName;
    ArrayAdapter<String> paymentModeAdapter, bankAdapter;
    StockRequestPresenter presenter;
    DialogHelper alertHelper;
    LoadingDialog progressHelper;
    LinearLayout bankDetailsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_request);

        // enable toolbar for navigation
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Stock Request");


        SpannableString s = new SpannableString("Stock Request");
        // Index 13 equals the length of "Stock Request", so the white span covers the whole title.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        bankDetailsLayout = (LinearLayout)findViewById(R.id.layoutBankDetails);
        // Bank details start hidden; only the payment-mode listener shows them again.
        bankDetailsLayout.setVisibility(View.GONE);
        alertHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);
        // The user id is read from UserSession once, when the screen is created. getUserID and the
        // confirm dialog use this value.
        userId = String.valueOf(UserSession.userId);
        userName = UserSession.userName;
        // For id 42 and name "abc" the label reads "(42) -abc".
        binding.userLabel.setText("(" + userId + ") -" + userName);

        presenter = new StockRequestPresenterImpl(this);
        // The payment-mode choices come from TransactionTypes.paymentModes, the same array the
        // listener indexes by position, so spinner positions and array entries line up.
        paymentModeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TransactionTypes.paymentModes);
        paymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.paymentModeSpinner.setAdapter(paymentModeAdapter);

        bankAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.Bank));
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.bankSpinner.setAdapter(bankAdapter);

        binding.bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // bankName is taken by position from the same resource array the adapter shows.
                // Position 0 fills the details field from the PNB string and position 1 from the
                // SBI string; any other position records the bank name but leaves the details text
                // as it was.
                bankName = getResources().getStringArray(R.array.Bank)[position];
                // Display it accordingly
                if (position == 0) {
                    binding.bankDetailsInput.setText("");
                    binding.bankDetailsInput.setText(getResources().getText(R.string.PNB));
                }
                if (position == 1) {
                    binding.bankDetailsInput.setText("");
                    binding.bankDetailsInput.setText(getResources().getText(R.string.SBI));
                } else {
                    return;
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        binding.paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the three named modes change the form: Cash shows the remark and hides UTR,
                // bank spinner and details; Bank Transfer shows all four; Cash Deposit in Bank
                // shows all but UTR. Any other mode keeps the current visibility. paymentMode is
                // set before the checks, so validation sees every choice.
                paymentMode = TransactionTypes.paymentModes[position];
                if (binding.paymentModeSpinner.getSelectedItem().equals("Cash")) {
                    binding.remarkInput.setVisibility(View.VISIBLE);
                    binding.utrInput.setVisibility(View.GONE);
                    binding.bankSpinner.setVisibility(View.GONE);
                    bankDetailsLayout.setVisibility(View.GONE);
                } else if (binding.paymentModeSpinner.getSelectedItem().equals("Bank Transfer")) {
                    binding.remarkInput.setVisibility(View.VISIBLE);
                    binding.utrInput.setVisibility(View.VISIBLE);
                    binding.bankSpinner.setVisibility(View.VISIBLE);
                    bankDetailsLayout.setVisibility(View.VISIBLE);
                } else if (binding.paymentModeSpinner.getSelectedItem().equals("Cash Deposit in Bank")) {
                    binding.remarkInput.setVisibility(View.VISIBLE);
                    binding.utrInput.setVisibility(View.GONE);
                    binding.bankSpinner.setVisibility(View.VISIBLE);
                    bankDetailsLayout.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter validates and, if the input passes, calls back into
                // showConfirmDialog; nothing is sent directly from this click.
                presenter.validateAndSubmit();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        int id=menu.getItemId();
        if(id == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(menu);
    }

    /**
     * @return Bank Name
     */
    public String getBankName() {
        // Null until the bank spinner reports a selection; the presenter treats null or empty as
        // no bank chosen.
        return bankName;
    }

    /**
     * @return Userid
     */
    public String getUserID() {
        return userId;
    }

    /**
     * @return Remark entered by user
     */
    public String getRemark() {
        return binding.remarkInput.getText().toString();
    }

    /**
     * @return payment Mode
     */
    public String getPaymentMode() {
        return paymentMode;
    }


    /**
     * show error while remark is not inputed
     */
    @Override
    public void showRemarkError() {
        // Sets the error on the field and moves focus there; the form is not cleared, unlike
        // showError.
        binding.remarkInput.setError(String.format(Messages.requiredFieldFormat,"Remark"));
        binding.remarkInput.requestFocus();
    }

    /**
     * @return UtrNumber
     */
    public String getUtrNumber() {
        return binding.utrInput.getText().toString();
    }

    /**
     * show progress indicator
     */
    @Override
    public void showProgress() {
        progressHelper.show();
    }

    /**
     * @param message
     */
    @Override
    public void showError(String message) {
        // Every error shown through here, including a server failure, also empties the UTR, remark
        // and amount fields.
        alertHelper.showMessageDialog(message);
        clearForm();
    }

    /**
     * hide progress after form submit
     */
    public void hideProgress() {
        progressHelper.hide();
    }

    /**
     * if form is submited then show alert message and clear the form
     * @param message
     */
    @Override
    public void showSuccess(String message) {
        // Success uses the alert dialog rather than the message dialog, then empties the form for
        // a new request.
        alertHelper.showAlertDialog(message);
        clearForm();
    }

    /**
     * show error while amount is not inputed
     */
    @Override
    public void showAmountError() {
        binding.amountInput.setError(String.format(Messages.requiredFieldFormat,"Amount"));
        binding.amountInput.requestFocus();
    }

    /**
     * @return Amount
     */
    public String getAmount() {
        return binding.amountInput.getText().toString();
    }

    public void showBankError() {
        // Bank errors use a dialog, since the spinner has no error text of its own; the form is
        // kept.
        alertHelper.showMessageDialog("Please select bank");
    }

    public void clearForm() {
        binding.utrInput.setText("");
        binding.remarkInput.setText("");
        binding.amountInput.setText("");
    }


    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(StockRequestActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by back or outside touch, so it closes only through its
        // two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text=(TextView)dialog.findViewById(R.id.text_dialog);
        // With id 42 and amount 500 the text reads "Number: 42" and "Amount: 500" on two lines;
        // the amount is read fresh from the input.
        text.setText(String.format("Number: %s\nAmount: %s",userId,getAmount()));

        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is handed to the presenter first, then the dialog closes and the
                // loading dialog is hidden; the server's reply is shown through showSuccess or
                // showError.
                presenter.sendRequest();
                dialog.dismiss();
                hideProgress();
            }

        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No just closes the dialog and keeps the form for editing.
                dialog.dismiss();
            }
        });
        dialog.show();
    }



}
