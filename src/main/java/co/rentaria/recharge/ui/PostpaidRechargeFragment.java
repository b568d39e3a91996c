/*
 * Runs the postpaid form. onCreateView creates the binding, presenters, dialogs and listeners,
 * fills the operator spinner and starts the transaction, balance and last-transaction requests.
 * The recharge button needs a 10-character trimmed number before asking the presenter to check the
 * amount. The confirm button of showConfirmDialog calls submitRecharge and shows the loading
 * dialog, which hideProgress, showError or showMessage later clear. showRechargeResult clears the
 * form and reloads the list now and 30 s later, and showBalances pushes the balance to UserSession
 * and MainActivity. Every callback uses fields set in onCreateView, so none may arrive before it
 * runs.
 */
package co.rentaria.recharge.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.rentaria.MainActivity;
import co.rentaria.R;
import co.rentaria.adapter.TransactionListAdapter;
import co.rentaria.adapter.RechargeOperatorAdapter;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.binding.PrepaidFragmentBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BalanceInfo;
import co.rentaria.model.BillReport;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.recharge.OperatorItem;
import co.rentaria.recharge.OperatorListLoader;
import co.rentaria.recharge.RechargePresenter;
import co.rentaria.recharge.RechargeView;
import co.rentaria.report.lasttransaction.LastTransactionPresenterImpl;
import co.rentaria.report.lasttransaction.LastTransactionView;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

import java.util.ArrayList;

/**
 * Postpaid mobile recharge screen with service type "1". It hides the plan and customer-info
 * buttons, picks numbers from contacts and refreshes the transaction list on swipe.
 */
public class PostpaidRechargeFragment extends Fragment implements RechargeView, BalanceView, LastTransactionView {
    /**
     * Set in onCreateView; every getter and error method reads the form through it.
     */
    PrepaidFragmentBinding binding;
    View rootView;
    RechargePresenter presenter;
    DialogHelper messageHelper;
    BalancePresenter balancePresenter;
    /**
     * Feeds showTransactions; it reloads on creation, on swipe and after a recharge.
     */
    LastTransactionPresenterImpl transactionPresenter;
    LoadingDialog loadingHelper;
    RecyclerView recyclerView;
    /**
     * Replaced in onCreateView by the postpaid list, and the spinner adapter holds that same list
     * object.
     */
    ArrayList<OperatorItem> operators = new ArrayList<>();
    TransactionListAdapter transactionAdapter;
    SwipeRefreshLayout swipeRefresh;
    ArrayList<BillReport> billReports =new ArrayList<BillReport>(10);
    OperatorListLoader operatorListLoader=new OperatorListLoader();


    @Override
    public void showAmountError() {
        // Fills the shared format with "amount" and moves the focus to the field so the user can
        // correct it.
        messageHelper.showMessageDialog(String.format(Messages.invalidFieldFormat,"amount"));
        binding.editAmount.requestFocus();
    }

    @Override
    public String getAmount() {
        return binding.editAmount.getText().toString().trim();
    }

