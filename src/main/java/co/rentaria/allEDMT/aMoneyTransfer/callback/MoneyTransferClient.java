/*
 * Sends an encrypted transfer request through the shared Retrofit ApiClient and reports the
 * outcome to the TransferCallback held in the listener field. requestTransfer only enqueues the
 * call, and the result arrives later in onResponse or onFailure. Those sort it into onSuccess,
 * onFailure or onError.
 */
package co.rentaria.allEDMT.aMoneyTransfer.callback;

import co.rentaria.logging.DebugLog;
import co.rentaria.model.ResponseMessage;
import co.rentaria.network.api.service.ApiClient;
import co.rentaria.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransferClient {
    /**
     * Must be set by the caller before the reply to requestTransfer arrives, because both Retrofit
     * callbacks call it directly.
     */
    public TransferCallback listener = null;

    public void requestTransfer(String encrData, String keyData) {
        ApiClient.ApiClientHolder.create(ApiClient.class).transfer(encrData, keyData).enqueue(new Callback<ResponseMessage>() {
            @Override
            public void onResponse(Call<ResponseMessage> apiCall, Response<ResponseMessage> retrofitResult) {
                try {
                    DebugLog logger = new DebugLog();
                    int responseCode = retrofitResult.code();
                    if (responseCode == 200) {
                        // Status matching ignores case, and an empty body falls through to
                        // onError. For example, status SUCCESS with body "" ends in
                        // onError("SUCCESS").
                        if (retrofitResult.body().getStatus().equalsIgnoreCase("SUCCESS") && !retrofitResult.body().getBody().equals("")) {
                            logger.validate("onResponseBody", retrofitResult.body().getBody());
                            listener.onSuccess(retrofitResult.body().getBody());
                        } else if (retrofitResult.body().getStatus().equalsIgnoreCase("FAILURE") && !retrofitResult.body().getBody().equals("")) {
                            listener.onFailure(retrofitResult.body().getBody());
                        } else {
                            listener.onError(retrofitResult.body().getStatus());
                        }
                    } else {
                        listener.onError(Messages.defaultMessage);
                    }
                } catch (Exception exp) {
                    // An exception here, such as from a null body, is only printed, so no listener
                    // method is called.
                    exp.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseMessage> apiCall, Throwable throwable) {
                DebugLog logger = new DebugLog();
                logger.validate("onFailure", throwable.getMessage());
                listener.onError(Messages.defaultMessage);
            }
        });
    }
}
