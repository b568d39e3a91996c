/*
 * Callbacks the presenter uses to read the amount and transfer type from the screen and to report
 * validation errors, server messages and the transfer result.
 */
package co.rentaria.allEDMT.aMoneyTransfer;

import co.rentaria.allEDMT.aAddSenderBeneficiary.model.TransferResponse;

public interface TransferView {
    String  getTransferType();
    void onDataError();
    void onError(String response);
    void onTransferSuccess(TransferResponse response);
    void showAmountError();
    void showMessageDialog (String message);
    void showConfirmDialog ();
    void onFetchError(String message);
    String getAmount();
    void showTransferTypeError();
}
