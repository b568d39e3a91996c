/*
 * Contract for loading the last transactions and turning encrypted replies into a list or an
 * error.
 */
package co.rentaria.report.lasttransaction;

public interface LastTransactionPresenter {
    void loadTransactions();
    void parseTransactions(String encryptedResponse);
    void showError(String errorMsg);
    void handleFailureResponse(String encryptedResponse);
    void reset();
}
