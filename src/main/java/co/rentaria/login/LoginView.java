/*
 * Callbacks that the login presenter drives: getters hand it the form input and the user type,
 * show methods display errors, progress and dialogs, and onLoginSuccess receives the parsed users.
 */
package co.rentaria.login;

import co.rentaria.model.LoginUser;

import java.util.ArrayList;

public interface LoginView {
    void showResetPasswordDialog();

    void hideProgress();

    void showMessage(String alertMessage);

    void showPasswordError();

    void showProgress();

    void showErrorMessage(String alertMessage);

    String getMobileNo();

    void onLoginSuccess(ArrayList<LoginUser> loginDetails);

    String getUsername();

    void showMobileError();

    String getUserType();

    String getPassword();

    void showUsernameError();
}
