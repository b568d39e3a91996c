/*
 * Sends one of 32 named API requests and routes the asynchronous result back to the presenter
 * registered for that request. A caller first assigns the presenter fields it needs, then calls
 * sendRequest with an encrypted payload, a key string and a screen key. The same screen key picks
 * the ApiClient method and, in the Retrofit callback, the presenter calls made by resetScreen,
 * handleSuccessBody, handleFailureBody, handleResponseData, showMessageByCode or showErrorMessage.
 * The only state shared across requests is the presenter fields and pendingCall. Each callback
 * routes by the key it captured, so two overlapping requests still reach their own screens.
 */
package co.rentaria.navigation;

import co.rentaria.addComplaint.AddComplaintPresenter;
import co.rentaria.balanceTransfer.BalanceTransferPresenter;
import co.rentaria.changeMobileNumber.ChangeMobileNumberPresenterContract;
import co.rentaria.changePassword.ChangePasswordPresenterContract;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.downlinelist.DownlinePresenterContract;
import co.rentaria.freeUserRegistration.FreeUserRegistrationScreen;
import co.rentaria.logging.DebugLog;
import co.rentaria.login.LoginPresenter;
import co.rentaria.model.ResponseMessage;
import co.rentaria.network.api.service.ApiClient;
import co.rentaria.notification.NotificationPresenter;
import co.rentaria.purchaseReport.PurchaseReportPresenter;
import co.rentaria.recharge.RechargeContract;
import co.rentaria.recharge.electricity.ElectricityPresenterContract;
import co.rentaria.report.StockReport.StockReportPresenter;
import co.rentaria.report.balanceReport.BalanceReportPresenter;
import co.rentaria.report.commissionStructure.CommissionStructurePresenter;
import co.rentaria.report.complaintReport.ComplaintReport;
import co.rentaria.report.dayreport.DayReport;
import co.rentaria.report.lasttransaction.LastTransactionPresenter;
import co.rentaria.report.searchMobile.SearchNumberPresenter;
import co.rentaria.stockRequest.StockRequestPresenter;
import co.rentaria.userActivation.UserActivationScreen;
import co.rentaria.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance builds its own ApiClient and DebugLog when it is constructed. The presenter
 * references are public and start null, so whoever owns the router must assign every field that a
 * key will reach before sending that key. resetScreen and the handlers call these fields directly
 * and never check them for null.
 */
public class ScreenRouter {

    /**
     * Holds the Call built by the latest sendRequest. It is assigned only when the screen key
     * matches a case, and the next request replaces it, so it never refers to earlier calls that
     * are still in flight.
     */
    Call<ResponseMessage> pendingCall;


    //region Declarations
    public LoginPresenter loginScreen = null;
    /**
     * rechargeScreen serves three keys: Operator, Recharge and LastTransactionInRecharge. The last
     * of these reaches it only through the body handlers.
     */
    public RechargeContract rechargeScreen = null;
    /**
     * Used by FreeUserRegistration, which receives its SUCCESS and FAILURE bodies through the same
     * handleResponse method.
     */
    public FreeUserRegistrationScreen freeUserRegistrationScreen = null;
    /**
     * Shared by PurchaseReport and PurchaseReportCredit, which call different endpoints but reach
     * identical methods on this presenter.
     */
    public PurchaseReportPresenter purchaseReportScreen = null;
    public UserActivationScreen userActivationScreen = null;
    /**
     * Serves only the LastTransaction key. LastTransactionInRecharge calls the same endpoint but
     * routes to rechargeScreen instead.
     */
    public LastTransactionPresenter lastTransactionReport = null;
    public ComplaintReport complaintReport = null;
    /**
     * Serves both ChangePassword and ChangePin, with the same success, failure and message calls
     * for each.
     */
    public ChangePasswordPresenterContract changePasswordScreen = null;
    public SearchNumberPresenter searchMobileReport = null;
    public DayReport dayReport = null;
    /**
     * Serves four keys: DownLineForDropDown, ViewUser, BalanceTransfer and BalanceReverse.
     */
    public BalanceTransferPresenter balanceTransferScreen = null;
    public BalancePresenter checkBalanceScreen = null;
    public DownlinePresenterContract downlineListScreen = null;
    /**
     * Serves three report keys: BalanceTransReport, BalanceReceiveReport and WalletTranReport. All
     * three share every call on this presenter.
     */
    public BalanceReportPresenter balanceReport = null;
    public StockRequestPresenter stockRequestScreen = null;
    /**
     * Serves Electricity and ElectricityBillPay, with a separate body method for each key and
     * outcome.
     */
    public ElectricityPresenterContract electricityScreen = null;
    public AddComplaintPresenter addComplaintScreen = null;
    public CommissionStructurePresenter commissionStructureScreen = null;
    /**
     * Reached only from the two body handlers for GetNotification. No progress reset or message is
     * ever sent to it.
     */
    public NotificationPresenter notificationScreen = null;
    public StockReportPresenter stockReport = null;
    public ChangeMobileNumberPresenterContract changeMobileNumberScreen = null;
    //endregion
    //region APIs
    ApiClient apiClient = ApiClient.ApiClientHolder.create(ApiClient.class);
    //endregion
    DebugLog logger = new DebugLog();

