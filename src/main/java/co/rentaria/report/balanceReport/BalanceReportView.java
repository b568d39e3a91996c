/*
 * Contract the balance report screen fulfils, so the presenter can read the chosen dates and type
 * and drive progress, messages and the result list.
 */
package co.rentaria.report.balanceReport;

import co.rentaria.model.TransactionDetail;

import java.util.ArrayList;

public interface  BalanceReportView {

    void showProgress();

    void showMessage(String message);

    void showReport(ArrayList<TransactionDetail> arrayList);

    void hideProgress();

    void showFromDateError();

    String getTransactionType();

    String getFromDate();

    String getToDate();

    void showToDateError();
}
