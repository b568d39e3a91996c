/*
 * Drives the beneficiary screen's server calls. Each request method checks SenderSession fields
 * and its own arguments in a fixed order, builds a JSON body, encrypts it with AesCipher, pairs it
 * with a fresh key from KeyDataBuilder, and hands both to a new BeneficiaryRequestTask or
 * VerifyOtpTask with this presenter as callback. The matching handle methods decrypt the reply,
 * log it, and treat null, empty or "[]" as an empty response. Other replies are parsed or routed
 * to a BeneficiaryView method by status or by a case-insensitive phrase match. The only state kept
 * here is the view.
 */
package co.rentaria.beneficiary;

import co.rentaria.userContent.Messages;
import co.rentaria.allEDMT.aAddSenderBeneficiary.api.AddBeneficiaryCallback;
import co.rentaria.allEDMT.aAddSenderBeneficiary.api.VerifyOtpTask;
import co.rentaria.allEDMT.aAddSenderBeneficiary.model.TransferResponse;
import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.transfer.beneficiary.api.BeneficiaryRequestTask;
import co.rentaria.transfer.beneficiary.model.Beneficiary;
import co.rentaria.transfer.beneficiary.model.SenderDetails;
import co.rentaria.userContent.InputValidator;
import co.rentaria.userContent.SenderSession;
import co.rentaria.userContent.UserSession;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the screen-facing interface and AddBeneficiaryCallback, so the same instance can
 * be set as a task's responseHandler, addBeneficiaryCallback or VerifyOtpTask callback.
 */
public class BeneficiaryPresenter implements BeneficiaryResponseHandler, AddBeneficiaryCallback {
    private BeneficiaryView view;

    /**
     * Each request body and each decrypted reply is passed to validate under a tag naming the
     * call.
     */
    private co.rentaria.logging.DebugLog logger = new co.rentaria.logging.DebugLog();

    public BeneficiaryPresenter(BeneficiaryView view) {
        this.view = view;
    }

    @Override
    public void onError(String message) {
        // The message is logged under "errorAlert" and then shown to the user unchanged.
        logger.validate("errorAlert", message);
        view.showError(message);

    }