    /**
     * Starts one asynchronous request and returns at once; the result arrives later in the
     * callback. screen must be non-null, because a string switch on null throws
     * NullPointerException. It must also equal a case label exactly, because the match is
     * case-sensitive and there is no default branch. Example: sendRequest(d, k, "BalanceReverse")
     * calls apiClient.balanceReverse(d, k). A 200 reply with status SUCCESS then hides
     * balanceTransferScreen's progress and passes the body to handleTransferResponse.
     */
    public void sendRequest(final String encrData, final String keyData, final String screen) {
        switch (screen) {
            // Login, ForgotPassword and FreeUserRegistration send "" in place of keyData, so the
            // keyData argument is ignored for them.
            case "Login":
                pendingCall = apiClient.login(encrData, "");
                break;
            // LastTransaction and LastTransactionInRecharge call the same endpoint with the same
            // arguments and differ only in routing. LastTransactionInRecharge has no case in
            // resetScreen or in the message switches, so only its SUCCESS or FAILURE bodies reach
            // rechargeScreen.
            case "LastTransaction":
                pendingCall = apiClient.lastTransaction(encrData, keyData);
                break;
            case "LastTransactionInRecharge":
                pendingCall = apiClient.lastTransaction(encrData, keyData);
                break;
            case "Recharge":
                pendingCall = apiClient.recharge(encrData, keyData);
                break;
            case "Operator":
                pendingCall = apiClient.getOperators(encrData, keyData);
                break;
            case "ForgotPassword":
                pendingCall = apiClient.forgotPassword(encrData, "");
                break;
            case "FreeUserRegistration":
                pendingCall = apiClient.freeUserRegistration(encrData, "");
                break;
            case "UserActivation":
                pendingCall = apiClient.userActivation(encrData, keyData);
                break;
            // The credit and plain purchase reports use different endpoints, but every later step
            // routes both to purchaseReportScreen in the same way.
            case "PurchaseReportCredit":
                pendingCall = apiClient.purchaseReportCredit(encrData, keyData);
                break;
            case "PurchaseReport":
                pendingCall = apiClient.purchaseReport(encrData, keyData);
                break;
            // ViewUser and DownLineForDropDown both fill balanceTransferScreen's member list on
            // success, so that presenter cannot tell from the call which of them answered.
            case "ViewUser":
                pendingCall = apiClient.viewUser(encrData, keyData);
                break;
            case "ChangePin":
                pendingCall = apiClient.changePin(encrData, keyData);
                break;
            case "ChangePassword":
                pendingCall = apiClient.changePassword(encrData, keyData);
                break;
            // CommmissionStructure, DownLineList and GetNotification send "" in place of encrData,
            // so only keyData goes out for them. The key is spelled with three m's here and in
            // every other switch, and callers must pass it that way.
            case "CommmissionStructure":
                pendingCall = apiClient.commissionStructure("", keyData);
                break;
            case "ViewComplaint":
                pendingCall = apiClient.viewComplaint(encrData, keyData);
                break;
            case "AddComplaint":
                pendingCall = apiClient.addComplaint(encrData, keyData);
                break;
            case "DownLineList":
                pendingCall = apiClient.downLineList("", keyData);
                break;
            case "BalanceReceiveReport":
                pendingCall = apiClient.balanceReceiveReport(encrData, keyData);
                break;
            case "BalanceTransReport":
                pendingCall = apiClient.balanceTransReport(encrData, keyData);
                break;
            case "WalletTranReport":
                pendingCall = apiClient.walletTranReport(encrData, keyData);
                break;
            case "StockReport":
                pendingCall = apiClient.stockReport(encrData, keyData);
                break;
            case "StockRequest":
                pendingCall = apiClient.stockRequest(encrData, keyData);
                break;
            case "CheckAvailableBalance":
                pendingCall = apiClient.checkAvailableBalance(encrData, keyData);
                break;
            case "DownLineForDropDown":
                pendingCall = apiClient.downLineForDropDown(encrData, keyData);
                break;
            case "BalanceReverse":
                pendingCall = apiClient.balanceReverse(encrData, keyData);
                break;
            case "BalanceTransfer":
                pendingCall = apiClient.balanceTransfer(encrData, keyData);
                break;
            // DayReport sends both arguments unchanged. Its result goes to dayReport, whose
            // hideProgress runs first on every outcome.
            case "DayReport":
                pendingCall = apiClient.dayReport(encrData, keyData);
                break;
            case "SearchNumber":
                pendingCall = apiClient.searchNumber(encrData, keyData);
                break;
            case "Electricity":
                pendingCall = apiClient.electricity(encrData, keyData);
                break;
            case "ElectricityBillPay":
                pendingCall = apiClient.electricityBillPay(encrData, keyData);
                break;
            // GetNotification is one of the two keys absent from resetScreen and from every
            // message switch. A 500, 404, network failure or empty body for it therefore produces
            // no call on notificationScreen.
            case "GetNotification":
                pendingCall = apiClient.getNotification("", keyData);
                break;
            case "ChangeMobileNo":
                pendingCall = apiClient.changeMobileNo(encrData, keyData);
                break;
        }

        // Retrofit's enqueue runs the call in the background and later invokes exactly one of
        // onResponse or onFailure. Each sendRequest builds a fresh Call because a Retrofit Call
        // can be executed only once.
        pendingCall.enqueue(new Callback<ResponseMessage>() {
            @Override
            public void onResponse(Call<ResponseMessage> call, Response<ResponseMessage> response) {
                // The loading state is cleared before any status check, so it ends for every HTTP
                // code. This call sits outside the try block, so an exception thrown here is not
                // caught below.
                resetScreen(screen);
                // Logs the numeric HTTP code as text for every response before it is routed.
                logger.validate("onResponseCode", String.valueOf(response.code()));
                try {
                    // Only code 200 reads the body. Any other 2xx code skips the body and is
                    // routed by number further down.
                    if (response.code() == 200) {
                        // Routing of a 200 body works like this. Status "SUCCESS" or "success"
                        // with a non-empty body goes to the success parser. Exactly "FAILURE" with
                        // a non-empty body goes to the failure parser. Any other combination shows
                        // the status text itself. Example: status "Success" with body "abc" passes
                        // this test, because equalsIgnoreCase ignores letter case.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            handleSuccessBody(response.body().getBody(), screen);
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            // The FAILURE test uses equals, so it is case-sensitive, unlike the
                            // SUCCESS test above.
                            logger.validate("onResponseFBody", response.body().getBody());
                            handleFailureBody(response.body().getBody(), screen);
                        } else {
                            // Reached when neither rule matched, or when the body is empty. The
                            // status string itself becomes the message. For example, status
                            // "SUCCESS" with body "" shows "SUCCESS". Status "failure" in lower
                            // case with any body also lands here, because the FAILURE test is
                            // case-sensitive.
                            handleResponseData(screen, response.body().getStatus());
                        }
                    } else if (response.code() == 500) {
                        // A 500 shows Messages.serverErrorMessage through the same per-screen
                        // message path that plain statuses use.
                        handleResponseData(screen, Messages.serverErrorMessage);
                    } else if (response.code() == 404) {
                        // A 404 shows Messages.notFoundMessage through that same per-screen path.
                        handleResponseData(screen, Messages.notFoundMessage);
                    } else {
                        // Every other code ends here, for example 201, 302, 401 or 503.
                        // showMessageByCode then picks defaultMessage or fallbackMessage for the
                        // screen.
                        showMessageByCode(screen);
                    }
                } catch (Exception e) {
                    // Any exception thrown while routing is printed and swallowed. That includes
                    // one from a presenter handler, or one from reading fields of a missing body
                    // on a 200. The screen then gets nothing beyond the reset already done.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseMessage> call, Throwable throwable) {
                // Runs when no HTTP response could be read or converted. The loading state is
                // cleared here as well, so it ends on both callback paths.
                resetScreen(screen);
                logger.validate("onFailure", throwable.toString());
                // The throwable is only logged. The user sees one of two fixed texts, chosen per
                // screen in showErrorMessage.
                showErrorMessage(screen);
            }
        });
    }


