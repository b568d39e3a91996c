/*
 * Turns the stock-request form into an encrypted request and its reply into messages.
 * validateAndSubmit checks the fields for the chosen payment mode and, if they pass, asks the view
 * for a confirmation dialog whose yes button calls sendRequest. sendRequest collects the form
 * values into JSON, encrypts them and hands them to ScreenRouter with itself as receiver. The
 * answer returns through handleResponse or handleFailureResponse, which decrypt it and show it as
 * success or error.
 */
package co.rentaria.stockRequest;

import co.rentaria.userContent.Messages;
import org.json.JSONException;
import org.json.JSONObject;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.logging.DebugLog;
import co.rentaria.navigation.ScreenRouter;

public class StockRequestPresenterImpl implements StockRequestPresenter {

    DebugLog logger = new DebugLog();
    StockRequestView view;

    public StockRequestPresenterImpl(StockRequestView view) {
        this.view = view;
    }

    /**
     * start progress indicator
     */
    @Override
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * show Error Message
     * @param errorMsg
     */
    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }

    /**
     * send the request with following details and encrypted data
     */
    public void sendRequest() {
        String keyData = new KeyDataBuilder().build();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {

            // The values are read from the view again at send time rather than kept from
            // validation. ParentID carries the session user id, and a null value such as an unset
            // bank name leaves its key out, since org.json drops nulls.
            jsonObject.put("Amount",view.getAmount());
            jsonObject.put("PayMode",view.getPaymentMode());
            jsonObject.put("BankName",view.getBankName());
            jsonObject.put("ParentID",view.getUserID());
            jsonObject.put("Remark",view.getRemark());
            jsonObject.put("UTRNo",view.getUtrNumber());
            jsonObject.put("Type","T");

            String data = jsonObject.toString();

            logger.validate("Balance Request", data);
            String encryptedData = aesCipher.encrypt(data);
            logger.validate("encrypted String", encryptedData);
            // When encryption yields an empty string nothing is sent and the user sees no message.
            if (!encryptedData.equals("")) {
                ScreenRouter screenRouter = new ScreenRouter();
                screenRouter.stockRequestScreen = this;
                screenRouter.sendRequest(encryptedData, keyData, "StockRequest");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * parse the response and decrypt
     * @param encryptedResponse
     */
    public void handleResponse(String encryptedResponse) {
        logger.validate("encryptedResponse",encryptedResponse);
        AesCipher aesCipher = new AesCipher();
        try {
            // The decrypted reply is shown as the success message. A decrypt failure shows the
            // default error.
            String decryptedResponse = aesCipher.decrypt(encryptedResponse);
            logger.validate("Decrypted body", decryptedResponse);

            notifySuccess(decryptedResponse);
        } catch (Exception e) {
            showError(Messages.defaultMessage);

        }
    }

    /**
     * validate the input and submit
     */
    @Override
    public void validateAndSubmit() {
        // Nothing is sent from here; the request goes out only when the user confirms in the
        // dialog.
        if (validateInput())
            view.showConfirmDialog();
    }

    /**
     * show Error Message Onresponse
     * @param encryptedResponse
     */
    public void handleFailureResponse(String encryptedResponse) {
        logger.validate("Decrypted Fbody", encryptedResponse);
        AesCipher aesCipher = new AesCipher();
        try {
            // The decrypted failure text becomes the error dialog, which also clears the form; if
            // decryption fails the default message is shown instead.
            String decryptedResponse = aesCipher.decrypt(encryptedResponse);
            logger.validate("DecryptedFF body", decryptedResponse);
            showError(decryptedResponse);
        } catch (Exception e) {
            showError(Messages.defaultMessage);

        }
    }

    /**
     * Show Successful Message
     * @param message
     */
    public void notifySuccess(String message) {
        view.showSuccess(message);
    }

    /**
     * validation
     * @return
     */
    public boolean validateInput() {

        // Checks run in order and stop at the first failure, so one message shows at a time:
        // amount first, then the checks for the payment mode. For "Cash Deposit in Bank" with no
        // bank and no remark, only the bank error appears. Any mode other than the three named
        // needs just an amount.
        if(view.getAmount().isEmpty()){
            view.showAmountError();
            return false;
        }
        // getPaymentMode is compared with equals, so it must not be null when validation runs.
        if(view.getPaymentMode().equals("Cash"))
        {
            if(view.getRemark().isEmpty()){
                view.showRemarkError();
                return false;
            }

        }
        else if(view.getPaymentMode().equals("Bank Transfer"))
        {
            if(view.getBankName() == null || view.getBankName().isEmpty()){
                view.showBankError();
                return false;
            }
        }
        else if(view.getPaymentMode().equals("Cash Deposit in Bank"))

        {
            if(view.getBankName() == null || view.getBankName().isEmpty()){
                view.showBankError();
                return false;
            }
            if(view.getRemark().isEmpty()){
                view.showRemarkError();
                return false;
            }
        }
        return true;
    }
}
