/*
 * Runs the DTH recharge form as a fragment that the recharge, balance and last-transaction
 * presenters drive through the view methods. onCreateView inflates the binding, creates the
 * presenters, starts the balance and transaction loads, fills the operator spinner and wires the
 * buttons. The plan and info buttons check connectivity, the number and the operator, then show
 * the loader and call the presenter. Answers come back through openPlans, showCustomerInfo,
 * showError or showRechargeResult, each of which hides the loader or resets the form. A plan
 * picked in the plans screen returns through onActivityResult and fills the amount field.
 */
package co.rentaria.recharge.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.ConnectivityChecker;
import co.rentaria.MainActivity;
import co.rentaria.R;
import co.rentaria.adapter.TransactionListAdapter;
import co.rentaria.adapter.RechargeOperatorAdapter;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.binding.DthFragmentBinding;
import co.rentaria.browsPlan.BrowsePlansActivity;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BalanceInfo;
import co.rentaria.model.BillReport;
import co.rentaria.model.RecordsResponse;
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
import java.util.List;

/**
 * DTH recharge screen. It is the view for the recharge, balance and last-transaction presenters,
 * and it sends service type "2". It adds the plan and customer-info lookups that the postpaid
 * screen hides.
 */
public class DthRechargeFragment extends Fragment implements RechargeView, BalanceView, LastTransactionView {
   /**
    * Set in onCreateView. Every getter and dialog method reads its fields, so none of them works
    * before the view is inflated.
    */
   DthFragmentBinding binding;
    View rootView;
   RechargePresenter presenter;
     DialogHelper messageHelper;
    BalancePresenter balancePresenter;
   LastTransactionPresenterImpl transactionPresenter;
  LoadingDialog loadingHelper;
    RecyclerView recyclerView;
    /**
     * Replaced in onCreateView by the DTH list. Index 0 acts as the "no operator" entry, which the
     * position checks rely on.
     */
    ArrayList<OperatorItem> operators = new ArrayList<>();
   TransactionListAdapter transactionAdapter;
   ArrayList<BillReport> billReports =new ArrayList<BillReport>(10);
    OperatorListLoader operatorListLoader=new OperatorListLoader();
    /**
     * Only the plan and info buttons consult this; the recharge button does not.
     */
    ConnectivityChecker connectivityChecker=new ConnectivityChecker();
    @Override
    public void showAmountError() {
        // The format string gets the field label "amount", and focus moves to the amount box so
        // the user can correct it straight away.
        messageHelper.showMessageDialog(String.format(Messages.invalidFieldFormat,"amount"));
        binding.editAmount.requestFocus();
    }

    @Override
    public String getAmount() {
        // Returns the trimmed text, which can be an empty string; judging whether it is a valid
        // amount is left to the caller.
        return binding.editAmount.getText().toString().trim();
    }

