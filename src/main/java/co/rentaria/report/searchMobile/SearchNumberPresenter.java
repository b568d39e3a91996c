/*
 * Callbacks for ending progress and turning an encrypted reply into results or an error.
 */
package co.rentaria.report.searchMobile;

public interface SearchNumberPresenter {
    void hideProgress();
    void decryptResponse(String response);
    void parseResults(String response);
    void showError(String errorMsg);
}
