/*
 * Validates the transfer form and the sender and beneficiary data, then sends the transfer and
 * routes the reply to the view. The view must call validate() first. Only when every check passes
 * does validate() call showConfirmDialog, and the view calls transfer() after the user confirms.
 * transfer() builds a JSON request from the view and SenderSession, encrypts it with AesCipher and
 * hands it to MoneyTransferClient with this presenter as listener. The reply comes back through
 * onSuccess, onFailure or onError, where encrypted bodies are decrypted before being shown.
 */
package co.rentaria.allEDMT.aMoneyTransfer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.allEDMT.aAddSenderBeneficiary.model.TransferResponse;
import co.rentaria.allEDMT.aMoneyTransfer.callback.MoneyTransferClient;
import co.rentaria.allEDMT.aMoneyTransfer.callback.TransferCallback;
import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.userContent.InputValidator;
import co.rentaria.userContent.SenderSession;
import co.rentaria.userContent.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTransferPresenter implements TransferController, TransferCallback {

    private TransferView view;
    /**
     * Logs the plain and encrypted request and the decrypted responses.
     */
    private co.rentaria.logging.DebugLog logger = new co.rentaria.logging.DebugLog();

    public MoneyTransferPresenter(TransferView view) {
        this.view = view;
    }

    @Override
    public void transfer() {

        // New key data is built for each request and sent alongside the encrypted body.
        String keyData = new KeyDataBuilder().build();
        AesCipher cipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {

            // The amount is sent as the trimmed text from the view, not as the number validate
            // parsed.
            object.put("Amount", view.getAmount());
            object.put("BeneficiaryId", SenderSession.beneficiaryIdText);
            object.put("SenderMobileNumber", SenderSession.senderMobileNumber);
            object.put("AccountNumber", SenderSession.verifiedAccountNumber);
            object.put("BeneficiaryName", SenderSession.beneficiaryName);
            object.put("Bank", SenderSession.bankNameText);
            object.put("SenderId", SenderSession.senderId);
            object.put("SenderName", SenderSession.senderName);
            object.put("IFSC", SenderSession.ifscCode);
            object.put("TransferType", view.getTransferType());

            // converting it to json string
            String transferRequest = object.toString();

            logger.validate("transfer request", transferRequest);

            String encryptedString = cipher.encrypt(transferRequest);

            logger.validate("encrypted String", encryptedString);

            // An empty ciphertext counts as a data error and no request is sent. Exceptions
            // anywhere in this block are only printed.
            if (encryptedString.equals("")) {
                view.onDataError();
                return;
            }

            // send the encrypted request together with the key data
            MoneyTransferClient requestTransfer = new MoneyTransferClient();
            // The listener must be set before requestTransfer so the client's callbacks reach this
            // presenter.
            requestTransfer.listener = this;
            requestTransfer.requestTransfer(encryptedString, keyData);

        } catch (JSONException e1) {

            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {

        AesCipher cipher = new AesCipher();

        try {

            String getTransferResponseFail = cipher.decrypt(response);

            logger.validate("getTransferResponseFail", getTransferResponseFail);

            if (getTransferResponseFail == null || getTransferResponseFail.isEmpty() || getTransferResponseFail.equals("[]")) {
                view.onDataError();
                return;
            }

            view.showMessageDialog(getTransferResponseFail);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public void onError(String response) {
        // Passed through undecrypted.
        view.onError(response);
    }

    @Override
    public void onSuccess(String response) {

        AesCipher cipher = new AesCipher();

        try {

            String getTransferResponse = cipher.decrypt(response);

            logger.validate("getTransferResponse", getTransferResponse);

            if (getTransferResponse == null || getTransferResponse.isEmpty() || getTransferResponse.equals("[]")) {
                view.onDataError();
                return;
            }

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<TransferResponse>>() {
            }.getType();
            ArrayList<TransferResponse> responseList = gson.fromJson(getTransferResponse, type);

            // verify json status
            if (!responseList.get(0).getStatus().toLowerCase().equalsIgnoreCase("SUCCESS".toLowerCase())) {
                view.showMessageDialog(responseList.get(0).getMessage());
                return;
            }

            view.onTransferSuccess(responseList.get(0));

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void validate() {
        // Checks run in this order and stop at the first failure.
        if (view.getAmount().trim().isEmpty() || view.getAmount().trim().equals("")) {
            view.showAmountError();
            return;
        }

        Double amount;
        try {
            // parseDouble also accepts forms like "1e3", which gives 1000.0.
            amount = Double.parseDouble(view.getAmount());
        } catch (NumberFormatException e) {
            view.showAmountError();
            return;
        }

        // The balance check comes before the range check. For example, 30000 with a balance of
        // 10000 reports insufficient balance, not the range message.
        if(amount > UserSession.dmrBalance) {
            view.showMessageDialog("Insufficient balance to transfer amount, please contact to admin.");
            return;
        }

        // Both bounds are inclusive: 2 and 25000 pass, while 1.99 and 25000.01 fail.
        if (amount > 25000 || amount < 2) {
            view.onError("Please enter amount between ₹ 2 and ₹ 25000");
            return;
        }

        InputValidator iv = new InputValidator();
        if (!iv.isNotEmpty(view.getTransferType().trim())) {
            view.showTransferTypeError();
            return;
        }

        // The remaining checks cover session data rather than user input. Each failure names its
        // field in onFetchError.
        if (!iv.isNotEmpty(SenderSession.beneficiaryIdText)) {
            view.onFetchError("Beneficiary ID");
            return;
        }

        if (!iv.isValidMobileNumber(SenderSession.senderMobileNumber)) {
            view.onFetchError("sender mobile number");
            return;
        }

        if (!iv.isValidAccountNumber(SenderSession.verifiedAccountNumber)) {
            view.onFetchError("Beneficiary account number");
            return;
        }

        if (!iv.isNotEmpty(SenderSession.beneficiaryName)) {
            view.onFetchError("Beneficiary name");
            return;
        }

        if (!iv.isNotEmpty(SenderSession.bankNameText)) {
            view.onFetchError("Beneficiary bank name");
            return;
        }

        if (!iv.isNotEmpty(SenderSession.senderId)) {
            view.onFetchError("Sender ID");
            return;
        }

        if (!iv.isNotEmpty(SenderSession.senderName)) {
            view.onFetchError("Sender name");
            return;
        }

        if (!iv.isValidIfsc(SenderSession.ifscCode)) {
            view.onFetchError("Beneficiary IFSCode");
            return;
        }

        // validate() never sends anything itself. The transfer starts only when the view calls
        // transfer() after the user confirms.
        view.showConfirmDialog();
    }
}