    /**
     * Ends the loading state of the screen that sent the request. Most keys call hideProgress.
     * PurchaseReport, PurchaseReportCredit and DownLineList call hideLoading, LastTransaction
     * calls reset, and AddComplaint calls onStart. LastTransactionInRecharge and GetNotification
     * have no case, so their presenters get no call here.
     */
    private void resetScreen(String screenName){
        switch (screenName){
            case "Login":
                loginScreen.hideProgress();
                break;
            // ForgotPassword shares loginScreen with Login, so both reset the same progress
            // indicator.
            case "ForgotPassword":
                loginScreen.hideProgress();
                break;
            case "Operator":
                rechargeScreen.hideProgress();
                break;
            case "Recharge":
                rechargeScreen.hideProgress();
                break;
            case "FreeUserRegistration":
                freeUserRegistrationScreen.hideProgress();
                break;
            case "UserActivation":
                userActivationScreen.hideProgress();
                break;
            case "LastTransaction":
                lastTransactionReport.reset();
                break;
            case "DayReport":
                dayReport.hideProgress();
                break;
            case "PurchaseReport":
                purchaseReportScreen.hideLoading();
                break;
            case "PurchaseReportCredit":
                purchaseReportScreen.hideLoading();
                break;
            case "ChangePassword":
                changePasswordScreen.hideProgress();
                break;
            case "ChangePin":
                changePasswordScreen.hideProgress();
                break;
            // All four balance-transfer keys clear the same presenter's progress, whichever
            // endpoint was called.
            case "DownLineForDropDown":
                balanceTransferScreen.hideProgress();
                break;
            case "ViewUser":
                balanceTransferScreen.hideProgress();
                break;
            case "BalanceTransfer":
                balanceTransferScreen.hideProgress();
                break;
            case "BalanceReverse":
                balanceTransferScreen.hideProgress();
                break;
            case "CheckAvailableBalance":
                checkBalanceScreen.hideProgress();
                break;
            case "DownLineList":
                downlineListScreen.hideLoading();
                break;
            case "BalanceTransReport":
                balanceReport.hideProgress();
                break;
            case "BalanceReceiveReport":
                balanceReport.hideProgress();
                break;
            case "WalletTranReport":
                balanceReport.hideProgress();
                break;
            case "StockRequest":
                stockRequestScreen.hideProgress();
                break;
            case "StockReport":
                stockReport.hideProgress();
                break;
            case "SearchNumber":
                searchMobileReport.hideProgress();
                break;
            case "Electricity":
                electricityScreen.hideProgress();
                break;
            case "ElectricityBillPay":
                electricityScreen.hideProgress();
                break;
            case "CommmissionStructure":
                commissionStructureScreen.hideProgress();
                break;
            // AddComplaint is the one key whose reset goes through onStart. Its messages also take
            // a different route, through onNotice.
            case "AddComplaint":
                addComplaintScreen.onStart();
                break;
            case "ViewComplaint":
                complaintReport.hideProgress();
                break;
            case "ChangeMobileNo":
                changeMobileNumberScreen.hideProgress();
                break;
        }
    }

