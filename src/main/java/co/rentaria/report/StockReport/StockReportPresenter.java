package co.rentaria.report.StockReport;

/**
 * Presenter for the stock report.
 * Requests the report and parses the responses into models.
 */

public interface StockReportPresenter {

    public void showMessage(String message);

    public void requestStockReport();

    public void hideProgress();

    /**
     * Decrypts a status response and shows it as a message.
     */
    public void parseStatus(String response);

    /**
     * Decrypts the stock list response and shows it as a list.
     */
    public void parseStockList(String response);
}