    @Override
    public void showConsumerNoError() {
        messageHelper.showMessageDialog(String.format(Messages.invalidFieldFormat,"DTH number"));
        binding.editNumber.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dth, container, false);
        rootView=binding.getRoot();
        // Both presenters take this fragment as their view, so their callbacks land in the methods
        // of this class.
        presenter = new RechargePresenter(this);
        transactionPresenter = new LastTransactionPresenterImpl(this);
        // The transaction and balance loads start before the list and spinner are set up. Their
        // results come back through showTransactions and showBalances.
        transactionPresenter.loadTransactions();
         // messageHelper and loadingHelper are only assigned after the loads have started.
         // showError and hideProgress use them, so answers must not arrive before onCreateView has
         // finished.
         messageHelper=new DialogHelper(getContext());
         balancePresenter=new BalancePresenterImpl(this);
        balancePresenter.fetchBalance();
      recyclerView=(RecyclerView)rootView.findViewById(R.id.listView);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Position 0 of this list is the placeholder. Choosing the second entry gives position 1,
        // which passes the operator check, while position 0 fails it.
        operators = new OperatorListLoader().getDthOperators();
        loadingHelper=new LoadingDialog(getContext());
        // The adapter draws each operator with spinner_layout and writes the text into the view
        // with id txt.
        RechargeOperatorAdapter dataAdapter = new RechargeOperatorAdapter(getActivity(),R.layout.spinner_layout,R.id.txt, operators);
        binding.spinnerOperator.setAdapter(dataAdapter);
        binding.btnViewPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!connectivityChecker.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_SHORT).show();
                } else {
                    // The length check alone would reject an empty string. For example, "12" fails
                    // and "123" passes, and spaces are trimmed first.
                    if (binding.editNumber.getText().toString().trim().isEmpty()
                            || binding.editNumber.getText().toString().trim().length() < 3) {
                        showConsumerNoError();
                        return;
                    }
                    // getSelectedItemPosition returns -1 when nothing is selected, and that also
                    // fails the <= 0 test, just as the placeholder at 0 does.
                    if (binding.spinnerOperator.getSelectedItemPosition() <= 0) {
                        showOperatorError();
                        return;
                    }

                    // The loader stays up until openPlans or showError hides it.
                    loadingHelper.show();
                    presenter.requestDthViewPlan();
                }
            }
        });

        binding.btnMyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!connectivityChecker.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_SHORT).show();
                } else {
                    if (binding.editNumber.getText().toString().trim().isEmpty()
                            || binding.editNumber.getText().toString().trim().length() < 3) {
                        showConsumerNoError();
                        return;
                    }
                    if (binding.spinnerOperator.getSelectedItemPosition() <= 0) {
                        showOperatorError();
                        return;
                    }

                    loadingHelper.show();
                    // The customer info answer arrives in showCustomerInfo, which hides this
                    // loader before it builds its dialog.
                    presenter.requestDthInfo();
                }
            }
        });
        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // No local check is made here. The presenter reads the number, amount and
                    // operator through the getters and reports problems through showAmountError,
                    // showConsumerNoError or showOperatorError.
                    presenter.checkAmountAndRecharge();
            }
        });
        binding.btnLastFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite the button name, this only clears the form fields and resets the
                // operator.
                resetForm();

            }
        });
        return rootView;
    }
    @Override
    public void hideProgress() {
        loadingHelper.hide();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // skip cancelled results
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode)
            {
                // amount picked in BrowsePlansActivity
                case 3:

                    if(intent != null) {
                        String amount=intent.getStringExtra("amount");
                        binding.editAmount.setText(amount);
                    }
                    break;


            }
        }
    }
    @Override
    public void showError(String error) {
        // The loader is hidden first so the message dialog is not left behind a spinner.
        hideProgress();
        messageHelper.showMessageDialog(error);
    }

    @Override
    public void showProgress() {
        loadingHelper.show();
    }

    @Override
    public void showRechargeResult(String text) {
        // The form is cleared after the alert, so the next recharge starts with an empty number,
        // an empty amount and the placeholder operator.
        messageHelper.showAlertDialog(text);
        resetForm();

        // refresh now and once more after 30 seconds
        refreshTransactions();
        // The no-argument Handler binds to the looper of the calling thread, here the main thread.
        // 30000 ms is the 30-second second refresh.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTransactions();
            }
        }, 30000);
    }

    @Override
    public void showTransactions(ArrayList<BillReport> transactions) {
        // A new adapter is built on each call, so the list shows only the latest batch and never
        // appends to the earlier one.
        transactionAdapter=new TransactionListAdapter(getContext(),transactions);
        binding.listView.setAdapter(transactionAdapter);
    }
    @Override
    public void updateOperatorList(ArrayList<Object> serverOperators) {
        // The static field is shared by every screen that reads OperatorListLoader.operators, the
        // postpaid one included. selectService does nothing here.
        OperatorListLoader.operators = serverOperators;
        selectService("Dth");
    }

    @Override
    public void showOperatorError() {
        messageHelper.showMessageDialog("Please select operator");
    }

    /**
     * Setting the selection to 0 brings back the placeholder, so the operator check fails until
     * the user chooses again.
     */
    public void resetForm()
    {
        binding.editNumber.setText("");
        binding.editAmount.setText("");
        binding.spinnerOperator.setSelection(0);
    }
    @Override
    public Integer getOperatorPosition() {
        // Gives the presenter the raw spinner index, where 0 means no operator was chosen.
        return binding.spinnerOperator.getSelectedItemPosition();
    }

    @Override
    public void openPlans(String plans) {
        // The null check covers the case where this is called before onCreateView has created
        // loadingHelper.
        if (loadingHelper != null) {
            loadingHelper.hide();
        }
        Intent intent = new Intent(getContext(), BrowsePlansActivity.class);
        Bundle bundle=new Bundle();
        // The raw plans response and the "DTH" label go to BrowsePlansActivity as string extras
        // under these two keys.
        bundle.putString("plansResponse",plans);
        bundle.putString("btnClick","DTH");
        intent.putExtras(bundle);
        // Request code 3 sends the result to the case 3 branch of onActivityResult.
        startActivityForResult(intent, 3);
    }
   public void refreshTransactions()
    {
        // The answer arrives in showTransactions, which swaps in a new adapter.
        transactionPresenter.loadTransactions();
    }
    @Override
    public void showMessage(String notice) {
        // Going through showError means a notice also hides any loader that is showing.
        showError(notice);
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> accountInfo) {
        // Each record overwrites UserSession.currentBalance, so the last one wins. If the cast to
        // MainActivity fails, the error is logged and the loop goes on.
        for (BalanceInfo info : accountInfo) {
            try {
                info.getCurrentBalance();
                UserSession.currentBalance=info.getCurrentBalance();
                ((MainActivity) getActivity()).initBalanceView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public String getConsumerNo() {
        return binding.editNumber.getText().toString().trim();
    }

    @Override
    public String getOperatorId() {
        // Casts the selected spinner item to OperatorItem and returns its code. With the
        // placeholder selected, the placeholder's code is returned.
        return ((OperatorItem)binding.spinnerOperator.getSelectedItem()).getCode();
    }

    @Override
    public void showConfirmDialog() {
        // The dialog cannot be cancelled, so only the confirm and cancel buttons close it.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.text_dialog);
        // For number 12345 and amount 299 this shows "Number: 12345", a line break, then "Amount:
        // 299".
        textView.setText(String.format("Number: %s\nAmount: %s", getConsumerNo(), getAmount()));
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button cancelBtn = (Button) dialog.findViewById(R.id.btnNo);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader is shown after the request is sent and stays up until the presenter
                // calls hideProgress, showError or showRechargeResult.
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
    public void showCustomerInfo(String customerInfo) {
        if (loadingHelper != null) {
            loadingHelper.hide();
        }

        // This dialog also cannot be cancelled. The close icon and the OK button both just dismiss
        // it.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custominfo_dialog);
        TextView txtCustomerName = (TextView) dialog.findViewById(R.id.txtCustomerName);
        TextView txtStatus = (TextView) dialog.findViewById(R.id.txtStatus);
        TextView txtPlanName = (TextView) dialog.findViewById(R.id.txtPlanName);
        TextView txtBalance = (TextView) dialog.findViewById(R.id.txtBalance);
        TextView txtMonthlyRechargePack = (TextView) dialog.findViewById(R.id.txtMonthlyRechargePack);
        TextView txtNextRechargeDate = (TextView) dialog.findViewById(R.id.txtNextRechargeDate);
        Button dialogButton = (Button) dialog.findViewById(R.id.btnOK);
        ImageView btnClose=(ImageView) dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is shown before parsing, so the text fields fill in after it is already on
        // screen.
        dialog.show();
        //for parsing of JSON format response
        final Gson gson = new Gson();
        // The response must be a JSON array of RecordsResponse. Only the first record and its
        // first customer record are shown. The get(0) on the array runs outside the try, so an empty
        // array or null input ends this method with an exception. Only the field reads below are
        // caught.
        List<RecordsResponse> responses = gson.fromJson(customerInfo, new TypeToken<ArrayList<RecordsResponse>>() { }.getType());
        List<RecordsResponse.CustomerRecord> customerRecords = responses.get(0).getRecords();
        customerRecords.toString();
        try {

            // Every field comes from the first customer record. If a read throws, the catch only
            // logs it, and the fields filled before it keep their values.
            txtCustomerName.setText(customerRecords.get(0).getCustomerName());
            txtBalance.setText(customerRecords.get(0).getBalance());
            txtNextRechargeDate.setText(customerRecords.get(0).getNextRechargeDate());
            txtPlanName.setText(customerRecords.get(0).getPlanName());
            txtStatus.setText(customerRecords.get(0).getPlanName());
            txtMonthlyRechargePack.setText(customerRecords.get(0).getMonthlyRecharge());
            txtStatus.setText(customerRecords.get(0).getStatus());
            customerRecords.get(0).getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void showROfferPlans(String rofferResponse) {
        // R-offers are not asked for on this screen.
    }

    @Override
    public String getServiceId() {
        // "2" is the service type this screen sends with its requests.
        return "2";
    }

    @Override
    public String getOperatorName() {

        // Only the exact name "Videocon D2H" is renamed, to "Videocon". Every other operator name
        // is returned unchanged.
        String operatorName=((OperatorItem) binding.spinnerOperator.getSelectedItem()).getName();
        if(operatorName.equals("Videocon D2H"))
        {
            operatorName="Videocon";
        }
        return operatorName;
    }
    public void selectService(  final String serviceName) {
    }
}