    /**
     * Shows a single text on the requesting screen. The text is either the raw status of a 200
     * that matched neither body rule, or the server or not-found message for a 500 or 404. Login
     * and ForgotPassword use handleLoginResponse and AddComplaint uses onNotice. LastTransaction,
     * the four balance-transfer keys, StockRequest and SearchNumber use showError, and the rest
     * use showMessage. LastTransactionInRecharge and GetNotification have no case, so the message
     * is dropped for them.
     */
    private void handleResponseData(String screenName, final String message){
        switch (screenName){

            case "Login":
                loginScreen.handleLoginResponse(message);
                break;
            case "ForgotPassword":
                loginScreen.handleLoginResponse(message);
                break;
            case "Operator":
                rechargeScreen.showMessage(message);
                break;
            case "Recharge":
                rechargeScreen.showMessage(message);
                break;
            case "FreeUserRegistration":
                freeUserRegistrationScreen.showMessage(message);
                break;
            case "UserActivation":
                userActivationScreen.showMessage(message);
                break;
            case "LastTransaction":
                lastTransactionReport.showError(message);
                break;
            case "DayReport":
                dayReport.showMessage(message);
                break;
            case "PurchaseReport":
                purchaseReportScreen.showMessage(message);
                break;
            case "PurchaseReportCredit":
                purchaseReportScreen.showMessage(message);
                break;
            case "ChangePassword":
                changePasswordScreen.showMessage(message);
                break;
            case "ChangePin":
                changePasswordScreen.showMessage(message);
                break;
            // DownLineForDropDown, ViewUser, BalanceTransfer and BalanceReverse all surface
            // messages through balanceTransferScreen.showError, never through a showMessage
            // method.
            case "DownLineForDropDown":
                balanceTransferScreen.showError(message);
                break;
            case "ViewUser":
                balanceTransferScreen.showError(message);
                break;
            case "BalanceTransfer":
                balanceTransferScreen.showError(message);
                break;
            case "BalanceReverse":
                balanceTransferScreen.showError(message);
                break;
            case "CheckAvailableBalance":
                checkBalanceScreen.showMessage(message);
                break;
            case "DownLineList":
                downlineListScreen.showMessage(message);
                break;
            case "BalanceTransReport":
                balanceReport.showMessage(message);
                break;
            case "BalanceReceiveReport":
                balanceReport.showMessage(message);
                break;
            case "WalletTranReport":
                balanceReport.showMessage(message);
                break;
            case "StockRequest":
                stockRequestScreen.showError(message);
                break;
            case "StockReport":
                stockReport.showMessage(message);
                break;
            case "SearchNumber":
                searchMobileReport.showError(message);
                break;
            case "Electricity":
                electricityScreen.showMessage(message);
                break;
            case "ElectricityBillPay":
                electricityScreen.showMessage(message);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.showMessage(message);
                break;
            case "AddComplaint":
                addComplaintScreen.onNotice(message);
                break;
            case "ViewComplaint":
                complaintReport.showMessage(message);
                break;
            case "ChangeMobileNo":
                changeMobileNumberScreen.showMessage(message);
                break;
        }
    }

