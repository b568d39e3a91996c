/*
 * Calls the password and PIN screens make on their shared presenter: submit, sending password or
 * PIN changes, PIN reset, replies and navigation to login.
 */
package co.rentaria.changePassword;

public interface ChangePasswordPresenterContract {
    void hideProgress();

    void showMessage(String message);

    void onSubmit();

    void requestPinReset(String mobileNumber);

    void onSuccessResponse(String message);

    void onFailureResponse(String message);

    void goToLogin();

    void sendPasswordChange();

    void sendPinChange();
}
