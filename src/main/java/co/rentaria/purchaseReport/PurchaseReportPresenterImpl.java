/*
 * Presenter for the purchase report: checks the view's dates, encrypts a JSON request holding both
 * dates and sends it through ScreenRouter. Types other than "Credit" go to the "PurchaseReport"
 * route and "Credit" goes to "PurchaseReportCredit". Before sending, it sets itself as the
 * router's purchaseReportScreen. handleReportBody and handleFailureResponse decrypt the replies
 * and pass lists or messages to the view.
 */
package co.rentaria.purchaseReport;

import co.rentaria.userContent.Messages;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.logging.DebugLog;
import co.rentaria.model.BalanceTransferDetail;
import co.rentaria.navigation.ScreenRouter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseReportPresenterImpl implements PurchaseReportPresenter {

    PurchaseReportView view;
    DebugLog logger = new DebugLog();

    public PurchaseReportPresenterImpl(PurchaseReportView view) {
        this.view = view;
    }

    @Override
    public void requestReport() {

        // An empty from date stops here, so one tap shows at most one missing-date dialog. The
        // view's fields start as "", never null.
        if (view.getFromDate().isEmpty() || view.getFromDate().equals("")) {
            view.showFromDateError();
            return;
        }

        if (view.getToDate().isEmpty() || view.getToDate().equals("")) {

            view.showToDateError();
            return;
        }

        // Only the exact string "Credit" takes the credit route; "Debit" and any other value fall
        // to the debit request.
        if (view.getSelectedType().equals("Debit") ||
                !view.getSelectedType().equals("Credit")) {
            sendDebitRequest();
            return;
        }
        sendCreditRequest();

    }

    @Override
    public void handleFailureResponse( String encryptedBody) {
        // The decrypted text is shown as a message; if decryption fails, the default message is shown.
        logger.validate("Report response", encryptedBody);
        AesCipher cipher = new AesCipher();

        try {
            showMessage(cipher.decrypt(encryptedBody));
        } catch (Exception e) {
            showMessage(Messages.defaultMessage);
        }
    }

    public void sendCreditRequest() {
        // Key data is built fresh for each request and sent alongside the encrypted body.
        String keyData = new KeyDataBuilder().build();
        AesCipher cipher = new AesCipher();
        JSONObject plainRequest = new JSONObject();

        try {
            // "Date" and "ToDate" carry the dd/MM/yyyy strings the activity stored.
            plainRequest.put("Date", view.getFromDate());
            plainRequest.put("ToDate", view.getToDate());

            String dataToEncrypt = plainRequest.toString();

            logger.validate("Report Request", dataToEncrypt);

            String encryptedRequest = cipher.encrypt(dataToEncrypt);

            logger.validate("encrypted String", encryptedRequest);

            // An empty encryption result sends nothing and shows no loading dialog.
            if (!encryptedRequest.equals("")) {
                ScreenRouter router = new ScreenRouter();
                router.purchaseReportScreen = this;
                router.sendRequest(encryptedRequest, keyData, "PurchaseReportCredit");

                // The loading dialog appears only if sendRequest returned without throwing;
                // hideLoading just passes on to the view.
                showLoading();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as sendCreditRequest except for the route name "PurchaseReport".
     */
    public void sendDebitRequest() {
        String keyData = new KeyDataBuilder().build();
        AesCipher cipher = new AesCipher();
        JSONObject plainRequest = new JSONObject();

        try {
            plainRequest.put("Date", view.getFromDate());
            plainRequest.put("ToDate", view.getToDate());

            String dataToEncrypt = plainRequest.toString();

            logger.validate("Report Request", dataToEncrypt);

            String encryptedRequest = cipher.encrypt(dataToEncrypt);

            logger.validate("encrypted String", encryptedRequest);

            if (!encryptedRequest.equals("")) {
                ScreenRouter router = new ScreenRouter();
                router.purchaseReportScreen = this;
                router.sendRequest(encryptedRequest, keyData, "PurchaseReport");

                showLoading();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handleReportBody(String encryptedBody) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();

        try {

            // A decryption or parse failure shows the default error, and the current list stays on
            // screen.
            String responseData = cipher.decrypt(encryptedBody);

            logger.validate("Report body response", responseData);

            // The anonymous TypeToken keeps the generic type, so Gson builds BalanceTransferDetail
            // elements. A JSON null or an empty body gives null, and the screen is left unchanged.
            ArrayList<BalanceTransferDetail> transferList = gson.fromJson(responseData, new TypeToken<ArrayList<BalanceTransferDetail>>() {
            }.getType());

            if (transferList != null) {
                view.showReport(transferList);
            }

        } catch (Exception e) {
            showMessage(Messages.defaultMessage);
        }
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showMessage(String text) {
        view.showMessage(text);
    }

    /**
     * Show loading dialog
     */
    public void showLoading() {
        view.showLoading();
    }

}
