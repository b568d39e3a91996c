/*
 * Validates the mobile-number form through the view contract, asks for confirmation, and then
 * sends the new number as an AES-encrypted JSON request through a ScreenRouter that receives this
 * presenter in its changeMobileNumberScreen field. A fresh router and cipher are created for each
 * request, and the presenter keeps no state other than its view and logger. The reply handlers
 * decrypt the response string and show either the success dialog or a message, falling back to
 * Messages.defaultMessage when decryption throws.
 */
package co.rentaria.changeMobileNumber;

import co.rentaria.userContent.Messages;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.logging.DebugLog;
import co.rentaria.navigation.ScreenRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMobileNumberPresenter implements ChangeMobileNumberPresenterContract{

    ChangeMobileNumberViewContract view;
    DebugLog logger = new DebugLog();

    public ChangeMobileNumberPresenter(ChangeMobileNumberViewContract view) {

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
    public void onChangeClicked() {

        // The confirm dialog opens only when every check in validateInputs passes; the network
        // request is sent later, from that dialog.
        if(validateInputs()){

            view.showConfirmDialog();
        }
    }

    @Override
    public void onFailureResponse(String responseString) {

        AesCipher cipher = new AesCipher();
        // This default stays in place if decrypt throws, so the user still sees a message.
        String decryptString = Messages.defaultMessage;
        try {
            decryptString = cipher.decrypt(responseString);
            // The message is shown before it is logged.
            view.showMessage(decryptString);
            logger.validate("ChangePasswordFailureResponse",decryptString);

        }catch (Exception e){

            view.showMessage(decryptString);
        }

    }


    public void showProgress() {

        view.showProgress();
    }

    @Override
    public void onSuccessResponse(String responseString) {
        AesCipher cipher = new AesCipher();
        // If decrypt throws, the default message is shown. If showSuccessDialog throws after a
        // successful decryption, the decrypted text is shown as a plain message instead.
        String decryptString = Messages.defaultMessage;
        try {
            decryptString = cipher.decrypt(responseString);
            view.showSuccessDialog(decryptString);

        }catch (Exception e){

            view.showMessage(decryptString);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so each click shows exactly
     * one message. For example, with old "0711", new "0712" and confirm "0713", the first three
     * checks pass and the fourth shows the mismatch message.
     */
    public boolean validateInputs() {

        if(view.getOldMobileNumber().isEmpty()){

            logger.validate("old no",view.getOldMobileNumber());
            view.showOldMobileRequired();
            return false;

        }else if(view.getNewMobileNumber().isEmpty()){

            view.showNewMobileRequired();
            return false;

        }else if(view.getConfirmMobileNumber().isEmpty()){

            view.showConfirmMobileRequired();
            return false;

        }
        else if(!view.getConfirmMobileNumber().equals(view.getNewMobileNumber())){

            view.showMessage("New Mobile No And Confirm Mobile No Should be Same");
            return false;
        }
        else {
            return true;
        }

    }



    @Override
    public void sendChangeRequest() {

        KeyDataBuilder builder = new KeyDataBuilder();
        // Fresh key data is built for each request and sent alongside the encrypted body.
        String keyData = builder.build();
        AesCipher cipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {

            // The body is {"MobileNo": <trimmed new number>}. It is read from the view again here,
            // not taken from the earlier validation.
            jsonObject.put("MobileNo",view.getNewMobileNumber());

            String data = jsonObject.toString();

            String encryptData = cipher.encrypt(data);
            logger.validate("encrypted String",encryptData);
            ScreenRouter router = new ScreenRouter();
            router.changeMobileNumberScreen = this;
            router.sendRequest(encryptData,keyData,"ChangeMobileNo");
            // Progress is shown only after sendRequest returns without throwing. If anything
            // throws, only a stack trace is printed and the user sees no message.
            showProgress();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
