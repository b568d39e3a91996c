/*
 * Sends the encrypted OTP and key data through a new ApiClient and routes each outcome to the
 * callback field.
 */
package co.rentaria.allEDMT.aAddSenderBeneficiary.api;

import co.rentaria.network.api.service.ApiClient;
import co.rentaria.transfer.beneficiary.api.BeneficiaryRequestTask;

/** Sends a beneficiary OTP for verification and hands the reply to the callback. */
public class VerifyOtpTask {
    /**
     * Set this before verifyOtp runs; binding the method references on a null callback throws
     * NullPointerException.
     */
    public AddBeneficiaryCallback callback;

    public void verifyOtp(String encrData, String keyData) {
        BeneficiaryRequestTask.send(ApiClient.ApiClientHolder.create(ApiClient.class).verifyOtp(encrData, keyData),
                callback::handleVerifyOtpResponse, callback::handleVerifyOtpFailure, callback::handleFailure);
    }
}