    /**
     * Used only from onFailure. Each key gets one of two fixed texts, Messages.defaultMessage or
     * Messages.fallbackMessage, and the choice differs per key even on one presenter. For example,
     * BalanceTransfer gets defaultMessage, while ViewUser, DownLineForDropDown and BalanceReverse
     * on the same presenter get fallbackMessage.
     */
    private void showErrorMessage(String screenName){
        switch (screenName){
            case "Login":
                loginScreen.handleLoginResponse(Messages.defaultMessage);
                break;
            case "ForgotPassword":
                loginScreen.handleLoginResponse(Messages.defaultMessage);
                break;
            case "Operator":
                rechargeScreen.showMessage(Messages.defaultMessage);
                break;
            case "Recharge":
                rechargeScreen.showMessage(Messages.defaultMessage);
                break;
            // FreeUserRegistration and UserActivation get fallbackMessage on a network failure,
            // and they get the same text from showMessageByCode.
            case "FreeUserRegistration":
                freeUserRegistrationScreen.showMessage(Messages.fallbackMessage);
                break;
            case "UserActivation":
                userActivationScreen.showMessage(Messages.fallbackMessage);
                break;
            case "LastTransaction":
                lastTransactionReport.showError(Messages.defaultMessage);
                break;
            case "DayReport":
                dayReport.showMessage(Messages.defaultMessage);
                break;
            case "PurchaseReport":
                purchaseReportScreen.showMessage(Messages.defaultMessage);
                break;
            case "PurchaseReportCredit":
                purchaseReportScreen.showMessage(Messages.defaultMessage);
                break;
            case "ChangePassword":
                changePasswordScreen.showMessage(Messages.defaultMessage);
                break;
            case "ChangePin":
                changePasswordScreen.showMessage(Messages.defaultMessage);
                break;
            case "DownLineForDropDown":
                balanceTransferScreen.showError(Messages.fallbackMessage);
                break;
            case "ViewUser":
                balanceTransferScreen.showError(Messages.fallbackMessage);
                break;
            case "BalanceTransfer":
                balanceTransferScreen.showError(Messages.defaultMessage);
                break;
            case "BalanceReverse":
                balanceTransferScreen.showError(Messages.fallbackMessage);
                break;
            // CheckAvailableBalance, DownLineList, SearchNumber, both electricity keys,
            // CommmissionStructure and AddComplaint also take fallbackMessage here. The report
            // screens above take defaultMessage instead.
            case "CheckAvailableBalance":
                checkBalanceScreen.showMessage(Messages.fallbackMessage);
                break;
            case "DownLineList":
                downlineListScreen.showMessage(Messages.fallbackMessage);
                break;
            case "BalanceTransReport":
                balanceReport.showMessage(Messages.defaultMessage);
                break;
            case "BalanceReceiveReport":
                balanceReport.showMessage(Messages.defaultMessage);
                break;
            case "WalletTranReport":
                balanceReport.showMessage(Messages.defaultMessage);
                break;
            case "StockRequest":
                stockRequestScreen.showError(Messages.defaultMessage);
                break;
            case "StockReport":
                stockReport.showMessage(Messages.defaultMessage);
                break;
            case "SearchNumber":
                searchMobileReport.showError(Messages.fallbackMessage);
                break;
            case "Electricity":
                electricityScreen.showMessage(Messages.fallbackMessage);
                break;
            case "ElectricityBillPay":
                electricityScreen.showMessage(Messages.fallbackMessage);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.showMessage(Messages.fallbackMessage);
                break;
            case "AddComplaint":
                addComplaintScreen.onNotice(Messages.fallbackMessage);
                break;
            case "ViewComplaint":
                complaintReport.showMessage(Messages.defaultMessage);
                break;
            case "ChangeMobileNo":
                changeMobileNumberScreen.showMessage(Messages.defaultMessage);
                break;
        }
    }

