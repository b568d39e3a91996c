/*
 * Receives the three outcomes MoneyTransferClient reports for a transfer request.
 */
package co.rentaria.allEDMT.aMoneyTransfer.callback;

public interface TransferCallback {
    public void onSuccess(String message);
    public void onFailure(String message);
    public void onError(String errorMessage);
}
