/*
 * UserActivationActivity implements it and hands itself to ScreenRouter before sending the
 * activation request.
 */
package co.rentaria.userActivation;

/**
 * What ScreenRouter calls on the User Activation screen for the "UserActivation" key. The success
 * and the failure body both go to handleResponse.
 */
public interface UserActivationScreen {
    void hideProgress();

    void showMessage(String message);

    void handleResponse(String response);
}
