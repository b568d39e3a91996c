/*
 * Form values the stock-request presenter reads, and the error, progress, success and confirmation
 * dialogs it opens.
 */
package co.rentaria.stockRequest;

public interface StockRequestView {
    String getUserID();
    String getBankName();
    String getAmount();
    String getPaymentMode();
    String getUtrNumber();
    String getRemark();

    void showError(String errorMsg);
    void showAmountError();
    void showRemarkError();
    void showBankError();
    void showProgress();
    void hideProgress();
    void showSuccess(String message);
    void showConfirmDialog();

}
