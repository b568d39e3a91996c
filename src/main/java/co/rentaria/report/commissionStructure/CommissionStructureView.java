/*
 * Screen contract the commission presenter drives: the loader, messages and the parsed commission
 * rows.
 */
package co.rentaria.report.commissionStructure;

import java.util.ArrayList;

public interface CommissionStructureView {

    void hideProgress();

    void showProgress();

    void showMessage(String message);

    void showCommissions(ArrayList<CommissionItem> arrayList);
}
