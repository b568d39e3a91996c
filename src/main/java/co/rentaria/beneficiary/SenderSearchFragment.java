/*
 * Looks up a money-transfer sender by a 10-character mobile number and shows the sender's limits
 * and beneficiaries. Typing drives it: at 10 characters the session is cleared, the number is
 * stored in SenderSession and checkSenderNumber is called; onValidSenderNumber requests the
 * details, showSenderDetails copies them into SenderSession and requests the beneficiary list, and
 * showBeneficiaries shows it with the add button. If the sender or beneficiaries are not found,
 * the add screen is started for a result, and onActivityResult puts the returned number back in
 * the field so the lookup runs again. Four int flags, shared by the lifecycle methods, the watcher
 * and onActivityResult, decide whether a change or a resume keeps the screen or resets it.
 */
package co.rentaria.beneficiary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.rentaria.ConnectivityChecker;
import co.rentaria.MainActivity;
import co.rentaria.R;
import co.rentaria.allEDMT.aAddSenderBeneficiary.AAddSenderBeneficiaryActivity;
import co.rentaria.allEDMT.aAddSenderBeneficiary.model.TransferResponse;
import co.rentaria.allEDMT.aAddSenderBeneficiary.presenter.AddBeneficiaryCallback;
import co.rentaria.allEDMT.aMoneyTransfer.AMoneyTransferActivity;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.binding.ActivitySearchNumberAmoneyTransferBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.transfer.beneficiary.model.Beneficiary;
import co.rentaria.transfer.beneficiary.model.SenderDetails;
import co.rentaria.model.BalanceInfo;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.SenderSession;
import co.rentaria.userContent.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SenderSearchFragment extends Fragment implements BeneficiaryView, BalanceView, AddBeneficiaryCallback{
View rootView;
    ActivitySearchNumberAmoneyTransferBinding binding;
    /**
     * Created in onCreateView as a BeneficiaryPresenter with this fragment as its view; every
     * lookup, verification, OTP and delete request in this class goes through it.
     */
    BeneficiaryResponseHandler senderPresenter;
    /**
     * Asked for balances when the view is created and again after a verification success or an
     * error; the balances come back through showBalances.
     */
    BalancePresenter balancePresenter;
    /**
     * Null until onCreateView runs, which is why hideProgress, onEmptyResponse and showFieldError
     * check it before hiding.
     */
    LoadingDialog progressHelper;
    DialogHelper dialogHelper;
    /**
     * Created in the constructor, so it is ready before any view exists; each request path checks
     * it first and shows Messages.noInternet when there is no connection.
     */
    ConnectivityChecker networkChecker;
    /**
     * returnedFlag is set when a launched screen returns, and onResume reads it once to decide whether
     * to keep the current state.
     */
    int returnedFlag;
    /**
     * pausedFlag is set in onPause and consumed by the next 10-character change in the text watcher.
     */
    int pausedFlag;
    /**
     * visibleFlag is 1 from onStart until onStop.
     */
    int visibleFlag;
    /**
     * resultOkFlag marks a returned result, so the next text change skips the pausedFlag guard.
     * onPause and onStop clear it.
     */
    int resultOkFlag;

    /**
     * Only networkChecker and two flags are set here; pausedFlag and visibleFlag start at Java's
     * default of 0, and the views and presenters wait for onCreateView.
     */
    public SenderSearchFragment()
    {
        networkChecker = new ConnectivityChecker();
        returnedFlag = 0;
        resultOkFlag = 0;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_search_number_amoney_transfer, container, false);
        rootView = binding.getRoot();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerBeneficiaries.setLayoutManager(mLayoutManager);
        binding.recyclerBeneficiaries.setItemAnimator(new DefaultItemAnimator());

        this.dialogHelper = new DialogHelper(getActivity());
        this.progressHelper = new LoadingDialog(getActivity());
        this.senderPresenter = new BeneficiaryPresenter(this);
        this.balancePresenter = new BalancePresenterImpl(this);
        // Balances are fetched once for each view creation, whether or not a sender is ever looked
        // up.
        this.balancePresenter.fetchBalance();

        // The sender panels and the add button start hidden; a lookup that succeeds shows them.
        binding.btnAddBeneficiary.setVisibility(View.GONE);
        binding.layoutSenderSummary.setVisibility(View.GONE);
        binding.layoutSenderDetails.setVisibility(View.GONE);
        binding.editMobileNumber.requestFocus();
        binding.editMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence chars, int i, int i1, int i2) {

                // The length counts the untrimmed text, while the number stored below is trimmed.
                // For example, typing the tenth digit gives 10 and starts a lookup, and an
                // eleventh gives 11, so the else branch clears the results.
                int length = binding.editMobileNumber.getText().toString().length();
                if (length == 10) {
                    // After a pause, skip the lookup unless started again or back with a result
                    if (pausedFlag == 1 && visibleFlag != 1 && resultOkFlag != 1) {
                        binding.layoutSenderDetails.setVisibility(View.GONE);
                        binding.btnAddBeneficiary.setVisibility(View.GONE);
                        binding.recyclerBeneficiaries.setAdapter(null);
                        // Resetting the marker means only the first 10-character change after a
                        // pause is skipped; a later one looks up normally.
                        pausedFlag = 0;
                        return;
                    }

                    // Without a connection only a toast is shown, and whatever results were on
                    // screen stay, since none of the clearing below runs.
                    if (!networkChecker.isNetworkConnected(getActivity())) {
                        Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_SHORT).show();
                    } else {
                        // clearUserData also blanks senderMobileNumber, so it must run before the number
                        // is stored. Reversing the order would leave the session number empty.
                        clearUserData();
                        binding.layoutSenderDetails.setVisibility(View.GONE);
                        binding.btnAddBeneficiary.setVisibility(View.GONE);
                        binding.recyclerBeneficiaries.setAdapter(null);
                        SenderSession.senderMobileNumber = binding.editMobileNumber.getText().toString().trim();
                        // Starts the lookup; the session number set on the line above is in place
                        // before this call.
                        senderPresenter.checkSenderNumber();
                    }

                }
                else
                {
                    // Any length other than 10, an empty field included, hides the sender panel,
                    // the add button and the list, so results do not stay under a different
                    // number.
                    binding.layoutSenderDetails.setVisibility(View.GONE);
                    binding.btnAddBeneficiary.setVisibility(View.GONE);
                    binding.recyclerBeneficiaries.setAdapter(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the add screen in AddBeneficiary mode for the number in the field. Request code 2
        // is the same one the not-found paths use, so onActivityResult handles all of them alike.
        binding.btnAddBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent startIntent = new Intent(getActivity(), AAddSenderBeneficiaryActivity.class);
                Bundle bundle = new Bundle();
                // onActivityResult reads the same SenderMobileNumber key from the returned intent.
                bundle.putString("SenderMobileNumber", getSenderMobileNumber());
                bundle.putString("Type", "AddBeneficiary");
                bundle.putString("Title", "Add Beneficiary");
                startIntent.putExtras(bundle);
                startActivityForResult(startIntent, 2);
            }

        });

        return rootView;
    }





    /**
     * Hides the soft keyboard for the view that has focus. With no focused view it does nothing,
     * and any exception, such as one from a null getActivity() once the fragment is detached, is
     * only printed.
     */
    private void hideKeyboard()
    {
        try {
            View v = getActivity().getCurrentFocus();

            if (v != null)
            {
                InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable OTP entry dialog. Submit checks the connection and that a code was
     * entered, then passes the code to verifyOtp, closes the dialog and shows progress; Cancel
     * only closes it.
     */
    private void showOtpDialog()
    {

        final Dialog dialog = new Dialog(getActivity());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_otp);

        dialog.setCancelable(false);
        final EditText otpField = (EditText) dialog.findViewById(R.id.editOTP);
        // The activity window keeps the keyboard visible while the dialog is built; the mode is
        // changed again just before the dialog is shown.
        getActivity().getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnResend = (Button) dialog.findViewById(R.id.btnResend);
        // Resend stays hidden; in this class a new OTP is requested only from the dialog in
        // showInvalidOtp.
        btnResend.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!networkChecker.isNetworkConnected(getActivity()))
                {
                    Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_LONG).show();
                    return;
                }

                // An empty code keeps the dialog open and puts an error on the field. Text made
                // only of spaces is not equal to "" and is sent as it is.
                if (otpField.getText().toString().equals("")) {
                    otpField.setError(String.format(Messages.requiredFieldFormat, "OTP"));
                    otpField.requestFocus();
                    return;
                }

                senderPresenter.verifyOtp(otpField.getText().toString());
                // The dialog closes right away, so whatever the outcome is has to be shown by a
                // later callback.
                dialog.dismiss();
                progressHelper.show();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        getActivity().getWindow().setSoftInputMode (512);
        dialog.show();

    }

    /**
     * This callback and the seven after it have empty bodies, so any message passed to them is
     * dropped.
     */
    @Override
    public void ignoreMessageE(String message) {

    }

    @Override
    public void ignoreMessageD(String message) {

    }

    @Override
    public void ignoreMessageQ(String message) {

    }

    @Override
    public void ignoreMessageL(String message) {

    }

    @Override
    public void ignoreMessageO(String message) {

    }

    @Override
    public void ignoreMessageN(String message) {

    }

    @Override
    public void ignoreMessageI(String message) {

    }

    @Override
    public void ignoreMessageJ(String message) {

    }

    /**
     * Reads the field on every call, trimmed, so it can differ from
     * SenderSession.senderMobileNumber, which showSenderDetails overwrites with the mobile number
     * from the response.
     */
    @Override
    public String getSenderMobileNumber() {
        return binding.editMobileNumber.getText().toString().trim();
    }

    @Override
    public void showSenderDetails(SenderDetails senderData) {

        // A null sender id hides both panels and stops there, so no beneficiary list is requested.
        if(senderData.getSenderId() != null)
        {
            binding.layoutSenderDetails.setVisibility(View.VISIBLE);
            binding.layoutSenderSummary.setVisibility(View.VISIBLE);
            // SenderSession is shared static state; clearUserData empties these fields at the
            // start of each new lookup from the watcher.
            SenderSession.senderId = senderData.getSenderId();
            SenderSession.senderName = senderData.getSenderName();
            SenderSession.senderMobileNumber = senderData.getMobileNumber();
            SenderSession.senderPinCode = senderData.getPinCode();
            binding.textSenderName.setText(senderData.getSenderName());
            binding.textSenderMobile.setText(senderData.getMobileNumber());
            // Limits get a rupee-sign prefix; for example, an available limit of 25000 shows as "₹
            // 25000".
            binding.textAvailableLimit.setText("\u20B9 " + senderData.getAvailableLimit());
            binding.textUsedLimit.setText("\u20B9 " + senderData.getUsedLimit());
            try {
                String [] senderName = senderData.getSenderName().split(" ");

                String firstName = senderName [0];
                if(senderName.length >= 2)
                {
                    String lastName = senderName[1];
                }
            }
            catch (Exception e)
            {
                String firstName = senderData.getSenderName();
                String lastName = senderData.getSenderName();
                e.printStackTrace();
            }

            // Only a sender that has an id moves on to the beneficiary list request.
            this.senderPresenter.requestBeneficiaryList();
        }
        else
        {
            binding.layoutSenderDetails.setVisibility(View.GONE);
            binding.layoutSenderSummary.setVisibility(View.GONE);
        }
    }

    /**
     * An unknown number opens the add screen in AddSender mode with the typed number. When it
     * returns with a number, onActivityResult refills the field, which runs the lookup again.
     */
    @Override
    public void onSenderNotFound() {
        progressHelper.hide();
        binding.recyclerBeneficiaries.setAdapter(null);
        Intent startIntent = new Intent(getActivity(), AAddSenderBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNumber", getSenderMobileNumber());
        bundle.putString("Type", "AddSender");
        bundle.putString("Title", "Add Sender");
        startIntent.putExtras(bundle);
        startActivityForResult(startIntent, 2);
    }

    /**
     * Only puts an error on the field and focuses it; no request is made.
     */
    @Override
    public void onInvalidSenderNumber() {

        binding.editMobileNumber.setError("Please enter sender number");
        binding.editMobileNumber.requestFocus();

    }

    /**
     * Also the reload step after the verification, OTP and delete dialogs, which clear the panels
     * first and then call this.
     */
    @Override
    public void onValidSenderNumber() {
        if(!networkChecker.isNetworkConnected(getActivity()))
        {
            Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_LONG).show();
            return;
        }

        this.senderPresenter.requestSenderDetails();
        // Progress is shown after the request is started; hideProgress or the result callbacks
        // hide it.
        progressHelper.show();
    }

    @Override
    public void hideProgress() {
        if(progressHelper != null)
        {
            progressHelper.hide();
        }
    }

    /**
     * A sender with no beneficiaries goes straight to the add screen, with the same extras the add
     * button builds.
     */
    @Override
    public void onBeneficiaryNotFound() {
        progressHelper.hide();
        binding.recyclerBeneficiaries.setAdapter(null);
        Intent startIntent = new Intent(getActivity(), AAddSenderBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNumber", getSenderMobileNumber());
        bundle.putString("Type", "AddBeneficiary");
        bundle.putString("Title", "Add Beneficiary");
        startIntent.putExtras(bundle);
        startActivityForResult(startIntent, 2);
    }

    /**
     * The IFSC code comes first here but last in the presenter's verifyBeneficiary, after the name
     * and the account number.
     */
    public void verifyBeneficiary(String ifscCode, String beneficiaryName) {

        // The account number is taken from SenderSession.verifiedAccountNumber, which
        // clearUserData leaves alone, so it has to be set before this call.
        if(!networkChecker.isNetworkConnected(getActivity()))
        {
            Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_LONG).show();
            return;
        }

        progressHelper.show();
        senderPresenter.verifyBeneficiary(beneficiaryName, SenderSession.verifiedAccountNumber, ifscCode);
    }

    /**
     * Hides progress, refreshes the balance and shows the verification result. The title is the
     * response message and turns white only when the status is SUCCESS; OK clears the panels and
     * reloads the sender through onValidSenderNumber.
     */
    @Override
    public void showVerifyAccountSuccess(TransferResponse transferResponse) {

        progressHelper.hide();
        balancePresenter.fetchBalance();
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView tv_message = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView tv_Title = (TextView) dialog.findViewById(R.id.a);
        tv_Title.setText(transferResponse.getMessage());
        if(transferResponse.getStatus().equals("SUCCESS")) {
            tv_Title.setTextColor(Color.WHITE);
        }
        // The body combines the name from the response with the bank name and account number from
        // SenderSession, so those session fields have to be filled before this callback.
        String messageText = "Beneficiary Name :- " + transferResponse.getBeneficiaryName() + "\nBank Name :- " + SenderSession.bankNameText
                +"\nAccount Number :- "+ SenderSession.verifiedAccountNumber;
        tv_message.setText(messageText);
        tv_message.setGravity(Gravity.NO_GRAVITY);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                binding.layoutSenderDetails.setVisibility(View.GONE);
                binding.layoutSenderSummary.setVisibility(View.GONE);
                binding.btnAddBeneficiary.setVisibility(View.GONE);
                binding.recyclerBeneficiaries.setAdapter(null);
                onValidSenderNumber();

            }
        });

        dialog.show();
    }

    /**
     * Each call sets a new adapter in place of the old one, and this is the only place the add
     * button is made visible.
     */
    @Override
    public void showBeneficiaries(List<Beneficiary> beneficiaries) {
        progressHelper.hide();
        hideKeyboard();
        binding.btnAddBeneficiary.setVisibility(View.VISIBLE);

        // The adapter gets this fragment as well as the list.
        BeneficiaryAdapter adapter = new BeneficiaryAdapter(getActivity(), beneficiaries, this);
        binding.recyclerBeneficiaries.setAdapter(adapter);
    }

    /**
     * Shows the OTP result in a non-cancelable dialog with a fixed title; OK resets the screen and
     * reloads the sender.
     */
    @Override
    public void showOtpVerificationResult(String result) {
        progressHelper.hide();

        final Dialog dialog = new Dialog(getActivity());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView tv_message = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView tv_Title = (TextView) dialog.findViewById(R.id.a);
        tv_Title.setText("Beneficiary OTP Verification");

        tv_message.setText(result);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Setting the field fires the text watcher. With a 10-character number the watcher
                // clears the session and starts its own check, and onValidSenderNumber then
                // requests the details directly as well.
                binding.editMobileNumber.setText(SenderSession.senderMobileNumber);
                binding.recyclerBeneficiaries.setAdapter(null);
                binding.layoutSenderDetails.setVisibility(View.GONE);
                binding.layoutSenderSummary.setVisibility(View.GONE);
                binding.btnAddBeneficiary.setVisibility(View.GONE);
                onValidSenderNumber();

            }
        });

        dialog.show();

    }

    /**
     * Each entry overwrites the UserSession balances and asks MainActivity to redraw them, so with
     * several entries the last one wins. If one entry fails, for example a null balance or a host
     * that is not MainActivity, the error is printed and the loop goes on.
     */
    @Override
    public void showBalances(ArrayList<BalanceInfo> balanceInfoList) {

        for (BalanceInfo balanceInfo : balanceInfoList)
        {
            try
            {

               double currentBalance = balanceInfo.getCurrentBalance().doubleValue();
                double dmrBalance = balanceInfo.getDmrBalance().doubleValue();
                UserSession.currentBalance = balanceInfo.getCurrentBalance();
                UserSession.dmrBalance = balanceInfo.getDmrBalance();
                ((MainActivity)getActivity()).initBalanceView();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Resets the sender session to empty strings, not null. verifiedAccountNumber, beneficiaryFirstName,
     * beneficiaryAccount and beneficiaryIfsc keep their earlier values.
     */
    private void clearUserData()
    {
        SenderSession.senderMobileNumber = "";
        SenderSession.senderId = "";
        SenderSession.senderAddress = "";
        SenderSession.senderName = "";
        SenderSession.bankNameText = "";
        SenderSession.beneficiaryName = "";
        SenderSession.beneficiaryMobile = "";
        SenderSession.bankId = "";
        // Transfer fields are reset too, so a new lookup does not carry an amount, mode or PIN
        // over from an earlier sender.
        SenderSession.transferAmount = "";
        SenderSession.transferMode = "";
        SenderSession.remarks = "";
        SenderSession.transactionPin = "";
        SenderSession.referenceNumber = "";
        SenderSession.beneficiaryIdText = "";
        SenderSession.requestId = "";

    }

    /**
     * Appends a fixed sentence to the message; for example, "Invalid OTP" becomes "Invalid OTP. We
     * will send new OTP on your registered mobile number."
     */
    @Override
    public void showInvalidOtp(String message) {
        progressHelper.hide();

        final Dialog dialog = new Dialog(getActivity());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView tv_message = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView tv_Title = (TextView) dialog.findViewById(R.id.a);
        tv_Title.setText("Beneficiary OTP Verification");
        tv_message.setText(message +". We will send new OTP on your registered mobile number.");

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With no connection the dialog stays open, so OK can be pressed again.
                if(!networkChecker.isNetworkConnected(getActivity()))
                {
                    Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_LONG).show();
                    return;
                }
                dialog.dismiss();
                // Asks for a fresh OTP. The literal "LastName" stands in the bank name's place,
                // which is not sent.
                senderPresenter.resendOtp(SenderSession.beneficiaryFirstName, "LastName", SenderSession.beneficiaryAccount, SenderSession.beneficiaryIfsc);
                progressHelper.show();
            }
        });

        dialog.show();
    }

    /**
     * Balances are fetched again on any error before the message is shown in a plain dialog.
     */
    @Override
    public void showError(String errorMessage) {
        progressHelper.hide();
        balancePresenter.fetchBalance();
        dialogHelper.showMessageDialog(errorMessage);
    }

    /**
     * Hides progress if it exists and shows a fixed message in place of the missing data.
     */
    @Override
    public void onEmptyResponse() {
        if(progressHelper != null)
        {
            progressHelper.hide();
        }
        dialogHelper.showMessageDialog("Unable to send/receive data!");
    }

    /**
     * Request code 3 makes onActivityResult treat the return as a result even when the result code
     * is not RESULT_OK.
     */
    public void openMoneyTransfer()
    {
        Intent startIntent = new Intent(getActivity(), AMoneyTransferActivity.class);
        startActivityForResult(startIntent, 3);
    }

    /**
     * Shows the server's message as a toast and then opens the OTP entry dialog.
     */
    @Override
    public void showOtpSent(String message) {
        progressHelper.hide();
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        showOtpDialog();
    }

    /**
     * Builds the message around the field name; for example, "token" gives "Unable to
     * fetch/receive token Please restart your app."
     */
    @Override
    public void showFieldError(String fieldName) {
        if(progressHelper != null)
        {
            progressHelper.hide();
        }
        dialogHelper.showMessageDialog("Unable to fetch/receive " + fieldName +
                " Please restart your app.");
    }

    /**
     * On OK the list is cleared first. With no connection it stops there; otherwise the panels are
     * hidden and the sender is reloaded.
     */
    @Override
    public void showDeleteResult(String message) {

        progressHelper.hide();

        final Dialog dialog = new Dialog(getActivity());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView tv_message = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView tv_Title = (TextView) dialog.findViewById(R.id.a);
        // The title is the app name, not a text from the response.
        tv_Title.setText(getContext().getResources().getString(R.string.app_name));
        tv_message.setText(message);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                binding.recyclerBeneficiaries.setAdapter(null);
                if(!networkChecker.isNetworkConnected(getActivity()))
                {
                    Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_LONG).show();
                    return;
                }
                binding.layoutSenderDetails.setVisibility(View.GONE);
                binding.layoutSenderSummary.setVisibility(View.GONE);
                binding.btnAddBeneficiary.setVisibility(View.GONE);
                onValidSenderNumber();
            }
        });

        dialog.show();

    }

    /**
     * A null data makes getStringExtra throw. That can happen on the request-code-3 path when the
     * screen was cancelled. The catch prints the error, and returnedFlag is already 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Set first, so onResume keeps the screen state even if the code below throws.
            returnedFlag = 1;

            // For example, RESULT_CANCELED with request code 2 skips this block: returnedFlag is
            // still 1, so onResume keeps the screen, but the field is not refilled.
            if (resultCode == Activity.RESULT_OK || requestCode == 3) {

                resultOkFlag = 1;

                String senderMobile = data.getStringExtra("SenderMobileNumber");

                // A missing number leaves the field as it was.
                if (senderMobile != null) {
                    SenderSession.senderMobileNumber = senderMobile;
                    // Setting the text fires the watcher even when the number is unchanged.
                    // resultOkFlag lets that change skip the pausedFlag guard.
                    binding.editMobileNumber.setText(senderMobile);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Checks the connection, asks the presenter to delete and shows progress; no beneficiary is
     * passed from here.
     */
    public void deleteBeneficiary()
    {
        if(!networkChecker.isNetworkConnected(getActivity()))
        {
            Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_LONG).show();
            return;
        }
        this.senderPresenter.deleteBeneficiary();
        progressHelper.show();
    }

    /**
     * Sets the pause marker. The watcher's guard fires only while this is 1 and visibleFlag is 0,
     * that is, after onStop and before the next onStart.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        pausedFlag = 1;
        resultOkFlag = 0;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Stays 1 until onStop, which lets 10-character changes look up normally.
        visibleFlag = 1;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Clears both markers, so a later change is judged only by pausedFlag.
        visibleFlag = 0;
        resultOkFlag = 0;
    }

    /**
     * Unless a launched screen has just returned, every resume clears the field and the panels.
     * Clearing the field also fires the watcher's else branch. For example, coming back from the
     * home screen clears a typed number, while coming back from the add screen keeps it.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        if(returnedFlag == 1)
        {
            // The marker is used up once, so the next resume without a result resets the screen.
            returnedFlag = 0;
        }
        else
        {
            if(progressHelper != null)
            {
                progressHelper.hide();
            }
            binding.recyclerBeneficiaries.setAdapter(null);
            binding.editMobileNumber.setText("");
            binding.layoutSenderDetails.setVisibility(View.GONE);
            binding.layoutSenderSummary.setVisibility(View.GONE);
            binding.btnAddBeneficiary.setVisibility(View.GONE);
        }
    }


}
