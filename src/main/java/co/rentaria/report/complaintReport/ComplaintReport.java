/*
 * ComplaintReportActivity implements it and hands itself to ScreenRouter, which answers the list
 * request through these four calls.
 */
package co.rentaria.report.complaintReport;

/** What ScreenRouter calls back for the ViewComplaint key; both handle methods receive encrypted bodies. */
public interface ComplaintReport {

    void hideProgress();

    void showMessage(String message);

    void handleFailureResponse(String encryptedBody);

    void handleComplaintList(String encryptedBody);
}
