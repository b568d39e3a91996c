/*
 * Sends the money-transfer sender and beneficiary calls through Retrofit and sorts each reply for
 * a handler object set by the caller. The first three requests report to responseHandler and the
 * last two to addBeneficiaryCallback. The matching field must be set before the call, since a
 * method reference taken on a null field throws at once. Each public method gets the service from
 * ApiClientHolder and passes three handler references to send, which enqueues the call and picks
 * one of them for each reply.
 */
package co.rentaria.transfer.beneficiary.api;

import co.rentaria.allEDMT.aAddSenderBeneficiary.api.AddBeneficiaryCallback;
import co.rentaria.beneficiary.BeneficiaryResponseHandler;
import co.rentaria.model.ResponseMessage;
import co.rentaria.network.api.service.ApiClient;
import co.rentaria.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the sender and beneficiary requests and hands each reply to its handler: SUCCESS with a
 * body to the success handler, FAILURE with a body to the failure handler, any other status text
 * as a message.
 */
public class BeneficiaryRequestTask {
    /**
     * Receives the sender, list and delete outcomes; it must be set before those three calls.
     */
    public BeneficiaryResponseHandler responseHandler;
    /**
     * Receives the account-verification and resend-OTP outcomes; it must be set before those two
     * calls.
     */
    public AddBeneficiaryCallback addBeneficiaryCallback;

    /** Receives one outcome of a request. */
    public interface Handler {
        /**
         * Receives a reply body, a status text or a fixed message, depending on which branch of
         * send calls it.
         */
        void handle(String text);
    }

    /** Sender lookup by mobile number. */
    public void fetchSenderDetails(String encrData, String keyData) {
        send(api().senderDetails(encrData, keyData), responseHandler::handleSenderDetailsResponse,
                responseHandler::handleSenderDetailsError, responseHandler::onError);
    }

    /** The beneficiaries of the sender. */
    public void fetchBeneficiaryList(String encrData, String keyData) {
        send(api().beneficiaryList(encrData, keyData), responseHandler::handleBeneficiaryListResponse,
                responseHandler::handleBeneficiaryListFailure, responseHandler::onError);
    }

    public void deleteBeneficiary(String encrData, String keyData) {
        send(api().deleteBeneficiary(encrData, keyData), responseHandler::handleDeleteBeneficiaryResponse,
                responseHandler::handleDeleteBeneficiaryFailure, responseHandler::onError);
    }

    public void verifyBeneficiaryAccount(String encrData, String keyData) {
        send(api().verifyBeneficiaryAccount(encrData, keyData), addBeneficiaryCallback::handleVerifyAccountResponse,
                addBeneficiaryCallback::handleVerifyAccountFailure, addBeneficiaryCallback::handleFailure);
    }

    public void resendOtp(String encrData, String keyData) {
        send(api().resendOtp(encrData, keyData), addBeneficiaryCallback::handleResendOtpSuccess,
                addBeneficiaryCallback::handleResendOtpFailure, addBeneficiaryCallback::handleFailure);
    }

    private static ApiClient api() {
        return ApiClient.ApiClientHolder.create(ApiClient.class);
    }

    /** Routes the reply of one call to the success, failure or message handler. */
    public static void send(Call<ResponseMessage> call, final Handler success, final Handler failure, final Handler message) {
        // enqueue returns at once, and Retrofit delivers the callback later, on the Android main
        // thread.
        call.enqueue(new Callback<ResponseMessage>() {
            @Override
            public void onResponse(Call<ResponseMessage> apiCall, Response<ResponseMessage> response) {
                ResponseMessage body = response.body();
                // A non-200 code, a missing body or a missing status gives the default message;
                // for example, a 500 reply or a 200 reply without Status.
                if (response.code() != 200 || body == null || body.getStatus() == null) {
                    message.handle(Messages.defaultMessage);
                } else if (body.getStatus().equalsIgnoreCase("SUCCESS") && body.getBody() != null && !body.getBody().isEmpty()) {
                    success.handle(body.getBody());
                } else if (body.getStatus().equals("FAILURE") && body.getBody() != null && !body.getBody().isEmpty()) {
                    failure.handle(body.getBody());
                } else {
                    // Any other status, or a known status with an empty body, is shown as the
                    // message itself; for example, "SUCCESS" with an empty body shows "SUCCESS".
                    message.handle(body.getStatus());
                }
            }

            @Override
            public void onFailure(Call<ResponseMessage> apiCall, Throwable throwable) {
                // A network error or a reply that cannot be converted ends here, with the
                // unreachable-server text.
                message.handle(Messages.fallbackMessage);
            }
        });
    }
}
