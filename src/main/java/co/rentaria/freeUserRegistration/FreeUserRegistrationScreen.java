/*
 * The callbacks a registration request reports to: progress is hidden, then either a message or
 * the raw response text arrives.
 */
package co.rentaria.freeUserRegistration;

/**
 * What ScreenRouter calls on the Add User screen for the "FreeUserRegistration" key. The success
 * and the failure body both go to handleResponse.
 */
public interface FreeUserRegistrationScreen {
    void hideProgress();

    void showMessage(String message);

    void handleResponse(String response);
}
