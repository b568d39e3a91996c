package co.rentaria.report.balanceReport;

/**
 * handleFailureResponse and handleReportBody receive strings that the implementation decrypts.
 */
public interface  BalanceReportPresenter {

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void loadReport();

    void handleFailureResponse(String response);

    void handleReportBody(String body);
}
