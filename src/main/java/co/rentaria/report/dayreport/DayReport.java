/*
 * DayReportActivity implements it and hands itself to ScreenRouter, which answers each report
 * request through these calls.
 */
package co.rentaria.report.dayreport;

/** What ScreenRouter calls back for the DayReport key; both handle methods receive encrypted bodies. */
public interface DayReport {

    void hideProgress();

    void showMessage(String message);

    void handleFailureResponse(String encryptedBody);

    void handleReport(String encryptedBody);
}
