package co.rentaria.balanceTransfer;

/**
 * Each screen builds BalanceTransferPresenterImpl with itself as the view. Only the wallet screen
 * skips attach().
 */
public interface BalanceTransferPresenter {
    public void attach();
    public void loadContacts();
    public void searchContact(String contactNo);
    public void searchMember();
    public void showError(String errorMessage);
    public void setMemberName(String memberName);
    public void confirmTransfer();
    public void setAmount(String contactNo);
    public void detach();

    void submitReversal();

    void confirmReversal();
}
