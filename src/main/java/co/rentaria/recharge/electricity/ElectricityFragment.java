/*
 * Android fragment for electricity bill payment, acting as the ElectricityView for
 * ElectricityPresenter and as a BalanceView. onCreateView inflates the layout, starts a balance
 * fetch, creates the presenter, fills the operator spinner and wires the spinner and buttons to
 * presenter calls. The presenter reads inputs back through the getters and reports results through
 * showBillDetails, clearFormWithMessage, the progress methods and the message methods. All widgets
 * and helpers are assigned only in onCreateView, so none of the interface methods work before it
 * has run.
 */
package co.rentaria.recharge.electricity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.rentaria.ConnectivityChecker;
import co.rentaria.R;
import co.rentaria.adapter.RechargeOperatorAdapter;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.BalanceInfo;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.recharge.OperatorItem;
import co.rentaria.recharge.OperatorListLoader;
import co.rentaria.userContent.Messages;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ElectricityFragment extends Fragment implements ElectricityView, BalanceView {

    ElectricityPresenterContract presenter;
    Button payButton;
    /**
     * Replaced in onCreateView by the utility operator list; the spinner adapter shows this list,
     * which is why getOperatorId can cast the selected item to OperatorItem.
     */
    ArrayList<OperatorItem> operators = new ArrayList<>();
    EditText consumerNoField, amountField;
    Spinner operatorSpinner;
    ConnectivityChecker networkChecker = new ConnectivityChecker();
    TextView consumerNameText, billingUnitText, processingCycleText;
    Button viewButton;
    LinearLayout detailsLayout, viewLayout;
    /**
     * Holds the Settings.Secure ANDROID_ID read in onCreateView and returned by getDeviceId for
     * the payment request.
     */
    private String deviceId;
    LoadingDialog progressHelper;
    DialogHelper messageDisplay;
    /**
     * Taken from the inflated root view; showBillDetails uses it to build the warning dialog.
     */
    Context context;
    View rootView;
    BalancePresenter balancePresenter;

    @Override
    public String getConsumerNo() {
        return consumerNoField.getText().toString();
    }


    @Override
    public String getServiceId() {
        return "14"; //Electricity Service Id
    }

    @Override
    public String getConsumerName() {
        return consumerNameText.getText().toString();
    }

    @Override
    public void showConsumerNoError() {
        // The error text fills Messages.invalidFieldFormat with the field label; requesting focus
        // brings the field into view.
        consumerNoField.setError(String.format(Messages.invalidFieldFormat,"Consumer Number"));
        consumerNoField.requestFocus();
    }

    @Override
    public String getProcessingCycle() {
        return processingCycleText.getText().toString();
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.activity_electricity, container, false);
        messageDisplay = new DialogHelper(getContext());

        progressHelper = new LoadingDialog(getContext());

        balancePresenter = new BalancePresenterImpl(this);
        // The balance fetch starts before the widgets are looked up; showBalances ignores the
        // reply, so it never touches them.
        balancePresenter.fetchBalance();
        presenter = new ElectricityPresenter(this);

        OperatorListLoader operatorListLoader = new OperatorListLoader();
        operators = operatorListLoader.getUtilityOperators();

        consumerNoField = (EditText) rootView.findViewById(R.id.editConsumerNo);
        billingUnitText = (TextView) rootView.findViewById(R.id.txtBillingUnit);
        processingCycleText = (TextView) rootView.findViewById(R.id.txtPCycle);
        amountField = (EditText) rootView.findViewById(R.id.edtAmount);
        consumerNameText = (TextView) rootView.findViewById(R.id.txtConsName);
        viewButton = (Button) rootView.findViewById(R.id.btnView);
        // The View button starts hidden, and showBillDetails hides it again after a successful
        // fetch.
        viewButton.setVisibility(View.GONE);
        payButton=(Button)rootView.findViewById(R.id.btnPay);
        viewLayout = (LinearLayout) rootView.findViewById(R.id.LayView);
        detailsLayout = (LinearLayout)rootView.findViewById(R.id.LayViewdetails);
        // Bill details stay hidden until showBillDetails receives a bill that has a processing
        // cycle.
        detailsLayout.setVisibility(View.GONE);

        context = rootView.getContext();

        // ANDROID_ID is read once per view creation and reused for every payment from this screen.
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        operatorSpinner = (Spinner)rootView.findViewById(R.id.spSelectOp);
        RechargeOperatorAdapter adapter = new RechargeOperatorAdapter(getActivity(),
                R.layout.spinner_layout,R.id.txt,operators);
        operatorSpinner.setAdapter(adapter);
        // The spinner also reports its initial selection, which for position 0 clears fields that
        // are already empty.
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Selecting position 1 fetches the bill immediately without a connectivity check.
                // With an empty consumer number, the presenter shows the consumer number error
                // instead of sending a request.
                if(position == 1){
                    presenter.requestBillFetch();
                }else if(position != 1){
                    // Any other selection hides the fetched details and clears the amount and
                    // details texts; the consumer number is kept.
                    detailsLayout.setVisibility(View.GONE);
                    billingUnitText.setText("");
                    processingCycleText.setText("");
                    amountField.setText("");
                    consumerNameText.setText("");
                    consumerNoField.setFocusable(true);
                    consumerNoField.setClickable(true);
                    amountField.setFocusable(true);
                    amountField.setClickable(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before each button-driven network call; when offline,
                // the no-internet dialog appears and the presenter is not called.
                if(networkChecker.isNetworkConnected(getContext())){
                    presenter.submitPayment();
                }else{
                    messageDisplay.showMessageDialog(Messages.noInternet);
                }

            }
        });

        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(networkChecker.isNetworkConnected(getContext())){
                        presenter.requestBillFetch();
                }else{
                    messageDisplay.showMessageDialog(Messages.noInternet);
                }

            }

        });


        return rootView;
    }


    @Override
    public void showProgress() {
        progressHelper.show();
    }

    /**
     * Chooses among three outcomes. An empty bill amount opens a warning dialog that cannot be
     * cancelled, where OK reveals the manual-entry layout and No just closes it. A non-empty
     * amount with a processing cycle fills and shows the details. A non-empty amount with an empty
     * processing cycle shows the bill-not-found message.
     */
    @Override
    public void showBillDetails(BillDetails details) {
        // for manual pop up
        if (details.getBillAmount().equals("")){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.warning_dialog);
            TextView errorText = (TextView) dialog.findViewById(R.id.text_dialog);

            errorText.setText("Please check consumer Number or Fill Details Manually");
            Button btnOk = (Button) dialog.findViewById(R.id.btn_dialog);
            Button btnNo = (Button) dialog.findViewById(R.id.btnNo);

            // if button is clicked, close the custom dialog
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewLayout.setVisibility(View.VISIBLE);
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
        else{

            if(!details.getProcessingCycle().equals("")){
                progressHelper.hide();
                detailsLayout.setVisibility(View.VISIBLE);
                // The consumer number field is overwritten with the number from the server's
                // reply.
                consumerNoField.setText(details.getConsumerNumber());
                consumerNameText.setText(details.getConsumerName());
                billingUnitText.setText(details.getBillingUnit());

                // The amount field is prefilled from the bill and stays editable, so submitPayment
                // sends whatever it holds when Pay is pressed.
                amountField.setText(details.getBillAmount());
                processingCycleText.setText(details.getProcessingCycle());

                consumerNameText.setFocusable(false);
                consumerNameText.setClickable(false);

                billingUnitText.setFocusable(false);
                billingUnitText.setClickable(false);

                processingCycleText.setFocusable(false);
                processingCycleText.setClickable(false);
                viewButton.setVisibility(View.GONE);
            }
            else{
                showMessage(Messages.billNotFoundMessage);
            }

        }
    }

    @Override
    public void showMessage(String message) {
        messageDisplay.showMessageDialog(message);
    }

    @Override
    public void hideProgress() {
        progressHelper.hide();
    }

    /**
     * Shown after a payment result: the alert appears and every field is emptied, including the
     * consumer number, which the spinner reset keeps.
     */
    @Override
    public void clearFormWithMessage(String message) {
        messageDisplay.showAlertDialog(message);
        detailsLayout.setVisibility(View.GONE);
        billingUnitText.setText("");
        processingCycleText.setText("");
        amountField.setText("");
        consumerNameText.setText("");
        consumerNoField.setText("");

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the host activity; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showAmountError() {
        amountField.setError(String.format(Messages.invalidFieldFormat,"Amount"));
        amountField.requestFocus();
    }

    @Override
    public String getAmount() {
        return amountField.getText().toString();
    }

    @Override
    public void showOperatorError() {
        messageDisplay.showMessageDialog("Please select operator");
    }

    @Override
    public Integer getOperatorPosition() {
        // Position 0 is the placeholder, which both presenters' validation treats as no operator
        // chosen.
        return operatorSpinner.getSelectedItemPosition();
    }

    @Override
    public String getBillingUnit() {
        return billingUnitText.getText().toString();
    }

    /**
     * Balance replies are ignored on this screen.
     */
    @Override
    public void showBalances(ArrayList<BalanceInfo> response) {

    }

    @Override
    public String getOperatorId() {
        OperatorItem item = (OperatorItem) operatorSpinner.getSelectedItem();
        return item.getCode();
    }

    @Override
    public String getPin() {
        return "1234";
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }
}
