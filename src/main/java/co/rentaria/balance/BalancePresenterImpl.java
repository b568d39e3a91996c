/*
 * fetchBalance registers this presenter on a new ScreenRouter and sends an empty payload with
 * fresh key data. A success body is decrypted with AesCipher, parsed by Gson into a BalanceInfo
 * list and passed to the view. A failure body is decrypted and only logged. Any decrypt or parse
 * error is printed and swallowed, so the screen keeps what it showed.
 */
package co.rentaria.balance;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.logging.DebugLog;
import co.rentaria.model.BalanceInfo;
import co.rentaria.navigation.ScreenRouter;

import java.util.ArrayList;

/**
 * Asks the server for the logged-in user's balances (key CheckAvailableBalance) and hands the
 * decrypted list to the BalanceView.
 */
public class BalancePresenterImpl implements BalancePresenter {

    DebugLog logger = new DebugLog();
    BalanceView view;

    public BalancePresenterImpl(BalanceView view) {
        this.view = view;
    }

    /**
     * request the balances of the logged-in user; only the key data is sent
     */
    @Override
    public void fetchBalance() {
        String keyData = new KeyDataBuilder().build();
        ScreenRouter router = new ScreenRouter();
        // Set before sendRequest, so the router already holds this presenter when it sends.
        router.checkBalanceScreen = this;
        router.sendRequest("", keyData, "CheckAvailableBalance");
    }

    /**
     * The view has no progress of its own to stop.
     */
    @Override
    public void hideProgress() {
    }

    /**
     * The view has no message area, so the text is only logged.
     */
    @Override
    public void showMessage(String message) {
        logger.validate("Balance", message);
    }

    /**
     * decrypt the balance list and show it
     */
    @Override
    public void handleBalance(String body) {
        try {
            String response = new AesCipher().decrypt(body);
            // The anonymous TypeToken keeps the element type BalanceInfo, which a plain
            // ArrayList.class would lose to erasure.
            ArrayList<BalanceInfo> balances = new Gson().fromJson(response, new TypeToken<ArrayList<BalanceInfo>>() {
            }.getType());
            // Gson returns null for an empty response string, so nothing is shown in that case.
            if (balances != null) {
                view.showBalances(balances);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * decrypt the failure text and pass it on as the message
     */
    @Override
    public void handleFailureResponse(String body) {
        try {
            showMessage(new AesCipher().decrypt(body));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
