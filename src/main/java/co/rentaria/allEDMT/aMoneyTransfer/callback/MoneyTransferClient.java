package co.rentaria.allEDMT.aMoneyTransfer.callback;

import co.rentaria.logging.InputValidator;
import co.rentaria.model.ResponseMessage;
import co.rentaria.network.api.service.ApiClient;
import co.rentaria.userContent.Messages;

import h.b_2;
import h.d_2;
import h.r;

public class MoneyTransferClient {
    /**
     * Must be set before the reply arrives. On the response path a missing listener throws, and
     * the exception is caught and only printed. The failure path has no such catch.
     */
    public TransferCallback listener = null;

    public void requestTransfer(String mobileNo, String amount) {
        ApiClient.ApiClientHolder.create(ApiClient.class).transfer(mobileNo, amount).a(new d_2<ResponseMessage>() {
            @Override
            public void a(b_2<ResponseMessage> apiCall, r<ResponseMessage> retrofitResult) {
                try {
                    InputValidator logger = new InputValidator();
                    int responseCode = retrofitResult.b();
                    // Any HTTP code other than 200 reports the generic error, and the body is
                    // ignored.
                    if (responseCode == 200) {
                        // A SUCCESS or FAILURE status with an empty body counts as neither. It
                        // falls through to onError, which receives the raw status text.
                        if (retrofitResult.a().getStatus().equalsIgnoreCase("SUCCESS") && !retrofitResult.a().getBody().equals("")) {
                            logger.validate("onResponseBody", retrofitResult.a().getBody());
                            listener.onSuccess(retrofitResult.a().getBody());
                        } else if (retrofitResult.a().getStatus().equalsIgnoreCase("FAILURE") && !retrofitResult.a().getBody().equals("")) {
                            listener.onFailure(retrofitResult.a().getBody());
                        } else {
                            listener.onError(retrofitResult.a().getStatus());
                        }
                    } else {
                        listener.onError(Messages.DEFAULT_ERROR);
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ResponseMessage> apiCall, Throwable throwable) {
                InputValidator logger = new InputValidator();
                logger.validate("onFailure", throwable.getMessage());
                // Network failures log the throwable's message but hand the listener only the
                // default error.
                listener.onError(Messages.DEFAULT_ERROR);
            }
        });
    }
}
