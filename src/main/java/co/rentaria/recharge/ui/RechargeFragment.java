/*
 * Mobile recharge screen that collects a ten-digit number, an operator picked from a spinner and
 * an amount, and hands them to RechargePresenter, which reads them back through the getters here
 * and answers through the view callbacks. onCreateView builds the binding, presenters, loader and
 * dialog helper and wires the buttons, so most callbacks rely on it having run first. Plan
 * browsing, offer browsing and contact picking leave the screen through startActivityForResult,
 * and onActivityResult copies the returned amount or number into the form. Transactions load at
 * start, on pull to refresh and after a recharge result, while balances are written to UserSession
 * and the hosting activity.
 */
package co.rentaria.recharge.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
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

import co.rentaria.ConnectivityChecker;
import co.rentaria.MainActivity;
import co.rentaria.R;
import co.rentaria.adapter.TransactionListAdapter;
import co.rentaria.adapter.RechargeOperatorAdapter;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.binding.PrepaidFragmentBinding;
import co.rentaria.browsPlan.BrowsePlansActivity;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BalanceInfo;
import co.rentaria.model.BillReport;
import co.rentaria.model.ROfferViewPlan.RofferActivity;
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
 * Mobile recharge screen.
 * Implements RechargeView, BalanceView, LastTransactionView for showing the result of each request
 * respectively.
 */
@SuppressWarnings("deprecation")
public class RechargeFragment extends Fragment implements RechargeView, BalanceView, LastTransactionView {

    View rootView;
    RechargePresenter rechargePresenter;
    LastTransactionPresenterImpl lastTransactionPresenter;
    DialogHelper messageHelper;
    PrepaidFragmentBinding binding;
    /**
     * One loader is shared by showProgress, hideProgress, showError and the plan buttons, so any
     * of these paths can close a loader that another path opened.
     */
    LoadingDialog loader;
    RecyclerView transactionList;
    TransactionListAdapter transactionAdapter;
    BalancePresenter balancePresenter;
    SwipeRefreshLayout refreshLayout;
    /**
     * Replaced in onCreateView by OperatorListLoader.getPrepaidOperators(). The handlers treat spinner
     * position 0 as "no operator chosen", so the first entry here works as a placeholder.
     */
    ArrayList<OperatorItem> operators = new ArrayList<>();
    ConnectivityChecker connectivityChecker = new ConnectivityChecker();
    /**
     * Holds the last value computed by getOperatorName.
     */
    String operatorName = "";

    public RechargeFragment() {
        new OperatorListLoader();
        new ArrayList<>(10);
    }

    //this method will show progressbar
    @Override
    public void showProgress() {
        loader.show();
    }

    //this method will hide progressbar
    @Override
    public void hideProgress() {
        loader.hide();
    }

