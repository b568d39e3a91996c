/*
 * Serves both ChangePasswordActivity and ChangePinActivity, since each of them constructs it with
 * itself as the view. It validates the password form, builds JSON bodies for password change, PIN
 * change and PIN reset, AES-encrypts them, and sends them through a new ScreenRouter that receives
 * this presenter in its changePasswordScreen field. The reply handlers decrypt the response and
 * show either a success dialog or a message, with Messages.defaultMessage as the fallback. No
 * state is kept between calls other than the view and the logger.
 */
package co.rentaria.changePassword;

import co.rentaria.userContent.Messages;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.logging.DebugLog;
import co.rentaria.navigation.ScreenRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordPresenter implements ChangePasswordPresenterContract{

    ChangePasswordViewContract view;
    DebugLog logger = new DebugLog();

    public ChangePasswordPresenter(ChangePasswordViewContract view){

        this.view = view;
    }
    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void onSubmit() {

        // Runs its checks in order and stops at the first failure. The trimming depends on the
        // view: on the password screen, new and confirm are trimmed and old is not.
        if(view.getOldPassword().isEmpty()){

            view.showOldPasswordRequired();

        } else if(view.getNewPassword().isEmpty()){

            view.showNewPasswordRequired();

        }else if(view.getConfirmPassword().isEmpty()){

            view.showConfirmPasswordRequired();

        }else if(!view.getConfirmPassword().equals(view.getNewPassword())){

            view.showMessage("New Password And Confirm Password Should be Same");

        }else {
            view.showPasswordChangeConfirm();
        }
    }

    @Override
    public void requestPinReset(String mobileNumber) {

        KeyDataBuilder builder = new KeyDataBuilder();
        String keyData = builder.build();
        AesCipher cipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {

            // The body is {"MobileNumber": ...} and uses the same "ChangePin" request kind as
            // sendPinChange; only the body keys differ. No progress is shown for this request.
            jsonObject.put("MobileNumber",mobileNumber);

            String data = jsonObject.toString();

            String encryptData = cipher.encrypt(data);
            logger.validate("encrypted String",encryptData);
            ScreenRouter router = new ScreenRouter();
            router.changePasswordScreen = this;
            router.sendRequest(encryptData,keyData,"ChangePin");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showProgress(){

        view.showProgress();
    }

    @Override
    public void onSuccessResponse(String responseString) {
        AesCipher cipher = new AesCipher();
        // Stays as the shown text if decrypt throws.
        String decryptString = Messages.defaultMessage;

        try {
            decryptString = cipher.decrypt(responseString);
            view.showSuccessDialog(decryptString);
        }
        catch (Exception e){

            // Reached on a decryption failure, which shows the default, or when showSuccessDialog
            // throws, which shows the decrypted text.
            view.showMessage(decryptString);
        }

    }

    @Override
    public void onFailureResponse(String responseString) {

        AesCipher cipher = new AesCipher();
        String decryptString = Messages.defaultMessage;
        try {
            decryptString = cipher.decrypt(responseString);
            // Logged before it is shown here; the order has no effect on what the user sees.
            logger.validate("ChangePasswordFailureResponse",decryptString);

            view.showMessage(decryptString);
        }

        catch (Exception e){

            view.showMessage(decryptString);
        }

    }



    @Override
    public void goToLogin() {

        view.navigateToLogin();

    }

    @Override
    public void sendPasswordChange() {


        KeyDataBuilder builder = new KeyDataBuilder();
        // Fresh key data is built for each request and sent alongside the encrypted body.
        String keyData = builder.build();
        AesCipher cipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();

        try {
            // The body is {"OldPassword": ..., "Password": <new>}. The confirm value is used only
            // during validation and is never sent.
            jsonObject.put("OldPassword",view.getOldPassword());
            jsonObject.put("Password", view.getNewPassword());

            String data = jsonObject.toString();

            String encryptData = cipher.encrypt(data);
            logger.validate("encrypted String",encryptData);
            // An empty encryption result skips both routing and progress, and nothing is shown to
            // the user.
            if(!encryptData.equals("")) {
                ScreenRouter router = new ScreenRouter();
                router.changePasswordScreen = this;
                router.sendRequest(encryptData,keyData,"ChangePassword");
                // Progress is shown only after sendRequest returns without throwing.
                showProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void sendPinChange() {

        KeyDataBuilder builder = new KeyDataBuilder();
        String keyData = builder.build();
        AesCipher cipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();

        try {
            // The PIN change reuses the password keys. ChangePinActivity's getters return the old
            // and new PIN text untrimmed.
            jsonObject.put("OldPassword",view.getOldPassword());
            jsonObject.put("Password", view.getNewPassword());

            String data = jsonObject.toString();

            String encryptData = cipher.encrypt(data);
            logger.validate("encrypted String",encryptData);
            // Unlike sendPasswordChange, this path never calls showProgress.
            if(!encryptData.equals("")) {
                ScreenRouter router = new ScreenRouter();
                router.changePasswordScreen = this;
                router.sendRequest(encryptData,keyData,"ChangePin");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
