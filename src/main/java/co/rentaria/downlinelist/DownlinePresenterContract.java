package co.rentaria.downlinelist;

/**
 * Presenter side of the downline screen. Its ...Response methods receive encrypted payloads.
 */
public interface DownlinePresenterContract {
    public void hideLoading();
    public void showMessage(String message);
    public void fetchDownlines();
    public void handleFailureResponse(String response);
    public void onDownlineResponse(String response);

}