    /**
     * Seven values are checked in order and the first failure ends the call, so with both sender
     * name and beneficiary name empty only "Sender name." is shown. The four sender values come
     * from SenderSession and must be set before this runs.
     */
    @Override
    public void verifyBeneficiary(String beneficiaryName, String accountNumber,String ifscCode) {

        InputValidator inputValidator = new InputValidator();
        if (!inputValidator.isNotEmpty(SenderSession.senderName)){
            view.showFieldError("Sender name.");
            return;
        }else if (!inputValidator.isNotEmpty(SenderSession.senderId)){
            view.showFieldError("SenderID.");
            return;
        }else if (!inputValidator.isNotEmpty(SenderSession.bankNameText)){
            view.showFieldError("Bank name.");
            return;
        }else if (!inputValidator.isValidMobileNumber(SenderSession.senderMobileNumber)){
            view.showFieldError("Sender Mobile Number.");
            return;
        }else if (!inputValidator.isNotEmpty(beneficiaryName)){
            view.showFieldError("Beneficiary name.");
            return;
        }else if (!inputValidator.isNotEmpty(accountNumber)){
            view.showFieldError("Beneficiary account number.");
            return;
        }else if (!inputValidator.isNotEmpty(ifscCode)){
            view.showFieldError("IFSCode.");
            return;
        }
        // The key is built before the body and sent alongside the encrypted data.
        KeyDataBuilder keyDataBuilder = new KeyDataBuilder();
        String key = keyDataBuilder.build();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BeneficiaryName",beneficiaryName);
            jsonObject.put("Bank",SenderSession.bankNameText);
            jsonObject.put("SenderName",SenderSession.senderName);
            jsonObject.put("AccountNumber",accountNumber);
            jsonObject.put("SenderId",SenderSession.senderId);
            jsonObject.put("SenderMobileNumber",SenderSession.senderMobileNumber);
            jsonObject.put("IFSC",ifscCode);
            jsonObject.put("IPAddress", UserSession.ipAddress);
            String request = jsonObject.toString();
            logger.validate("verify initially bene Account request",request);
            String data = aesCipher.encrypt(request);
            // If encrypt returns an empty string, the view gets onEmptyResponse and no request is
            // sent; all five request methods follow this rule.
            if (data.equals("")) {
                view.onEmptyResponse();
            } else {

                BeneficiaryRequestTask beneficiaryRequestTask = new BeneficiaryRequestTask();
                // This request sets addBeneficiaryCallback, not responseHandler.
                beneficiaryRequestTask.addBeneficiaryCallback = this;
                beneficiaryRequestTask.verifyBeneficiaryAccount(data, key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sender ID, a valid mobile number and pin code, and beneficiaryIdText must all be present;
     * the adapter's resend button stores that ID just before calling. The name, account and IFSC
     * arguments are validated but are not part of the body.
     */
    @Override
    public void resendOtp(String beneficiaryName, String  bankName, String accountNumber, String ifscCode) {
        InputValidator inputValidator = new InputValidator();
        if (!inputValidator.isNotEmpty(SenderSession.senderId)){
            view.showFieldError("SenderID.");
            return;
        }else if (!inputValidator.isValidMobileNumber(SenderSession.senderMobileNumber)){
            view.showFieldError("Sender mobile number.");
            return;
        }else if (!inputValidator.isValidPinCode(SenderSession.senderPinCode)){
            view.showFieldError("Sender PinCode.");
            return;
        }else if (!inputValidator.isNotEmpty(SenderSession.beneficiaryIdText)){
            view.showFieldError("Beneficiary ID.");
            return;
        }else if (!inputValidator.isNotEmpty(beneficiaryName)){
            view.showFieldError("Beneficiary name.");
            return;
        }else if (!inputValidator.isNotEmpty(accountNumber)){
            view.showFieldError("Account number.");
            return;
        }else if (!inputValidator.isNotEmpty(ifscCode)){
            view.showFieldError("IFSCode.");
            return;
        }
        // the bank name is checked, but its result does not stop the request
        inputValidator.isNotEmpty(bankName);
      KeyDataBuilder keyDataBuilder = new KeyDataBuilder();
      String key = keyDataBuilder.build();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SenderID", SenderSession.senderId);
            // The key is sent exactly as written; renaming it changes the request the server
            // receives, and verifyOtp uses the same spelling.
            jsonObject.put("BenficiaryID", SenderSession.beneficiaryIdText);
            String request = jsonObject.toString();
            logger.validate("resend OTP request", request);
            String data = aesCipher.encrypt(request);
            if (data.equals("")) {
                view.onEmptyResponse();
            } else {
                BeneficiaryRequestTask beneficiaryRequestTask = new BeneficiaryRequestTask();
                beneficiaryRequestTask.addBeneficiaryCallback = this;
                beneficiaryRequestTask.resendOtp(data, key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void checkSenderNumber() {
        InputValidator iv = new InputValidator();
        // Only the format of the trimmed view number is checked locally, and no
        // request is made.
        if (iv.isValidMobileNumber(view.getSenderMobileNumber().trim())) {
            view.onValidSenderNumber();
        } else {
            view.onInvalidSenderNumber();
        }
    }

    /**
     * The decrypted text is parsed into SenderDetails with Gson; malformed text throws, and the
     * exception is caught and only printed.
     */
    @Override
    public void handleSenderDetailsResponse(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("senderDetailsResponse", data);
            if (data == null || data.isEmpty() || data.equals("[]")) {
                view.onEmptyResponse();
            } else {
                Gson gson = new Gson();
                SenderDetails senderDetails = gson.fromJson(data, SenderDetails.class);
                if (senderDetails == null) {
                    view.onEmptyResponse();
                } else {
                    view.showSenderDetails(senderDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validity is judged on SenderSession.senderMobileNumber, while the body carries the number
     * read from the view. For an invalid session number the progress is hidden before
     * onInvalidSenderNumber.
     */
    @Override
    public void requestBeneficiaryList() {
        InputValidator iv = new InputValidator();
        if (!iv.isValidMobileNumber(SenderSession.senderMobileNumber)){
            view.hideProgress();
            view.onInvalidSenderNumber();
        }else {
            KeyDataBuilder keyDataBuilder = new KeyDataBuilder();
            String key = keyDataBuilder.build();
            AesCipher aesCipher = new AesCipher();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SenderMobileNumber", view.getSenderMobileNumber());
                String request = jsonObject.toString();
                logger.validate("request", request);
                String data = aesCipher.encrypt(request);
                // Both the plain body and its encrypted form are logged for this request.
                logger.validate("encrypted String", data);
                if (data.equals("")) {
                    view.onEmptyResponse();
                } else {
                    BeneficiaryRequestTask beneficiaryRequestTask = new BeneficiaryRequestTask();
                    // Beneficiary list replies report back through responseHandler.
                    beneficiaryRequestTask.responseHandler = this;
                    beneficiaryRequestTask.fetchBeneficiaryList(data, key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The response is shown as given, without decrypting it as the other failure handlers do.
     */
    @Override
    public void handleFailure(String response) {
        view.showError(response);
    }
    /**
     * Sends the sender ID and deleteBeneficiaryId. The else-if chain means exactly one outcome: a
     * single field error or one request.
     */
    @Override
    public void deleteBeneficiary() {
        InputValidator iv = new InputValidator();
        // Delete reads deleteBeneficiaryId, which the adapter's delete confirmation sets. It does
        // not read beneficiaryIdText.
        if (!iv.isNotEmpty(SenderSession.senderId)) {
            view.showFieldError("SenderID.");
        } else if (!iv.isNotEmpty(SenderSession.deleteBeneficiaryId)) {
            view.showFieldError("Beneficiary ID.");
        } else {
            KeyDataBuilder keyDataBuilder = new KeyDataBuilder();
            String key = keyDataBuilder.build();
            AesCipher aesCipher = new AesCipher();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SenderId", SenderSession.senderId);
                jsonObject.put("BeneficiaryId", SenderSession.deleteBeneficiaryId);

                String request = jsonObject.toString();
                logger.validate("beneficiary delete request", request);
                String data = aesCipher.encrypt(request);
                if (data.equals("")) {
                    view.onEmptyResponse();
                } else {
                    BeneficiaryRequestTask beneficiaryRequestTask = new BeneficiaryRequestTask();
                    beneficiaryRequestTask.responseHandler = this;
                    beneficiaryRequestTask.deleteBeneficiary(data, key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Only a null decrypted text gets the fallback message; an empty string is passed to showError
     * as is.
     */
    @Override
    public void handleVerifyAccountFailure(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("verifyBeneAccountFailResponse", data);
            if (data == null) {
                data="Unable to verify beneficiary account";
            }
            view.showError(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No local validation: the view's number is sent under "MobileNumber" whatever its format,
     * while requestBeneficiaryList uses "SenderMobileNumber".
     */
    @Override
    public void requestSenderDetails() {

            KeyDataBuilder keyDataBuilder = new KeyDataBuilder();
            String key = keyDataBuilder.build();
            AesCipher aesCipher = new AesCipher();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MobileNumber", view.getSenderMobileNumber());
                String request = jsonObject.toString();
                logger.validate("request", request);
                String data = aesCipher.encrypt(request);
                logger.validate("encrypted String", data);
                if (data.equals("")) {
                    view.onEmptyResponse();
                } else {
                    BeneficiaryRequestTask beneficiaryRequestTask = new BeneficiaryRequestTask();
                    beneficiaryRequestTask.responseHandler = this;
                    beneficiaryRequestTask.fetchSenderDetails(data, key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * The status is compared with "SUCCESS" ignoring case, so "success" also counts. This is the
     * only handler whose catch informs the view: a parse error, or a null status throwing on
     * equalsIgnoreCase, ends in Messages.defaultMessage.
     */
    @Override
    public void handleVerifyAccountResponse(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("verifyBeneAccountResponse", data);
            if (data == null || data.isEmpty() || data.equals("[]")) {
                view.onEmptyResponse();
            } else {
                Gson gson = new Gson();
                TransferResponse transferResponse = gson.fromJson(data, new TypeToken<TransferResponse>() {
                        }.getType());

                        if (transferResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                            view.showVerifyAccountSuccess(transferResponse);
                        } else {
                            view.showError(transferResponse.getMessage());
                        }

            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(Messages.defaultMessage);
        }
    }


    /**
     * The log tag is the same one used by the sender-details and list failure handlers, so those
     * log lines cannot be told apart by tag.
     */
    @Override
    public void handleDeleteBeneficiaryFailure(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("senderDetailsFailResponse", data);
            if (data == null) {
                data="Unable to delete beneficiary";
            }
            view.showError(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Matching is by case-insensitive substring, so "Error: SENDER NOT FOUND." goes to
     * onSenderNotFound, and any other text is shown as an error.
     */
    @Override
    public void handleSenderDetailsError(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("senderDetailsFailResponse", data);
            if (data == null || data.isEmpty() || data.equals("[]")) {
                view.onEmptyResponse();
            } else {
                if (data.toLowerCase().contains("Sender not found".toLowerCase())) {
                    view.onSenderNotFound();
                } else {
                    view.showError(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void verifyOtp(String otp) {
        InputValidator iv = new InputValidator();
        // The same session IDs as resendOtp must be present. The OTP only has to be non-empty
        // here, and no length or digit check applies.
        if (!iv.isNotEmpty(SenderSession.senderId)) {
            view.showFieldError("SenderID.");
        }  else if (!iv.isNotEmpty(SenderSession.beneficiaryIdText)) {
            view.showFieldError("Beneficiary ID.");
        }   else if (!iv.isNotEmpty(otp)) {
            view.showFieldError("OTP.");
        } else {
            KeyDataBuilder keyDataBuilder = new KeyDataBuilder();
            String key = keyDataBuilder.build();
            AesCipher aesCipher = new AesCipher();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("OTP", otp);
                jsonObject.put("SenderID", SenderSession.senderId);
                jsonObject.put("BenficiaryID", SenderSession.beneficiaryIdText);
                String request = jsonObject.toString();
                // This is the only request whose plain body is not logged before encryption.
                String data = aesCipher.encrypt(request);
                if (data.equals("")) {
                    view.onEmptyResponse();
                } else {
                    VerifyOtpTask task = new VerifyOtpTask();
                    // Sets VerifyOtpTask's own callback field instead of a BeneficiaryRequestTask.
                    task.callback = this;
                    task.verifyOtp(data, key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Such replies are discarded with no log and no view call.
     */
    @Override
    public void handleUnusedResponse(String result) {

    }

    /**
     * The decrypted text goes to the view unparsed.
     */
    @Override
    public void handleVerifyOtpResponse(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("getVerifyOTPResponse", data);
            if (data == null || data.isEmpty() || data.equals("[]")) {
                view.onEmptyResponse();
            } else {
                view.showOtpVerificationResult(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The decrypted text goes to showDeleteResult unparsed.
     */
    @Override
    public void handleDeleteBeneficiaryResponse(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("senderDetailsResponse", data);
            if (data == null || data.isEmpty() || data.equals("[]")) {
                view.onEmptyResponse();
            } else {
                view.showDeleteResult(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any non-empty failure text is shown as an error without matching any phrase.
     */
    @Override
    public void handleResendOtpFailure(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("getResendOTPResponse", data);
            if (data == null || data.isEmpty() || data.equals("[]")) {
                view.onEmptyResponse();
            } else {
                view.showError(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A reply containing "beneficiary not found", in any case, goes to onBeneficiaryNotFound;
     * other text is shown as an error.
     */
    @Override
    public void handleBeneficiaryListFailure(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("senderDetailsFailResponse", data);
            if (data == null || data.isEmpty() || data.equals("[]")) {
                view.onEmptyResponse();
            } else {
                if (data.toLowerCase().contains("Beneficiary not found".toLowerCase())) {
                    view.onBeneficiaryNotFound();
                } else {
                    view.showError(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Such replies are discarded, the same as in handleUnusedResponse.
     */
    @Override
    public void handleIgnoredResponse(String result) {

    }

    /**
     * Even on the success path the reply must contain the OTP-sent phrase, compared ignoring case;
     * any other success text is shown as an error.
     */
    @Override
    public void handleResendOtpSuccess(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("getResendOTPResponse", data);
            if (data == null || data.isEmpty() || data.equals("[]")) {
                view.onEmptyResponse();
            } else {
                if (data.toLowerCase().contains("OTP has been sent on your registered mobile number".toLowerCase())) {
                    view.showOtpSent(data);
                } else {
                    view.showError(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text containing "OTP invalid" goes to showInvalidOtp; any other failure text goes to
     * showOtpVerificationResult, the same method the success path uses.
     */
    @Override
    public void handleVerifyOtpFailure(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("getVerifyOTPFailResponse", data);
            if (data == null || data.isEmpty() || data.equals("[]")) {
                view.onEmptyResponse();
            } else {
                if (data.toLowerCase().contains("OTP invalid".toLowerCase())) {
                    view.showInvalidOtp(data);
                } else {
                    view.showOtpVerificationResult(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON array is parsed into a list of Beneficiary through a TypeToken. An exact "[]" is
     * routed to onEmptyResponse before parsing, and a null result from Gson is reported as a field
     * error.
     */
    @Override
    public void handleBeneficiaryListResponse(String result) {
        AesCipher aesCipher = new AesCipher();
        try {
            String data = aesCipher.decrypt(result);
            logger.validate("senderDetailsResponse", data);
            if (data == null || data.isEmpty() || data.equals("[]")) {
                view.onEmptyResponse();
            } else {
                Gson gson = new Gson();
                List<Beneficiary> beneficiaries = gson.fromJson(data, new TypeToken<List<Beneficiary>>() {
                }.getType());
                if (beneficiaries == null) {
                    view.showFieldError("beneficiary list.");
                } else {
                    view.showBeneficiaries(beneficiaries);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
