package co.rentaria.balanceTransfer;

/**
 * Each screen builds BalanceTransferPresenterImpl with itself as the view. Only the wallet screen
 * skips fetchMembers().
 */
public interface BalanceTransferPresenter {
    public void fetchMembers();
    public void validateTransfer();
    public void handleFailureResponse(String response);
    public void searchMember();
    public void showError(String errorMessage);
    public void handleMemberListResponse(String response);
    public void confirmTransfer();
    public void handleTransferResponse(String response);
    public void hideProgress();

    void validateReversal();

    void confirmReversal();
}
