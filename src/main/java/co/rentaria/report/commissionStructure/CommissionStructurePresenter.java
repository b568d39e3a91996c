/*
 * Presenter contract for loading the commission structure and handling its decrypted reply or
 * error.
 */
package co.rentaria.report.commissionStructure;

public interface CommissionStructurePresenter {

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void loadCommissions();

    void handleResponse(String response);

    void handleError(String errorBody);
}
