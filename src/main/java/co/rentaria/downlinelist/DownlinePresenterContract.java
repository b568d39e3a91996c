package co.rentaria.downlinelist;

/**
 * Presenter side of the downline screen. The on...Response methods receive encrypted payloads.
 */
public interface DownlinePresenterContract {
    public void hideLoading();
    public void showMessage(String message);
    public void fetchDownlines();
    public void onMessageResponse(String response);
    public void onDownlineResponse(String response);

}