    @Override
    public void showConsumerNoError() {
        messageHelper.showMessageDialog(String.format(Messages.invalidFieldFormat,"number"));
        binding.editMobile.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid, container, false);
        rootView=binding.getRoot();
        // The presenter takes this fragment as its RechargeView, so it reads the form and reports
        // back through the methods below.
        presenter = new RechargePresenter(this);
        transactionPresenter = new LastTransactionPresenterImpl(this);
        transactionPresenter.loadTransactions();
        messageHelper=new DialogHelper(getContext());
        balancePresenter=new BalancePresenterImpl(this);
        balancePresenter.fetchBalance();
        recyclerView=(RecyclerView)rootView.findViewById(R.id.listViewInPrepaid);
        // These are hidden because openPlans and showCustomerInfo do nothing on this screen.
        binding.btnROffer.setVisibility(View.GONE);
        binding.btnViewPlans.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Placeholder at 0, six operators at positions 1 to 6.
        operators = new OperatorListLoader().getPostpaidOperators();
        RechargeOperatorAdapter dataAdapter = new RechargeOperatorAdapter(getActivity(), R.layout.spinner_layout, R.id.txt,operators);
        binding.spinnerOperator.setAdapter(dataAdapter);
        loadingHelper=new LoadingDialog(getContext());
        // This is a separate presenter call from the loadTransactions above; both run on every
        // view creation.
        presenter.requestLastTransaction();
        binding.btnRecharge.setText(R.string.payment);
        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The number must be exactly 10 characters once trimmed, as getConsumerNo sends
                    // it. The operator is not checked before the presenter call.
                    if(binding.editMobile.getText().toString().trim().length()==10)
                    {
                        // Only the number's length is checked here; what follows is decided inside
                        // RechargePresenter.checkAmountLimit.
                        presenter.checkAmountLimit();
                    }
                    else {
                        showConsumerNoError();
                    }

            }
        });
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();

            }
        });

        // move to the amount field once a full number is entered
        binding.editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This reads the field rather than s and fires on every change. So deleting from
                // 11 characters back to 10 also moves the focus.
                if(binding.editMobile.getText().toString().length()==10)
                {
                    binding.editAmount.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        swipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefresh);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator stays on for 3000 ms. It is cleared when the load starts, not when
                // the load finishes.
                swipeRefresh.setRefreshing(true);
                // The no-argument Handler uses the current thread's looper, the main thread for a
                // refresh callback, so the delayed Runnable may touch the views.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                        transactionPresenter.loadTransactions();
                    }
                }, 3000);
            }
        });

        binding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_PICK on the phone-number table returns the URI of one phone row,
                    // which onActivityResult queries.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

                    // Request code 1 marks the contact pick.
                    startActivityForResult(intent, 1);

                } catch (Exception ex) {
                    // This catches failures such as ActivityNotFoundException when no app can
                    // handle the pick.
                    Toast.makeText(getActivity(), "Number is not format"+ex.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        return rootView;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the contact picked with request code 1: its number, last ten digits, goes to the form
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // With a null projection every column of the picked row is returned;
            // getColumnIndexOrThrow then finds NUMBER by name and throws if it is absent.
            Cursor cursor = getActivity().getContentResolver().query(data.getData(), null, null, null, null);
            if (cursor.moveToFirst()) {
                // Non-digits are removed and only the last ten digits are kept: "+12 3456-789012"
                // becomes "123456789012", twelve digits, so substring(2) gives "3456789012". A
                // shorter number is kept whole.
                String number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[^0-9]", "");
                // setText fires the TextWatcher, so a ten-digit result also moves the focus to the
                // amount field.
                binding.editMobile.setText(number.length() > 10 ? number.substring(number.length() - 10) : number);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
    }

    @Override
    public void hideProgress() {
        loadingHelper.hide();
    }


    @Override
    public void showError(String error) {
        // Hiding first means a failed request never leaves the loading dialog over the message.
        hideProgress();
        messageHelper.showMessageDialog(error);
    }

    @Override
    public void showProgress() {
        loadingHelper.show();
    }

    @Override
    public void showRechargeResult(String text) {
        // The alert is shown before the fields are cleared; clearing them does not close it.
        messageHelper.showAlertDialog(text);
        resetForm();

        // refresh now and once more after 30 seconds
        refreshTransactions();
        Handler h = new Handler();
        // The list is reloaded at once and again 30000 ms later on the calling thread's looper;
        // resetForm has already cleared the fields by then.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTransactions();
            }
        }, 30000);
    }

    @Override
    public void showTransactions(ArrayList<BillReport> transactions) {
        // A new adapter replaces the old one on every call, so the list shows exactly the last set
        // received.
        transactionAdapter=new TransactionListAdapter(getContext(),transactions);
        recyclerView.setAdapter(transactionAdapter);
    }
    @Override
    public void updateOperatorList(ArrayList<Object> serverOperators) {
        // This writes the same static field as the DTH screen, so the last fetch from either
        // screen wins. selectService does nothing here.
        OperatorListLoader.operators = serverOperators;
        selectService("Postpaid");
    }

    @Override
    public void showOperatorError() {
        messageHelper.showMessageDialog("Please select operator");
    }

    public void resetForm()
    {
        binding.editMobile.setText("");
        binding.editAmount.setText("");
        // Position 0 is the "Select Operator" placeholder, so the spinner returns to no choice.
        binding.spinnerOperator.setSelection(0);
    }
    @Override
    public Integer getOperatorPosition() {
        // Returns 0 for the placeholder and AdapterView.INVALID_POSITION (-1) when the spinner has
        // no selection, boxed into an Integer.
        return binding.spinnerOperator.getSelectedItemPosition();
    }

    @Override
    public void openPlans(String plans) {

    }
    public void refreshTransactions()
    {
        transactionPresenter.loadTransactions();
    }
    @Override
    public void showMessage(String notice) {
        // Delegates to showError, so a plain message also hides the loading dialog and uses the
        // same message dialog.
        showError(notice);
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> accountInfo) {
        // accountInfo must not be null, since the loop sits outside the try. With an empty list
        // the session balance stays as it was. With several records the last one's balance
        // remains, and initBalanceView runs once per record.
        for (BalanceInfo info : accountInfo) {
            try {
                info.getCurrentBalance();
                // Each record overwrites the balance. Any exception, including a failed
                // MainActivity cast, is dropped without logging.
                UserSession.currentBalance=info.getCurrentBalance();
                ((MainActivity) getActivity()).initBalanceView();
            } catch (Exception e) {
            }
        }

    }
    @Override
    public String getConsumerNo() {
        // Trimmed, so it matches the 10-character check on the recharge button.
        return binding.editMobile.getText().toString().trim();
    }

    @Override
    public String getOperatorId() {
        // With no selected item this throws a NullPointerException; it does not return null.
        return ((OperatorItem) binding.spinnerOperator.getSelectedItem()).getCode();
    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: back presses and outside taps are ignored, so only the two buttons close
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.text_dialog);
        // With number 3456789012 and amount 100 the text reads "Number: 3456789012" and, on the
        // next line, "Amount: 100".
        textView.setText(String.format("Number: %s\nAmount: %s", getConsumerNo(), getAmount()));
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button cancelBtn = (Button) dialog.findViewById(R.id.btnNo);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog closes and the loading dialog appears.
                // hideProgress, showError or showMessage clear that dialog; showRechargeResult
                // itself does not.
                presenter.submitRecharge();
                dialog.dismiss();
                showProgress();
            }

        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showCustomerInfo(String res) {

    }

    @Override
    public void showROfferPlans(String rofferResponse) {
        // R-offers are not asked for on this screen.
    }
    @Override
    public String getServiceId() {
        // "1" marks mobile; the DTH screen sends "2".
        return "1";
    }

    @Override
    public String getOperatorName() {
        // This screen always returns null for the operator name.
        return null;
    }
    public void selectService(  final String serviceName) {


    }
}
