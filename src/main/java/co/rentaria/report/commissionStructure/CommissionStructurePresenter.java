package co.rentaria.report.commissionStructure;

/**
 * handleResponse receives a string that the implementation decrypts and parses into rows.
 */
public interface CommissionStructurePresenter {

    void showProgress();

    void hideProgress();

    void showMessage(String str);

    void loadCommissions();

    void handleResponse(String str);

    void handleError(String str);
}
