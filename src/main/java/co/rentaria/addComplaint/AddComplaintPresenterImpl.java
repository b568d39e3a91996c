/*
 * Validates the add-complaint form through AddComplaintView, then sends it as a JSON payload
 * encrypted with AesCipher through ScreenRouter. Replies arrive at onSubmitSuccess or
 * onSubmitFailure, which decrypt them and pass the text to the view's onComplaintAdded or
 * onComplaintFailed. A submit click stops as soon as a check fails, because the check has already
 * shown its dialog.
 */
package co.rentaria.addComplaint;

import co.rentaria.userContent.Messages;
import org.json.JSONException;
import org.json.JSONObject;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.navigation.ScreenRouter;

public class AddComplaintPresenterImpl implements AddComplaintPresenter {
    AddComplaintView view;

    public AddComplaintPresenterImpl(AddComplaintView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onNotice(String notice) {
        // Notices are treated as failures, so they appear as an alert and clear the form.
        view.onComplaintFailed(notice);
    }

    @Override
    public void onSubmitClicked() {
        if (isInputValid()) {
            submitComplaint();
        }
    }

    private void submitComplaint() {
        KeyDataBuilder keyDataBuilder = new KeyDataBuilder();
        // The key data is built per request and sent alongside the encrypted payload.
        String keyData = keyDataBuilder.build();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            // All five keys are sent, even those whose inputs are hidden for Other Complaint.
            jsonObject.put("Subject", view.getSubject());
            jsonObject.put("CustomerNumber", view.getCustomerNumber());
            jsonObject.put("Operator", view.getOperator());
            jsonObject.put("TransactionNumber", view.getTransactionNumber());
            jsonObject.put("Description", view.getDescription());
            String encryptedParams = aesCipher.encrypt(jsonObject.toString());
            // An empty encryption result sends nothing and shows nothing.
            if (!encryptedParams.equals("")) {
                ScreenRouter screenRouter = new ScreenRouter();
                // The router is given this presenter before sendRequest, with "AddComplaint"
                // naming the request.
                screenRouter.addComplaintScreen = this;
                screenRouter.sendRequest(encryptedParams, keyData, "AddComplaint");
            }

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitSuccess(String response) {

        AesCipher aesCipher = new AesCipher();
        try {
            // The decrypted text is shown as is. A null result drops the reply silently; an
            // exception shows the default error.
            String data = aesCipher.decrypt(response);
            if (data != null) {
                view.onComplaintAdded(data);
            }
        } catch (Exception e) {
            view.onComplaintFailed(Messages.defaultMessage);
        }

    }

    @Override
    public void onSubmitFailure(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            // Works like onSubmitSuccess, except that the decrypted text is shown as a failure
            // alert.
            String data = aesCipher.decrypt(response);
            if (data != null) {
                view.onComplaintFailed(data);
            }
        } catch (Exception e) {
            view.onComplaintFailed(Messages.defaultMessage);
        }
    }

    /**
     * Checks stop at the first failure. Example: subject "Postpaid Complaint" with an empty
     * customer number shows the customer-number dialog and never checks operator, transaction
     * number or description.
     */
    public boolean isInputValid() {
        // The placeholder is matched ignoring case, so any casing of "Select Subject" counts as no
        // choice.
        if (view.getSubject().equalsIgnoreCase("Select Subject".toLowerCase())) {
            view.showSubjectRequired();
            return false;
        }
        if (view.getSubject().contains("Other Complaint")) {
            if (view.getDescription().isEmpty()) {
                view.showDescriptionRequired();
                return false;
            }
        } else if (view.getSubject().contains("Prepaid Complaint") || view.getSubject().equalsIgnoreCase("Postpaid Complaint") || view.getSubject().contains("Dth Complaint") ||
                view.getSubject().equalsIgnoreCase("Electricity Complaint")) {
            // Prepaid and Dth are matched as case-sensitive substrings, and Postpaid and
            // Electricity as whole strings ignoring case. A subject matching none of these passes
            // with no field checks.
            if (view.getCustomerNumber().isEmpty()) {
                view.showCustomerNumberRequired();
                return false;
            }
            if (view.getOperator().equalsIgnoreCase("SELECT OPERATOR")) {
                view.showOperatorRequired();
                return false;
            }
            if (view.getTransactionNumber().isEmpty()) {
                view.showTransactionNumberRequired();
                return false;
            }
            if (view.getDescription().isEmpty()) {
                view.showDescriptionRequired();
                return false;
            }
        }
        return true;
    }
}
