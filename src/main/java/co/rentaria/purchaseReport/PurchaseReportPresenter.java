package co.rentaria.purchaseReport;

/**
 * Callbacks for the purchase report screen; both handle methods receive encrypted bodies.
 */
public interface PurchaseReportPresenter {
    void requestReport();

    void handleReportResponse( String encryptedBody);

    void handleBodyResponse(String encryptedBody);

    void hideLoading();

    void showMessage(String text);
}