    /**
     * Passes the body of a 200 response whose status is exactly FAILURE to the screen's handler.
     * For Operator, Recharge, FreeUserRegistration and UserActivation, this is the same method
     * that handleSuccessBody calls. Those presenters receive both outcomes through one entry point
     * and must tell them apart from the body. The other keys have separate failure methods, and
     * LastTransactionInRecharge and GetNotification are covered here too.
     */
    private void handleFailureBody(String body, String screen) {
        switch (screen) {
            // Login failures go to handleLoginFailure, while ForgotPassword failures, at the end
            // of this switch, go to handleForgotPasswordFailure on the same presenter.
            case "Login":
                loginScreen.handleLoginFailure(body);
                break;
            case "Operator":
                rechargeScreen.handleOperatorResponse(body);
                break;
            case "Recharge":
                rechargeScreen.handleRechargeResponse(body);
                break;
            case "FreeUserRegistration":
                freeUserRegistrationScreen.handleResponse(body);
                break;
            case "UserActivation":
                userActivationScreen.handleResponse(body);
                break;
            case "LastTransaction":
                lastTransactionReport.handleFailureResponse(body);
                break;
            // The failure body for the recharge-side last-transaction request goes to
            // rechargeScreen, not lastTransactionReport.
            case "LastTransactionInRecharge":
                rechargeScreen.handleLastTransactionFailure(body);
                break;
            case "DayReport":
                dayReport.handleFailureResponse(body);
                break;
            case "PurchaseReport":
                purchaseReportScreen.handleFailureResponse(body);
                break;
            case "PurchaseReportCredit":
                purchaseReportScreen.handleFailureResponse(body);
                break;
            case "ChangePassword":
                changePasswordScreen.onFailureResponse(body);
                break;
            case "ChangePin":
                changePasswordScreen.onFailureResponse(body);
                break;
            // The four balance-transfer keys share handleFailureResponse for FAILURE bodies. On success
            // they split between handleMemberListResponse and handleTransferResponse.
            case "DownLineForDropDown":
                balanceTransferScreen.handleFailureResponse(body);
                break;
            case "ViewUser":
                balanceTransferScreen.handleFailureResponse(body);
                break;
            case "BalanceTransfer":
                balanceTransferScreen.handleFailureResponse(body);
                break;
            case "BalanceReverse":
                balanceTransferScreen.handleFailureResponse(body);
                break;
            case "CheckAvailableBalance":
                checkBalanceScreen.handleFailureResponse(body);
                break;
            case "DownLineList":
                downlineListScreen.handleFailureResponse(body);
                break;
            case "BalanceTransReport":
                balanceReport.handleFailureResponse(body);
                break;
            case "BalanceReceiveReport":
                balanceReport.handleFailureResponse(body);
                break;
            case "WalletTranReport":
                balanceReport.handleFailureResponse(body);
                break;
            case "StockRequest":
                stockRequestScreen.handleFailureResponse(body);
                break;
            // StockReport's FAILURE body goes to parseStatus, while its SUCCESS body goes to
            // parseStockList.
            case "StockReport":
                stockReport.parseStatus(body);
                break;
            case "GetNotification":
                notificationScreen.handleFailureResponse(body);
                break;
            // SearchNumber's FAILURE body goes to decryptResponse, while its SUCCESS body goes to
            // parseResults.
            case "SearchNumber":
                searchMobileReport.decryptResponse(body);
                break;
            // Electricity uses onMessageResponse for failures and onBillDetailsReceived for
            // success. ElectricityBillPay pairs onPaymentResponse with onBillPaymentResult.
            case "Electricity":
                electricityScreen.onMessageResponse(body);
                break;
            case "ElectricityBillPay":
                electricityScreen.onPaymentResponse(body);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.handleError(body);
                break;
            case "AddComplaint":
                addComplaintScreen.onSubmitFailure(body);
                break;
            case "ViewComplaint":
                complaintReport.handleFailureResponse(body);
                break;
            case "ChangeMobileNo":
                changeMobileNumberScreen.onFailureResponse(body);
                break;
            // Case order in a string switch does not affect matching, so ForgotPassword coming
            // last changes nothing.
            case "ForgotPassword":
                loginScreen.handleForgotPasswordFailure(body);
                break;
        }
    }