    //this method will show messages
    @Override
    public void showMessage(String message) {
        showError(message);
    }
    //show alert message for bills recharge
    @Override
    public void showRechargeResult(String message) {
        messageHelper.showAlertDialog(message);
        // Clearing sets the spinner back to position 0, the placeholder, so the next recharge
        // needs a fresh operator choice.
        clearForm();
        // The list is reloaded at once and again after 30000 ms, each time through
        // lastTransactionPresenter, whose results arrive in showTransactions.
        reloadTransactions();
        //reload transactions again after half minute
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadTransactions();
            }
        }, 30000);
    }

    //show bills on below list view
    @Override
    public void showTransactions(ArrayList<BillReport> transactions) {
        // Each load builds a new adapter and replaces the old one instead of updating it in place.
        transactionAdapter = new TransactionListAdapter(getContext(), transactions);
        transactionList.setAdapter(transactionAdapter);
    }

    @Override
    public void updateOperatorList(ArrayList<Object> serverOperators) {
        // The server list goes into the static OperatorListLoader.operators, so it is visible to
        // any code reading that field; the spinner adapter built in onCreateView is not rebuilt
        // here.
        OperatorListLoader.operators = serverOperators;
        setSourceType("Mobile");
    }


    @Override
    public void showOperatorError() {
        // Called by the plan and offer buttons when the spinner is still at position 0.
        messageHelper.showMessageDialog("Please select operator");
        binding.spinnerOperator.requestFocus();
    }

    //clear form
    public void clearForm() {
        binding.editMobile.setText("");
        binding.editAmount.setText("");
        binding.spinnerOperator.setSelection(0);
    }

    public void setSourceType(String sourceType) {

    }


    @Override
    public Integer getOperatorPosition() {
        // Position 0 is the placeholder; the button handlers here accept only positions above 0.
        return binding.spinnerOperator.getSelectedItemPosition();
    }

    /**
     * Removes parentheses, hyphens, spaces and plus signs and keeps every other character, for
     * example "+91 (98) 765-43210" becomes "919876543210". If a step throws, such as replace on a
     * null number, the input is returned unchanged.
     */
    private String normalizeNumber(String number) {
        try {
            String cleanedNumber = number.replace("(", "");
            cleanedNumber = cleanedNumber.replace(")", "");
            cleanedNumber = cleanedNumber.replace("-", "");
            cleanedNumber = cleanedNumber.replace(" ", "");
            cleanedNumber = cleanedNumber.replace("+", "");
            return cleanedNumber;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;

    }

    @Override
    public void openPlans(String jsonResponse) {
        // Closes the loader shown by the View Plans button before BrowsePlansActivity opens.
        if (loader != null) {
            loader.hide();
        }
        Intent intent = new Intent(getContext(), BrowsePlansActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("plansResponse", jsonResponse);
        bundle.putString("btnClick", "Mobile");
        intent.putExtras(bundle);
        // Request code 2 is shared with showROfferPlans; onActivityResult handles both the same
        // way, copying the returned "amount" extra into the amount field.
        startActivityForResult(intent, 2);

    }

    public void reloadTransactions() {
        lastTransactionPresenter.loadTransactions();
    }

    @Override
    public void showROfferPlans(String jsonResponse) {
        if (loader != null) {
            loader.hide();
        }
        Intent intent = new Intent(getContext(), RofferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("rofferPojos", jsonResponse);
        intent.putExtras(bundle);
        // Uses the same request code 2 as openPlans, so an amount picked here reaches the same
        // field.
        startActivityForResult(intent, 2);
    }

    @Override
    public void showCustomerInfo(String customerInfo) {
        // DTH customer info: not asked for on this screen.
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> balanceInfos) {
        // An empty list leaves UserSession.currentBalance and the activity's balance view
        // unchanged.
        for (BalanceInfo balanceInfo : balanceInfos) {
            // Each entry overwrites UserSession.currentBalance, so the last entry in the list wins. An
            // exception, including a failed MainActivity cast, is caught per entry and the loop
            // goes on.
            try {
                balanceInfo.getCurrentBalance();
                UserSession.currentBalance = balanceInfo.getCurrentBalance();
                ((MainActivity) getContext()).initBalanceView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment returns the
        // root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid, container, false);
        rootView = binding.getRoot();
        rechargePresenter = new RechargePresenter(this);
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        lastTransactionPresenter.loadTransactions();
        messageHelper = new DialogHelper(getContext());
        balancePresenter = new BalancePresenterImpl(this);
        balancePresenter.fetchBalance();

        transactionList = (RecyclerView) rootView.findViewById(R.id.listViewInPrepaid);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        transactionList.setLayoutManager(layoutManager);
        transactionList.setItemAnimator(new DefaultItemAnimator());

        loader = new LoadingDialog(getContext());

        new OperatorListLoader();
        // The spinner adapter is backed by the prepaid list, whose first entry is the placeholder
        // at position 0.
        operators = OperatorListLoader.getPrepaidOperators();
        final RechargeOperatorAdapter spinnerAdapter = new RechargeOperatorAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        binding.spinnerOperator.setAdapter(spinnerAdapter);

        //This listener is used for RofferPlans button getting action
        binding.btnROffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: network, then the trimmed number must be at least 10
                // characters, then an operator above position 0. Each failure shows its own
                // message. trim only strips the ends, so "98765 4321" has length 10 and passes. On
                // success the loader opens and the answer comes back through showROfferPlans.
                if (!connectivityChecker.isNetworkConnected(getActivity()))
                    Toast.makeText(getContext(), Messages.noInternet, Toast.LENGTH_SHORT)
                            .show();
                else if (!binding.editMobile.getText().toString().trim().isEmpty() && binding.editMobile.getText().toString().trim().length() >= 10) {
                    if (binding.spinnerOperator.getSelectedItemPosition() > 0) {
                        loader.show();
                        rechargePresenter.submitROffer();
                    } else {
                        showOperatorError();
                    }
                } else {
                    showConsumerNoError();
                }
            }
        });

        binding.btnViewPlans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three checks as the R-Offer button; the plan list comes back through
                // openPlans.
                if (!connectivityChecker.isNetworkConnected(getContext()))
                    Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_SHORT).show();
                else if (!binding.editMobile.getText().toString().trim().isEmpty() && binding.editMobile.getText().toString().trim().length() >= 10) {
                    if (binding.spinnerOperator.getSelectedItemPosition() > 0) {
                        loader.show();
                        rechargePresenter.requestMobileViewPlan();
                    } else {
                        showOperatorError();
                    }
                } else {
                    showConsumerNoError();
                }
            }
        });

        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the plan buttons, this needs the untrimmed text to be exactly 10
                // characters, so 11 digits or a trailing space fail. No network or operator check
                // is made here. Within this screen, submitRecharge is only called from the
                // confirmation dialog in showConfirmDialog.
                if (binding.editMobile.getText().toString().length() == 10)
                    rechargePresenter.checkAmountAndRecharge();
                else
                    showConsumerNoError();
            }
        });

        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearForm();
            }
        });

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator stays on for 3000 ms; the transaction load starts only
                // once that delay ends and the indicator is turned off.
                refreshLayout.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        lastTransactionPresenter.loadTransactions();
                    }
                }, 3000);
            }
        });

        binding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens a phone-number picker with request code 1. If starting it throws, a
                    // toast shows the exception message instead.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Number is not format" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for both request codes.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    if (resultCode == Activity.RESULT_OK) {
                        Uri contactData = data.getData();
                        Cursor cursor = getActivity().managedQuery(contactData, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            String number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Longer numbers keep their last ten characters, so "919876543210" (12
                            // characters) becomes "9876543210"; ten or fewer are kept as they are.
                            number = normalizeNumber(number);
                            //keep only the last ten digits
                            if (number.length() > 10) {
                                number = number.substring(number.length() - 10);
                            }
                            binding.editMobile.setText(number);

                        }
                    }
                    break;
                case 2:
                    // A result without an intent leaves the amount field unchanged.
                    if (data != null) {

                        binding.editAmount.setText(data.getStringExtra("amount"));

                    }
                    break;

            }

        }

    }

    @Override
    public void showError(String error) {
        // The loader is hidden first, so every error and every showMessage call also ends a
        // pending progress state.
        hideProgress();
        messageHelper.showMessageDialog(error);
    }

    @Override
    public void showConsumerNoError() {
        // Messages.requiredFieldFormat is filled with "mobile number", and focus returns to the
        // number field.
        messageHelper.showMessageDialog(String.format(Messages.requiredFieldFormat, "mobile number"));
        binding.editMobile.requestFocus();
    }

    @Override
    public String getAmount() {
        // Trimmed, while the recharge button checks the untrimmed length, so the two can see
        // different text.
        return binding.editAmount.getText().toString().trim();
    }

    @Override
    public void showAmountError() {
        messageHelper.showMessageDialog(String.format(Messages.requiredFieldFormat, "amount"));
        binding.editAmount.requestFocus();
    }

    @Override
    public String getConsumerNo() {
        // Trimmed value of the number field; the confirmation dialog and the presenter read it
        // through here.
        return binding.editMobile.getText().toString().trim();
    }


    @Override
    public String getServiceId() {
        // The service id is always "1" on this screen.
        return "1";
    }

    @Override
    public String getOperatorId() {
        // Casts the selected spinner item to OperatorItem; at position 0 this returns the
        // placeholder's code.
        return ((OperatorItem) binding.spinnerOperator.getSelectedItem()).getCode();
    }

    @Override
    public String getOperatorName() {
        // Both names in each of the first four pairs map to a single shared label, and three
        // single names map to a reworded label. Any other name, including the placeholder's, is
        // returned unchanged. The result is also kept in operatorName.
        OperatorItem operatorItem = ((OperatorItem) binding.spinnerOperator.getSelectedItem());
        binding.spinnerOperator.getSelectedItem().toString();
        if (operatorItem.getName().equals("BSNL STV") || operatorItem.getName().equals("BSNL TOPUP")) {
            operatorName = "BSNL";
        } else if (operatorItem.getName().equals("TATA DOCOMO") || operatorItem.getName().equals("DOCOMO SPECIAL")) {
            operatorName = "Tata Docomo";
        } else if (operatorItem.getName().equals("TELENOR TOPUP") || operatorItem.getName().equals("TELENOR STV")) {
            operatorName = "Telenor";
        } else if (operatorItem.getName().equals("INDICOM/VIRGIN/T24") || operatorItem.getName().equals("MTNL MUMBAI")) {
            operatorName = "Tata Indicome";
        } else if (operatorItem.getName().equals("VODAFONE")) {
            operatorName = "Vodafone";
        } else if (operatorItem.getName().equals("AIRTEL")) {
            operatorName = "Airtel";
        } else if (operatorItem.getName().equals("IDEA")) {
            operatorName = "Idea";
        } else {
            operatorName = operatorItem.getName();
        }
        return operatorName;

    }

    @Override
    public void showConfirmDialog() {
        // The dialog cannot be cancelled, so it closes only through one of its two buttons. The
        // text is built from the getters, for example "Number: 9876543210\nAmount: 199".
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(String.format("Number: %s\nAmount: %s", getConsumerNo(), getAmount()));

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming submits, closes the dialog and opens the loader, which stays up until
                // hideProgress or showError closes it.
                rechargePresenter.submitRecharge();
                dialog.dismiss();
                showProgress();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
