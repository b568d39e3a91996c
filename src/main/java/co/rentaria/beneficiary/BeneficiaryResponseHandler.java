/*
 * Declares both the entry points the screen calls to start work (verify, resend, list, delete,
 * sender details, OTP) and the handlers that receive each reply's result string;
 * BeneficiaryPresenter implements it.
 */
package co.rentaria.beneficiary;

public interface BeneficiaryResponseHandler {
    void onError(String result);
    void verifyBeneficiary(String beneficiaryName, String accountNumber,String ifscCode);
    void resendOtp(String beneficiaryName, String bankName, String accountNumber,String ifscCode);
    void checkSenderNumber();
    void handleSenderDetailsResponse(String result);
    void requestBeneficiaryList();
    void deleteBeneficiary();
    void requestSenderDetails();
    void handleDeleteBeneficiaryFailure(String result);
    void handleSenderDetailsError(String result);
    void verifyOtp(String otp);
    void handleDeleteBeneficiaryResponse(String result);
    void handleBeneficiaryListFailure(String result);
    void handleBeneficiaryListResponse(String result);
}
