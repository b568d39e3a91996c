/*
 * Callbacks the last-transaction presenter uses to hand records or an error message to the screen.
 */
package co.rentaria.report.lasttransaction;

import co.rentaria.model.BillReport;

import java.util.ArrayList;

public interface LastTransactionView {

    public void showError(String errorMsg);
    void showTransactions(ArrayList<BillReport> transactions);

}
