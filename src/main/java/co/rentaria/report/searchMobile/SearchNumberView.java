/*
 * What the number-search presenter needs from its screen: the typed number, dialogs, progress and
 * results.
 */
package co.rentaria.report.searchMobile;

import java.util.ArrayList;

public interface SearchNumberView {
    void showInvalidNumber();
    void showProgress();
    void showError(String errorMsg);
    void hideProgress();
    void showResults(ArrayList<SearchResult> transactions);
    String getNumber();
}
