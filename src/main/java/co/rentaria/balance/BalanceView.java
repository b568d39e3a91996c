/*
 * BalancePresenterImpl calls showBalances only with a non-null list decoded from the reply.
 */
package co.rentaria.balance;

import co.rentaria.model.BalanceInfo;

import java.util.ArrayList;

/** A screen that shows the logged-in user's balances. */
public interface BalanceView {
    void showBalances(ArrayList<BalanceInfo> balances);
}
