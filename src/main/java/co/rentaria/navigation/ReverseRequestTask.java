/*
 * Sends a balance-reverse report request and reports the outcome to a BalanceReportPresenter. The
 * listener field must be set before sendRequest. Each call builds its own ApiClient and enqueues
 * one request, and the callback always hides progress first, then delivers exactly one of a report
 * body, a failure body or a message.
 */
package co.rentaria.navigation;

import co.rentaria.model.ResponseMessage;
import co.rentaria.network.api.service.ApiClient;
import co.rentaria.report.balanceReport.BalanceReportPresenter;
import co.rentaria.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the balance report's Reverse request (key BalanceReverseReport) and hands the outcome to
 * the listener as ScreenRouter does for the other two balance reports.
 */
public class ReverseRequestTask {

    /**
     * Must be assigned before sendRequest; both callback paths call it.
     */
    public BalanceReportPresenter listener;

    public void sendRequest(String encrData, String keyData) {
        ApiClient.ApiClientHolder.create(ApiClient.class).balanceReverseReport(encrData, keyData).enqueue(new Callback<ResponseMessage>() {
            @Override
            public void onResponse(Call<ResponseMessage> call, Response<ResponseMessage> response) {
                // Runs before any outcome, so the progress indicator is hidden on every path.
                listener.hideProgress();
                // Non-200 codes are split three ways: 500 and 404 get their own texts, and any
                // other code, such as 401, gets the default text.
                if (response.code() == 200) {
                    ResponseMessage message = response.body();
                    // SUCCESS matches in any case and FAILURE only exactly; an empty body or any
                    // other status shows the status text itself.
                    if (message.getStatus().equalsIgnoreCase("SUCCESS") && !message.getBody().equals("")) {
                        listener.handleReportBody(message.getBody());
                    } else if (message.getStatus().equals("FAILURE") && !message.getBody().equals("")) {
                        listener.handleFailureResponse(message.getBody());
                    } else {
                        listener.showMessage(message.getStatus());
                    }
                } else if (response.code() == 500) {
                    listener.showMessage(Messages.serverErrorMessage);
                } else if (response.code() == 404) {
                    listener.showMessage(Messages.notFoundMessage);
                } else {
                    listener.showMessage(Messages.defaultMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseMessage> call, Throwable throwable) {
                // A network or conversion failure also hides progress first and then shows the
                // fallback text, whatever the cause.
                listener.hideProgress();
                listener.showMessage(Messages.fallbackMessage);
            }
        });
    }
}
