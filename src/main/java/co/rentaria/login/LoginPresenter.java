package co.rentaria.login;

public interface LoginPresenter {
    void hideProgress();
    void handleLoginResponse(String message);
    void onForgotPassword();
    void handleLoginResponseBody(String loginResponse);
    void sendForgotPasswordRequest();
    void handleLoginDetails(String body);
    void onLoginClicked();
    void handleForgotPasswordResponse(String loginResponse);
    void handleLogoutResponse(String loginResponse);
}
