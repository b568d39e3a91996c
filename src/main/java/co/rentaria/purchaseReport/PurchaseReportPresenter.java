/*
 * Actions the purchase report screen calls, plus its response handlers.
 */
package co.rentaria.purchaseReport;

public interface PurchaseReportPresenter {
    void requestReport();

    void handleFailureResponse( String encryptedBody);

    void handleReportBody(String encryptedBody);

    void hideLoading();

    void showMessage(String text);
}
