/*
 * Contract for the login presenter: entry points for user actions, plus handlers that receive
 * encrypted login or forgot-password reply bodies.
 */
package co.rentaria.login;

public interface LoginPresenter {
    void hideProgress();
    void handleLoginResponse(String message);
    void onForgotPassword();
    void handleLoginResponseBody(String loginResponse);
    void sendForgotPasswordRequest();
    void handleForgotPasswordFailure(String body);
    void onLoginClicked();
    void handleForgotPasswordResponse(String loginResponse);
    void handleLoginFailure(String loginResponse);
}