    /**
     * Handles any HTTP code other than 200, 404 and 500 in two steps. The key first becomes an
     * index from 0 to 29, and the index then selects the presenter call. Example: "Login" sets 0
     * and shows fallbackMessage, whereas a network failure on Login shows defaultMessage through
     * showErrorMessage.
     */
    private void showMessageByCode(String screen) {
        // -1 matches no case in the second switch. GetNotification and LastTransactionInRecharge
        // keep it, so they show nothing on these codes.
        int target = -1;
        switch (screen) {
            case "Login":
                target = 0;
                break;
            case "ForgotPassword":
                target = 1;
                break;
            case "Operator":
                target = 2;
                break;
            case "Recharge":
                target = 3;
                break;
            case "FreeUserRegistration":
                target = 4;
                break;
            case "UserActivation":
                target = 5;
                break;
            case "LastTransaction":
                target = 6;
                break;
            case "DayReport":
                target = 7;
                break;
            case "ChangePassword":
                target = 8;
                break;
            case "ChangePin":
                target = 9;
                break;
            case "PurchaseReport":
                target = 10;
                break;
            case "PurchaseReportCredit":
                target = 11;
                break;
            case "BalanceTransfer":
                target = 12;
                break;
            case "BalanceReverse":
                target = 13;
                break;
            case "DownLineForDropDown":
                target = 14;
                break;
            case "CheckAvailableBalance":
                target = 15;
                break;
            case "DownLineList":
                target = 16;
                break;
            case "BalanceTransReport":
                target = 17;
                break;
            case "BalanceReceiveReport":
                target = 18;
                break;
            case "WalletTranReport":
                target = 19;
                break;
            case "StockRequest":
                target = 20;
                break;
            case "StockReport":
                target = 21;
                break;
            case "ViewUser":
                target = 22;
                break;
            case "SearchNumber":
                target = 23;
                break;
            case "Electricity":
                target = 24;
                break;
            case "ElectricityBillPay":
                target = 25;
                break;
            case "CommmissionStructure":
                target = 26;
                break;
            case "AddComplaint":
                target = 27;
                break;
            case "ViewComplaint":
                target = 28;
                break;
            case "ChangeMobileNo":
                target = 29;
                break;

        }

        // The numbers only link the two switches. Adding or renaming a key means editing both in
        // step, because a key paired with the wrong number reaches another screen's presenter.
        switch (target) {
            // Indexes 1, 3, 21, 28 and 29 show defaultMessage, and every other index shows
            // fallbackMessage.
            case 0:
                loginScreen.handleLoginResponse(Messages.fallbackMessage);
                break;
            case 1:
                loginScreen.handleLoginResponse(Messages.defaultMessage);
                break;
            case 2:
                rechargeScreen.showMessage(Messages.fallbackMessage);
                break;
            case 3:
                rechargeScreen.showMessage(Messages.defaultMessage);
                break;
            case 4:
                freeUserRegistrationScreen.showMessage(Messages.fallbackMessage);
                break;
            case 5:
                userActivationScreen.showMessage(Messages.fallbackMessage);
                break;
            case 6:
                lastTransactionReport.showError(Messages.fallbackMessage);
                break;
            case 7:
                dayReport.showMessage(Messages.fallbackMessage);
                break;
            case 8:
                changePasswordScreen.showMessage(Messages.fallbackMessage);
                break;
            case 9:
                changePasswordScreen.showMessage(Messages.fallbackMessage);
                break;
            case 10:
                purchaseReportScreen.showMessage(Messages.fallbackMessage);
                break;
            case 11:
                purchaseReportScreen.showMessage(Messages.fallbackMessage);
                break;
            case 12:
                balanceTransferScreen.showError(Messages.fallbackMessage);
                break;
            case 13:
                balanceTransferScreen.showError(Messages.fallbackMessage);
                break;
            case 14:
                balanceTransferScreen.showError(Messages.fallbackMessage);
                break;
            case 15:
                checkBalanceScreen.showMessage(Messages.fallbackMessage);
                break;
            case 16:
                downlineListScreen.showMessage(Messages.fallbackMessage);
                break;
            case 17:
                balanceReport.showMessage(Messages.fallbackMessage);
                break;
            case 18:
                balanceReport.showMessage(Messages.fallbackMessage);
                break;
            case 19:
                balanceReport.showMessage(Messages.fallbackMessage);
                break;
            case 20:
                stockRequestScreen.showError(Messages.fallbackMessage);
                break;
            // StockReport takes defaultMessage here, just as it does on a network failure.
            case 21:
                stockReport.showMessage(Messages.defaultMessage);
                break;
            case 22:
                balanceTransferScreen.showError(Messages.fallbackMessage);
                break;
            case 23:
                searchMobileReport.showError(Messages.fallbackMessage);
                break;
            case 24:
                electricityScreen.showMessage(Messages.fallbackMessage);
                break;
            case 25:
                electricityScreen.showMessage(Messages.fallbackMessage);
                break;
            case 26:
                commissionStructureScreen.showMessage(Messages.fallbackMessage);
                break;
            case 27:
                addComplaintScreen.onNotice(Messages.fallbackMessage);
                break;
            case 28:
                complaintReport.showMessage(Messages.defaultMessage);
                break;
            case 29:
                changeMobileNumberScreen.showMessage(Messages.defaultMessage);
                break;
        }
    }

