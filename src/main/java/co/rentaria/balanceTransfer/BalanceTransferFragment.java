/*
 * Fragment screen for transferring balance to a downline member. It loads the balance and member
 * suggestions when its view is created and keeps the picked member's user id in memberId. It
 * stores the chosen type in UserSession.transferType rather than in a field. Submit calls
 * validateTransfer when online, and the confirm dialog's Yes calls confirmTransfer. The sender is
 * always the logged-in UserSession.userId, the parent id is always empty, and the transaction code
 * is T. After a result the form is cleared and the balance fetched again.
 */
package co.rentaria.balanceTransfer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.rentaria.ConnectivityChecker;
import co.rentaria.MainActivity;
import co.rentaria.R;
import co.rentaria.adapter.SuggestionAdapter;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.binding.BalanceTransferBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BalanceInfo;
import co.rentaria.model.UserInfo;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

import java.util.ArrayList;

public class BalanceTransferFragment extends Fragment implements BalanceTransferView, BalanceView {

    /**
     * Root of the inflated binding, returned from onCreateView.
     */
    View rootView;
    BalanceTransferBinding binding;
    String openingBalance;
    /**
     * Empty until a suggestion is picked, and again after resetForm. It is shown in the confirm
     * dialog and read through getMemberId.
     */
    String memberId = "";
    BalancePresenter balancePresenter;
    ArrayAdapter<String> transferTypeAdapter;
    BalanceTransferPresenter presenter;
    LoadingDialog loadingIndicator;
    DialogHelper messageDisplayer;
    /**
     * Clears the inputs and the picked member.
     */
    ConnectivityChecker networkChecker=new ConnectivityChecker();
    /**
     * When setSelection(0) changes the position, the spinner listener writes the first type into
     * UserSession.transferType again.
     */
    private void resetForm(){
        binding.memberInput.setText("");
        memberId = "";
        binding.amountInput.setText("");
        binding.typeSpinner.setSelection(0);
    }
    @Override
    public String getTransferType() {
        // Read from the static UserSession field, so it holds whatever value was last written
        // there.
        return UserSession.transferType;
    }

    @Override
    public String getParentId() {
        // Always the empty string, whereas BalanceReverseActivity returns the picked member's
        // parent id.
        return "";
    }

    @Override
    public Integer getSelectedTypePosition() {
        return binding.typeSpinner.getSelectedItemPosition();
    }

    @Override
    public void showSelectMemberError() {
        messageDisplayer.showMessageDialog("Please select member from downline");
        // Also moves focus to the member input, which the reverse screen does not.
        binding.memberInput.requestFocus();
    }

    @Override
    public String getOpeningBalance() {
        return openingBalance;
    }

    @Override
    public String getSenderId() {
        // The sender is always the logged-in user from UserSession, not a picked member.
        return String.valueOf(UserSession.userId);
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the root view for the
        // container to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_balance_transfer, container, false);
        rootView = binding.getRoot();
        // The dialog helpers need getContext(), so they are built here rather than at field
        // initialization, before the fragment is attached.
        loadingIndicator = new LoadingDialog(getContext());
        messageDisplayer = new DialogHelper(getContext());
        presenter = new BalanceTransferPresenterImpl(this);
        balancePresenter = new BalancePresenterImpl(this);
        // The balance is fetched before the member list is requested, the reverse of
        // BalanceReverseActivity.
        balancePresenter.fetchBalance();
        presenter.fetchMembers();
        transferTypeAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.spBalanceTransferType));
        transferTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.typeSpinner.setAdapter(transferTypeAdapter);
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                UserSession.transferType="";
                // Same array as the spinner adapter, so the position matches the shown entry.
                UserSession.transferType = getResources().getStringArray(R.array.spBalanceTransferType)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.memberInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                UserInfo selected = (UserInfo) adapterView.getItemAtPosition(position);
                // Only the user id is kept, and the suggestion's parent id is not read here.
                memberId = selected.getUserId().toString();
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit calls validateTransfer rather than confirming. Offline taps show the default
                // error instead.
                if (networkChecker.isNetworkConnected(getContext()))
                    presenter.validateTransfer();
                else
                    messageDisplayer.showMessageDialog(Messages.defaultMessage);
            }
        });
        return rootView;
    }

    @Override
    public void showLoading() {
        loadingIndicator.show();
    }

    @Override
    public void showMessage(String message) {
        // Makes the same loading call as showResult before showing the message.
        hideLoading();
        messageDisplayer.showMessageDialog(message);
    }

    @Override
    public void hideLoading() {
        loadingIndicator.hide();
    }

    @Override
    public void showResult(String message) {
        // Resets the form and fetches the balance again before the alert is
        // shown.
        hideLoading();
        resetForm();
        balancePresenter.fetchBalance();
        messageDisplayer.showAlertDialog(message);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item calls finish() on getActivity()'s result, then still returns the superclass result.
        if (id == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAmountError() {
        messageDisplayer.showMessageDialog(String.format(Messages.invalidFieldFormat, "amount"));
        binding.amountInput.requestFocus();
    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable. btn_dialog, the Yes button, confirms the transfer.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        // Shows the picked member id and the untrimmed amount, for example "Member ID : 2087" and
        // "Amount : 100".
        text.setText(String.format("Member ID : %s\nAmount : %s", getMemberId(),getAmount()));
        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        final Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transfer is started before the dialog is dismissed, while No only closes it.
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
        // Not trimmed, unlike BalanceReverseActivity, so surrounding spaces reach the presenter.
        return binding.amountInput.getText().toString();
    }

    @Override
    public void showSuggestions(ArrayList<UserInfo> suggestions) {
        for (UserInfo data : suggestions) {
            String list= data.getMobileNumber().toString()+data.getUserId().toString()+data.getUserName().toString();
        }
        // A new adapter replaces the previous one each time suggestions arrive, and threshold 1
        // opens the list after one character.
        ArrayAdapter suggestionAdapter = new SuggestionAdapter(getContext(), R.layout.adapter_autocomplete_text, suggestions);
        suggestionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.memberInput.setAdapter(suggestionAdapter);
        binding.memberInput.setThreshold(1);
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> balance) {
        for (BalanceInfo info : balance) {
            try {
                // The balance values are stored before the MainActivity call, whose exceptions are
                // dropped. With several entries, the last one wins.
                openingBalance = String.valueOf(info.getCurrentBalance());
                UserSession.currentBalance = info.getCurrentBalance();
                ((MainActivity) getActivity()).initBalanceView();
            } catch (Exception exp) {
            }
        }
    }

    @Override
    public String getTransactionCode() {
        // Transaction code for member transfers.
        return "T";
    }

    @Override
    public void showTypeError() {
        messageDisplayer.showMessageDialog("Please select type");
        binding.typeSpinner.requestFocus();
    }

    @Override
    public String getContactInput() {
        // There is no contact field on this screen.
        return null;
    }
}
