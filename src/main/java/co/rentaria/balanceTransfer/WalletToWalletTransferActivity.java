/*
 * Screen for sending wallet balance to another user found by mobile number. The user types a
 * contact number, and search calls presenter.searchMember once it has at least 10 characters.
 * showSuggestions then fills in the matched member, locks the contact field and swaps the search
 * area for the member and transfer areas. Transfer opens the confirm dialog only when an amount is
 * typed, and Yes calls confirmTransfer. The balance is fetched once at startup and shown in
 * balanceText, no member list is loaded, and the type and parent getters return null.
 */
package co.rentaria.balanceTransfer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import co.rentaria.R;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.binding.WalletTransferBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BalanceInfo;
import co.rentaria.model.UserInfo;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

import java.util.ArrayList;

public class WalletToWalletTransferActivity extends AppCompatActivity implements BalanceTransferView, BalanceView {

    WalletTransferBinding binding;
    DialogHelper messageDisplayer;
    LoadingDialog loadingIndicator;
    BalancePresenter balancePresenter;
    String openingBalance;
    /**
     * Empty until showSuggestions finds a user other than the logged-in one, and never reset on
     * this screen.
     */
    String memberId = "";
    BalanceTransferPresenter presenter;
    Context context = this;

    @Override
    public String getTransferType() {
        // This screen has no type or parent fields, so these getters return null.
        return null;
    }

    @Override
    public String getParentId() {
        return null;
    }

    @Override
    public Integer getSelectedTypePosition() {
        // Returns null rather than a position, since there is no spinner here.
        return null;
    }

    /**
     * Left empty, so a member error reported by the presenter shows nothing on this screen.
     */
    @Override
    public void showSelectMemberError() {

    }

    @Override
    public String getOpeningBalance() {
        return openingBalance;
    }

    @Override
    public String getSenderId() {
        // The sender is the logged-in user from UserSession.
        return String.valueOf(UserSession.userId);
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public void showLoading() {
        loadingIndicator.show();
    }

    @Override
    public void showMessage(String message) {
        // Leaves the loading dialog open, because hiding it is a separate call.
        messageDisplayer.showMessageDialog(message);
    }

    @Override
    public void hideLoading() {
        loadingIndicator.hide();
    }

    @Override
    public void showResult(String message) {
        // Only shows the alert. Unlike the other two screens, it neither resets the form nor
        // fetches the balance again.
        messageDisplayer.showAlertDialog(message);
    }

    @Override
    public void showAmountError() {
        // The error is set on the amount field itself instead of being shown in a dialog.
        binding.amountInput.setError(String.format(Messages.invalidFieldFormat, "Amount"));
        binding.amountInput.requestFocus();
    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        // For example, this shows "MemberId: 3051" and "Amount: 200" on two lines.
        text.setText(String.format("MemberId: %s\nAmount: %s", getMemberId(), getAmount()));
        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        final Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.confirmTransfer();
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
        // Returns the raw text without trimming.
        return binding.amountInput.getText().toString();
    }

    @Override
    public void showSuggestions(ArrayList<UserInfo> suggestions) {
        for (UserInfo data : suggestions) {
            // Each entry whose number differs from the user's own fills the member details, so
            // with several such entries the last one wins. Each entry matching the user's own
            // number shows SELF_TRANSFER and leaves the layouts unchanged.
            if (!UserSession.mobileNumber.equals(data.getMobileNumber())) {
                binding.contactInput.setText(data.getMobileNumber());
                memberId = String.valueOf(data.getUserId());
                // Once a member is found the number can no longer be edited, and nothing here
                // enables the field again.
                binding.contactInput.setEnabled(false);
                binding.memberNameText.setText(data.getUserName() + "-(" + data.getUserId() + ")");
                binding.memberDetailsLayout.setVisibility(View.VISIBLE);
                binding.transferLayout.setVisibility(View.VISIBLE);
                // Shows the member and transfer areas and hides the search area, the reverse of
                // the state set in onCreate.
                binding.searchLayout.setVisibility(View.GONE);
            } else
                showMessage(Messages.SELF_TRANSFER);
        }
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> balance) {
        for (BalanceInfo info : balance) {
            try {
                // openingBalance holds the balance text. The same value is shown in balanceText, and
                // any exception is dropped.
                openingBalance = String.valueOf(info.getCurrentBalance());
                binding.balanceText.setText(String.valueOf(info.getCurrentBalance()));
            } catch (Exception exp) {
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_to_wallet_transfer);
        messageDisplayer = new DialogHelper(this);
        loadingIndicator = new LoadingDialog(this);
        balancePresenter = new BalancePresenterImpl(this);
        balancePresenter.fetchBalance();
        // The member list is not requested here, unlike the other two screens.
        presenter = new BalanceTransferPresenterImpl(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The plain title is replaced two lines below by a span colored white from 0 to its
        // length.
        getSupportActionBar().setTitle("Wallet Transfer");
        SpannableString s = new SpannableString("Wallet Transfer");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // Both areas start hidden and appear only after a search finds another user.
        binding.memberDetailsLayout.setVisibility(View.GONE);
        binding.transferLayout.setVisibility(View.GONE);
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is rejected when empty or shorter than 10 characters. For example,
                // "98765" gets the Contact No error and no search runs.
                if (binding.contactInput.getText().toString().equals("") || binding.contactInput.getText().toString().length() < 10)
                    binding.contactInput.setError(String.format(Messages.invalidFieldFormat, "Contact No"));
                else
                    presenter.searchMember();
            }
        });
        binding.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty amount is caught here, and any other text goes to the confirm
                // dialog.
                if (getAmount().isEmpty())
                    showAmountError();
                else {
                    showConfirmDialog();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow closes this screen, and the superclass result is still returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTransactionCode() {
        // Transaction code for wallet-to-wallet transfers.
        return "W";
    }

    @Override
    public void showTypeError() {

    }

    @Override
    public String getContactInput() {
        // After a successful search this holds the found member's number, written by
        // showSuggestions.
        return binding.contactInput.getText().toString();
    }
}