    /**
     * Passes the non-empty body of a 200 response whose status is SUCCESS, in any letter case, to
     * the screen's parser. All 32 keys have a case here, including LastTransactionInRecharge,
     * which goes to rechargeScreen.handleLastTransactionResponse, and GetNotification, which goes
     * to notificationScreen.handleNotifications.
     */
    private void handleSuccessBody(String body, String screen) {
        switch (screen) {
            case "Login":
                loginScreen.handleLoginResponseBody(body);
                break;
            case "Operator":
                rechargeScreen.handleOperatorResponse(body);
                break;
            case "Recharge":
                rechargeScreen.handleRechargeResponse(body);
                break;
            case "FreeUserRegistration":
                freeUserRegistrationScreen.handleResponse(body);
                break;
            case "UserActivation":
                userActivationScreen.handleResponse(body);
                break;
            case "LastTransaction":
                lastTransactionReport.parseTransactions(body);
                break;
            case "LastTransactionInRecharge":
                rechargeScreen.handleLastTransactionResponse(body);
                break;
            case "DayReport":
                dayReport.handleReport(body);
                break;
            // Both purchase report keys share handleReportBody, so the presenter receives no sign
            // of which endpoint answered.
            case "PurchaseReport":
                purchaseReportScreen.handleReportBody(body);
                break;
            case "PurchaseReportCredit":
                purchaseReportScreen.handleReportBody(body);
                break;
            case "ChangePassword":
                changePasswordScreen.onSuccessResponse(body);
                break;
            case "ChangePin":
                changePasswordScreen.onSuccessResponse(body);
                break;
            // DownLineForDropDown and ViewUser both fill the member list; BalanceTransfer and
            // BalanceReverse below both go to handleTransferResponse.
            case "DownLineForDropDown":
                balanceTransferScreen.handleMemberListResponse(body);
                break;
            case "ViewUser":
                balanceTransferScreen.handleMemberListResponse(body);
                break;
            case "BalanceTransfer":
                balanceTransferScreen.handleTransferResponse(body);
                break;
            case "BalanceReverse":
                balanceTransferScreen.handleTransferResponse(body);
                break;
            case "CheckAvailableBalance":
                checkBalanceScreen.handleBalance(body);
                break;
            case "DownLineList":
                downlineListScreen.onDownlineResponse(body);
                break;
            // The three balance report keys share handleReportBody in the same way. Any difference
            // between them has to come from the body itself.
            case "BalanceTransReport":
                balanceReport.handleReportBody(body);
                break;
            case "BalanceReceiveReport":
                balanceReport.handleReportBody(body);
                break;
            case "WalletTranReport":
                balanceReport.handleReportBody(body);
                break;
            case "StockRequest":
                stockRequestScreen.handleResponse(body);
                break;
            case "StockReport":
                stockReport.parseStockList(body);
                break;
            case "GetNotification":
                notificationScreen.handleNotifications(body);
                break;
            case "SearchNumber":
                searchMobileReport.parseResults(body);
                break;
            case "Electricity":
                electricityScreen.onBillDetailsReceived(body);
                break;
            case "ElectricityBillPay":
                electricityScreen.onBillPaymentResult(body);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.handleResponse(body);
                break;
            case "AddComplaint":
                addComplaintScreen.onSubmitSuccess(body);
                break;
            case "ViewComplaint":
                complaintReport.handleComplaintList(body);
                break;
            case "ChangeMobileNo":
                changeMobileNumberScreen.onSuccessResponse(body);
                break;
            // ForgotPassword goes to handleForgotPasswordResponse, which is separate from Login's
            // handleLoginResponseBody even though both live on loginScreen.
            case "ForgotPassword":
                loginScreen.handleForgotPasswordResponse(body);
                break;
        }
    }
}
