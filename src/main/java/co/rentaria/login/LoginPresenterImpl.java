/*
 * Validates the login and forgot-password forms through the LoginView, encrypts each request as
 * JSON with AesCipher and sends it through a new ScreenRouter that holds this presenter in
 * loginScreen for the reply. Reply handlers decrypt the body, parse login results with Gson into
 * LoginUser entries, and turn failures into a dialog on the view. Progress is shown after a login
 * request is sent and is hidden by the failure and response paths.
 */
package co.rentaria.login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.crypto.AesCipher;
import co.rentaria.logging.DebugLog;
import co.rentaria.model.LoginUser;
import co.rentaria.navigation.ScreenRouter;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter {
    LoginView view;
    /**
     * Last values read by onLoginClicked, used only for its empty checks.
     */
    String username;
    String password;
    DebugLog logger = new DebugLog();

    public LoginPresenterImpl(LoginView view) {

        this.view = view;
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * Shared failure exit: it hides progress, then passes the text to the view, which swaps known
     * failure words for the default message.
     */
    @Override
    public void handleLoginResponse(String message) {
        hideProgress();
        view.showMessage(message);
    }
    public void onLoginDetails(ArrayList<LoginUser> loginData) {
        view.onLoginSuccess(loginData);
    }

    /**
     * Returns true only when the encrypted payload is non-empty and has been handed to the router;
     * a JSON or cipher exception, or an empty cipher result, returns false with no message shown.
     */
    public boolean sendLoginRequest(String username, String password, String userType) {
        AesCipher cipher = new AesCipher();
        JSONObject loginObject = new JSONObject();
        try {
            loginObject.put("UserName", username);
            loginObject.put("Password", password);
            loginObject.put("IpAddress", UserSession.ipAddress);
            loginObject.put("UserType", userType);
            String jsonObject = loginObject.toString();
            String jsonString = cipher.encrypt(jsonObject);
            logger.validate("Login Request", jsonObject);
            logger.validate("encrypted String", jsonString);
            if (jsonString != null && !jsonString.equals("")) {
                ScreenRouter router = new ScreenRouter();
                router.loginScreen = this;
                router.sendRequest(jsonString, "", "Login");
                // Progress appears only on this path, so a request that never left shows no
                // indicator.
                showProgress();
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A blank number shows the error and stops; otherwise the confirmation dialog asks before
     * anything is sent.
     */
    @Override
    public void onForgotPassword() {
        if (view.getMobileNo().isEmpty()) {
            view.showMobileError();
            return;
        }
        view.showResetPasswordDialog();
    }

    /**
     * Expects the decrypted body to be a JSON array of LoginUser objects; any decryption or parse
     * exception shows the default message instead. The success path does not hide progress here,
     * because the view moves on to the next screen.
     */
    @Override
    public void handleLoginResponseBody(String loginResponse) {
        logger.validate("Login Details", loginResponse);
        AesCipher cipher = new AesCipher();
        try {
            String loginJson = cipher.decrypt(loginResponse);
            Gson gson = new Gson();
            logger.validate("Decrypted body", loginJson);
            Type listType = new TypeToken<ArrayList<LoginUser>>() {
            }.getType();
            ArrayList<LoginUser> userDetail = gson.fromJson(loginJson, listType);
            onLoginDetails(userDetail);
        } catch (Exception e) {
            handleLoginResponse(Messages.defaultMessage);
        }
    }

    @Override
    public void sendForgotPasswordRequest() {
        AesCipher cipher = new AesCipher();
        JSONObject loginObject = new JSONObject();
        try {
            loginObject.put("MobileNo", view.getMobileNo());
            String loginString = loginObject.toString();
            String loginCipher = cipher.encrypt(loginString);
            logger.validate("encrypted String", loginCipher);
            if (loginCipher != null && !loginCipher.equals("")) {
                ScreenRouter router = new ScreenRouter();
                router.loginScreen = this;
                router.sendRequest(loginCipher, "", "ForgotPassword");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The decrypted failure text goes through the view's showMessage, so "Invalid User" or
     * "FAILURE" become the default message.
     */
    @Override
    public void handleForgotPasswordFailure(String body) {
        logger.validate("Login FDetails", body);
        AesCipher cipher = new AesCipher();
        try {
            String message = cipher.decrypt(body);
            logger.validate("Login FDetails", message);
            handleLoginResponse(message);
        } catch (Exception e) {
            handleLoginResponse(Messages.defaultMessage);
        }
    }

    /**
     * The username is checked before the password, so when both are empty only the username error
     * shows; the values are then read from the view again for the request.
     */
    @Override
    public void onLoginClicked() {
        username = view.getUsername();
        password = view.getPassword();
        if (username.isEmpty()) {
            view.showUsernameError();
            return;
        }
        if (password.isEmpty()) {
            view.showPasswordError();
            return;
        }
        sendLoginRequest(view.getUsername(), view.getPassword(), view.getUserType());
    }

    /**
     * The decrypted success text appears as an alert through showErrorMessage, not the message
     * dialog; if decryption throws, progress is already hidden and nothing is shown.
     */
    @Override
    public void handleForgotPasswordResponse(String loginResponse) {
        hideProgress();
        AesCipher cipher = new AesCipher();
        try {
            String forgotPasswordResponse = cipher.decrypt(loginResponse);
            logger.validate("forgotPasswordResponseDe", forgotPasswordResponse);
            showMessage(forgotPasswordResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showProgress() {
        view.showProgress();
    }
    /**
     * The decrypted text is discarded, so a failure body that decrypts always yields the default
     * message.
     */
    @Override
    public void handleLoginFailure(String loginResponse) {
        AesCipher cipher = new AesCipher();
        try {
            cipher.decrypt(loginResponse);
            handleLoginResponse(Messages.defaultMessage);
        } catch (Exception e) { }
    }

    /**
     * Routes to the view's alert dialog, unlike handleLoginResponse, which uses the message
     * dialog.
     */
    public void showMessage(String message) {view.showErrorMessage(message);}

}
