/*
 * Screen operations the presenter uses: getters for the chosen dates and type, and calls that show
 * loading, errors, messages and results.
 */
package co.rentaria.purchaseReport;

import co.rentaria.model.BalanceTransferDetail;

import java.util.ArrayList;

public interface PurchaseReportView {
    void hideLoading();

    void showMessage(String text);

    void showReport(ArrayList<BalanceTransferDetail> transferList);

    void showLoading();

    void showFromDateError();

    String getSelectedType();

    String getFromDate();

    String getToDate();

    void showToDateError();
}
