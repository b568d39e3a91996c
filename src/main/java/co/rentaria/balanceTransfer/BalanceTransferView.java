/*
 * Lets a BalanceTransferPresenter read a screen's inputs and drive its feedback.
 * BalanceReverseActivity, BalanceTransferFragment and WalletToWalletTransferActivity implement it
 * with transaction codes RE, T and W, and return null or "" for fields they lack.
 */
package co.rentaria.balanceTransfer;

import co.rentaria.model.UserInfo;

import java.util.ArrayList;

public interface BalanceTransferView {

    public String getTransferType();
    public String getParentId();
    public Integer getSelectedTypePosition();
    public void showSelectMemberError();
    public String getOpeningBalance();
    public String getSenderId();
    public String getMemberId();
    public void showLoading();
    public void showMessage(String message);
    public void hideLoading();
    public void showResult(String message);
    public void showAmountError();
    public void showConfirmDialog();
    public String getAmount();
    public void showSuggestions(ArrayList<UserInfo> suggestions);
    public String getTransactionCode();
    public void showTypeError();
    public String getContactInput();
}
