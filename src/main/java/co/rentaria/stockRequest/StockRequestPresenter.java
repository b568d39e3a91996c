/*
 * Steps for validating, sending and answering a stock request, and for driving the screen's
 * dialogs.
 */
package co.rentaria.stockRequest;

public interface StockRequestPresenter {
    void validateAndSubmit();
    void sendRequest();
    void handleResponse(String encryptedResponse);
    void handleFailureResponse(String encryptedResponse);
    void showProgress();
    void hideProgress();
    void showError(String errorMsg);
}
