package co.rentaria.report.StockReport;

import co.rentaria.model.BillRecord;

import java.util.ArrayList;

/**
 * View for the stock report.
 * Shows progress, messages and the parsed stock list.
 */

public interface StockReportView {

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    /**
     * Receives the parsed records. The presenter calls it only with a non-null list.
     */
    void showStockList(ArrayList<BillRecord> list);
}
