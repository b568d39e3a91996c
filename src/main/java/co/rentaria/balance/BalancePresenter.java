/*
 * fetchBalance starts the request; handleBalance and handleFailureResponse each take the encrypted
 * reply body of one outcome.
 */
package co.rentaria.balance;

/** Fetches the logged-in user's balances (key CheckAvailableBalance) for a BalanceView. */
public interface BalancePresenter {
    void fetchBalance();

    void hideProgress();

    void showMessage(String message);

    void handleBalance(String body);

    void handleFailureResponse(String body);
}
