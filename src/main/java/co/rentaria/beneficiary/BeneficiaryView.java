/*
 * Declares what the presenter can ask of the screen: show an error, an empty or not-found state,
 * or the outcome of each request, and read the sender's mobile number as entered. showFieldError
 * receives a field label ending in a period, such as "SenderID.".
 */
package co.rentaria.beneficiary;

import co.rentaria.allEDMT.aAddSenderBeneficiary.model.TransferResponse;
import co.rentaria.transfer.beneficiary.model.Beneficiary;
import co.rentaria.transfer.beneficiary.model.SenderDetails;

import java.util.List;

public interface BeneficiaryView {
    void showError(String message);
    void onEmptyResponse();
    void onValidSenderNumber();
    void onInvalidSenderNumber();
    void onSenderNotFound();

    void showVerifyAccountSuccess(TransferResponse transferResponse);

    void showOtpSent(String message);

    void showDeleteResult(String message);

    void showBeneficiaries(List<Beneficiary> beneficiaries);

    void showInvalidOtp(String result);

    void showOtpVerificationResult(String verifyOtpResponse);

    String getSenderMobileNumber();

    void hideProgress();

    void onBeneficiaryNotFound();

    void showSenderDetails(SenderDetails senderDetails);

    void showFieldError(String fieldName);
}
