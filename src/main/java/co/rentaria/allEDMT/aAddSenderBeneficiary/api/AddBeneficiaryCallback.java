/*
 * Declares the outcome handlers that a beneficiary request task calls back into. VerifyOtpTask,
 * for one, binds handleVerifyOtpResponse, handleVerifyOtpFailure and handleFailure as its three
 * handlers.
 */
package co.rentaria.allEDMT.aAddSenderBeneficiary.api;

/**
 * Handlers for the replies of the beneficiary account verification, the OTP resend and the OTP
 * verification. Each gets the reply's body as it came (encrypted); handleFailure gets a message to
 * show.
 */
public interface AddBeneficiaryCallback {
    void handleVerifyAccountResponse(String result);

    void handleVerifyAccountFailure(String result);

    void handleResendOtpSuccess(String result);

    void handleResendOtpFailure(String result);

    void handleVerifyOtpResponse(String result);

    void handleVerifyOtpFailure(String result);

    void handleUnusedResponse(String result);

    void handleIgnoredResponse(String result);

    /**
     * VerifyOtpTask passes this as the third handler to BeneficiaryRequestTask.send.
     */
    void handleFailure(String response);
}
