/*
 * Screen for taking balance back from a downline member. The member is picked from autocomplete
 * suggestions, a type from a spinner, and the amount is typed in. Submit calls
 * presenter.validateReversal when online, and the Yes button of the confirm dialog calls
 * confirmReversal. The presenter reads the form through the BalanceTransferView getters, which
 * return the fields that the listeners set up in onCreate fill in. It reports back through
 * showLoading, showMessage, showResult and the error methods. A separate BalancePresenter loads
 * the current balance at startup and again after each result.
 */
package co.rentaria.balanceTransfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import co.rentaria.ConnectivityChecker;
import co.rentaria.MainActivity;
import co.rentaria.R;
import co.rentaria.adapter.SuggestionAdapter;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.binding.BalanceReverseBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BalanceInfo;
import co.rentaria.model.UserInfo;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

import java.util.ArrayList;

public class BalanceReverseActivity extends AppCompatActivity implements BalanceTransferView, BalanceView {

    /**
     * Kept as a field so the anonymous listeners and dialogs below can use the activity as their
     * Context.
     */
    Context context = this;
    /**
     * Set by showBalances from the fetched balance as text, and null until the first balance
     * arrives.
     */
    String openingBalance;
    /**
     * Returned by both getParentId and getMemberId, so on this screen the member id the presenter
     * reads is the picked member's parent id.
     */
    String parentId;
    /**
     * Starts empty, so getSenderId returns "" until a suggestion is picked.
     */
    String senderId = "";
    ArrayAdapter<String> transferTypeAdapter;
    BalanceTransferPresenter presenter;
    BalancePresenter balancePresenter;
    BalanceReverseBinding binding;
    LoadingDialog loadingIndicator;
    /**
     * Held in this activity, while BalanceTransferFragment keeps the same spinner value in
     * UserSession.transferType.
     */
    String transferType;
    DialogHelper messageDisplayer;
    /**
     * Checked on each submit tap before the presenter is involved.
     */
    ConnectivityChecker networkChecker = new ConnectivityChecker();

    /**
     * Clears the inputs and the picked member. parentId and transferType keep their last values.
     */
    private void resetForm() {
        // When setSelection(0) changes the position, the spinner listener runs again and writes
        // the first type back into transferType.
        binding.memberInput.setText("");
        senderId = "";
        binding.amountInput.setText("");
        binding.typeSpinner.setSelection(0);
    }

    @Override
    public String getTransferType() {
        return transferType;
    }

    @Override
    public String getParentId() {
        return parentId;
    }


    @Override
    public Integer getSelectedTypePosition() {
        // Read straight from the spinner, so it reflects the current selection even before the
        // listener has updated transferType.
        return binding.typeSpinner.getSelectedItemPosition();
    }

    @Override
    public void showSelectMemberError() {
        // Unlike BalanceTransferFragment, this does not move focus to the member input.
        messageDisplayer.showMessageDialog("Please select member from downline");
    }

    @Override
    public String getOpeningBalance() {
        return openingBalance;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public String getMemberId() {
        return parentId;
    }

    @Override
    public void showLoading() {
        loadingIndicator.show();
    }

    @Override
    public void showMessage(String message) {
        // Leaves the loading dialog as it is, whereas BalanceTransferFragment's version hides it
        // first.
        messageDisplayer.showMessageDialog(message);
    }

    @Override
    public void hideLoading() {
        loadingIndicator.hide();
    }

    /**
     * Resets the form and fetches the balance again, the same call made in onCreate, before the
     * alert is shown.
     */
    @Override
    public void showResult(String message) {
        hideLoading();
        resetForm();
        balancePresenter.fetchBalance();
        messageDisplayer.showAlertDialog(message);
    }

    @Override
    public void showAmountError() {
        // Messages.invalidFieldFormat is a format string, filled here with the field name
        // "amount".
        messageDisplayer.showMessageDialog(String.format(Messages.invalidFieldFormat, "amount"));
        binding.amountInput.requestFocus();
    }

    /**
     * Not cancelable, so only the two buttons close it. The Yes button (btn_dialog)
     * is the one that confirms the reversal.
     */
    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        // Shows the picked sender id and the trimmed amount on two lines, for example "Member ID:
        // 1042" and "Amount: 500".
        text.setText(String.format("Member ID: %s\nAmount: %s", getSenderId(), getAmount()));
        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        final Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reversal is started before the dialog is dismissed, while the No button only
                // dismisses.
                presenter.confirmReversal();
                dialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getAmount() {
        // Trimmed, so " 250 " becomes "250". The fragment and wallet screens return the raw text.
        return binding.amountInput.getText().toString().trim();
    }

    @Override
    public void showSuggestions(ArrayList<UserInfo> suggestions) {
        // Each call replaces the member input's adapter with a new one built over the given list.
        ArrayAdapter suggestionAdapter = new SuggestionAdapter(context,
                R.layout.adapter_autocomplete_text, suggestions);
        suggestionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.memberInput.setAdapter(suggestionAdapter);
        // A threshold of 1 opens the dropdown after the first typed character.
        binding.memberInput.setThreshold(1);
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> balance) {
        // Runs once per entry, so with several entries the last one's balance is kept.
        for (BalanceInfo info : balance) {
            try {
                // openingBalance and UserSession.currentBalance are set before the MainActivity
                // call, so they keep the new value even when that call throws and the exception is
                // dropped.
                openingBalance = String.valueOf(info.getCurrentBalance());
                UserSession.currentBalance = info.getCurrentBalance();
                ((MainActivity) context).initBalanceView();
            } catch (Exception exp) {
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding, loadingIndicator and messageDisplayer are set before any presenter call,
        // because the view methods the presenters call back into use them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reverse);
        loadingIndicator = new LoadingDialog(this);
        messageDisplayer = new DialogHelper(this);
        presenter = new BalanceTransferPresenterImpl(this);
        // The member list is requested before the balance presenter is created.
        presenter.fetchMembers();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Balance Reverse");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Balance Reverse");
        // Colors the whole title white by spanning from 0 to its length. This replaces the plain
        // title set just above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        balancePresenter = new BalancePresenterImpl(this);
        balancePresenter.fetchBalance();
        // Opens the soft keyboard when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        transferTypeAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spBalanceTransferType));
        transferTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.typeSpinner.setAdapter(transferTypeAdapter);
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                transferType = "";
                // Reads the same array the spinner adapter uses, so the position always matches the
                // shown entry. The spinner's initial selection sets this to the first entry.
                transferType = getResources().getStringArray(R.array.spBalanceTransferType)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.memberInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                UserInfo selected = (UserInfo) adapterView.getItemAtPosition(position);
                // From a picked suggestion, senderId takes the user id and parentId takes the
                // parent id. If the member is only typed and never picked, parentId stays null.
                senderId = selected.getUserId().toString();
                parentId = String.valueOf(selected.getParentId());
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps show Messages.defaultMessage and never reach the presenter.
                if (networkChecker.isNetworkConnected(context)) {
                    presenter.validateReversal();
                } else
                    messageDisplayer.showMessageDialog(Messages.defaultMessage);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow closes this screen, and the superclass result is still
            // returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTransactionCode() {
        // Transaction code for reversals. The fragment uses T and the wallet screen uses W.
        return "RE";
    }

    @Override
    public void showTypeError() {
        messageDisplayer.showMessageDialog("Please select type");
        binding.typeSpinner.requestFocus();
    }

    @Override
    public String getContactInput() {
        // This screen has no contact field, so it returns null. Only the wallet screen returns
        // typed text.
        return null;
    }
}
