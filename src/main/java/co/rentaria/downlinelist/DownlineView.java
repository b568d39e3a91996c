/*
 * Callbacks the downline presenter uses to drive the screen: the loading indicator, messages and
 * the fetched list.
 */
package co.rentaria.downlinelist;

import co.rentaria.model.UserBalance;

import java.util.ArrayList;

public interface DownlineView {
    public void hideLoading();
    public void showMessage(String message);
    public void showLoading();
    public void showDownlines(ArrayList<UserBalance> downlines);
}
