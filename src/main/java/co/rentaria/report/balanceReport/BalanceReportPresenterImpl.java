/*
 * Checks that both dates are set, builds an encrypted date-range request and sends it for one of
 * three report types, then decrypts the reply into transaction rows for the view. loadReport is
 * the entry point: it picks requestTransferReport, requestReceiveReport or requestReverseReport
 * from the view's type string. Each of these registers this presenter on its sender, so the answer
 * comes back through handleReportBody or handleFailureResponse. The loader is shown only after a
 * request has been sent, and handleReportBody hides it.
 */
package co.rentaria.report.balanceReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.navigation.ReverseRequestTask;
import co.rentaria.navigation.ScreenRouter;
import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.model.TransactionDetail;
import co.rentaria.logging.DebugLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceReportPresenterImpl implements BalanceReportPresenter {


    /**
     * The view is both where the inputs come from and where output goes.
     */
    BalanceReportView view;

    DebugLog logger = new DebugLog();

    public BalanceReportPresenterImpl(BalanceReportView balanceReportView) {
        this.view = balanceReportView;
    }

    /**
     * Builds {"Date": from, "ToDate": to} like the other two request methods but sends it through
     * ReverseRequestTask rather than ScreenRouter; key data is built fresh for each request.
     */
    private void requestReverseReport() {
        String keyData = new KeyDataBuilder().build();
        AesCipher aesCipher = new AesCipher();
        JSONObject json = new JSONObject();
        try {
            json.put("Date", this.view.getFromDate());
            json.put("ToDate", this.view.getToDate());
            String request = json.toString();
            this.logger.validate("Report Request", request);
            request = aesCipher.encrypt(request);
            this.logger.validate("encrypted String", request);
            // An empty ciphertext means nothing is sent and no loader is shown.
            if (!request.equals("")) {
                ReverseRequestTask reverseRequestTask=new ReverseRequestTask();
                // The listener is set before sending so the task can call back into this
                // presenter.
                reverseRequestTask.listener=BalanceReportPresenterImpl.this;
                reverseRequestTask.sendRequest(request, keyData);
                // The loader shows until a response handler hides it.
                finishReportRequest();
            }
        } catch (JSONException e) {
            // JSON or encryption failures are printed and dropped, and in that case the loader is
            // never shown.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        this.view.showProgress();
    }

    @Override
    public void hideProgress() {
        this.view.hideProgress();
    }

    @Override
    public void showMessage(String message) {
        this.view.showMessage(message);
    }

    @Override
    public void loadReport() {
        // The from date is checked first, so only the first missing date is reported.
        if (this.view.getFromDate().isEmpty() || this.view.getFromDate().equals("")) {
            this.view.showFromDateError();
        } else if (this.view.getToDate().isEmpty() || this.view.getToDate().equals("")) {
            this.view.showToDateError();
        } else if (this.view.getTransactionType().equals("Transfer")) {
            requestTransferReport();
        } else if (this.view.getTransactionType().equals("Receive")) {
            requestReceiveReport();
        } else if (this.view.getTransactionType().equals("Reverse")) {
            requestReverseReport();
        }
    }

    @Override
    public void handleFailureResponse(String response) {
        this.logger.validate("Report response", response);
        AesCipher aesCipher = new AesCipher();
        try {
            // The error body is decrypted and shown as a message; if decryption throws, nothing is
            // shown.
            showMessage(aesCipher.decrypt(response));
        } catch (Exception unused) {
        }
    }

    /**
     * Same request body as the reverse report, sent through ScreenRouter under
     * "BalanceReceiveReport".
     */
    public void requestReceiveReport() {
        String keyData = new KeyDataBuilder().build();
        AesCipher aesCipher = new AesCipher();
        JSONObject json = new JSONObject();
        try {
            json.put("Date", this.view.getFromDate());
            json.put("ToDate", this.view.getToDate());
            String request = json.toString();
            this.logger.validate("Report Request", request);
            request = aesCipher.encrypt(request);
            this.logger.validate("encrypted String", request);
            if (!request.equals("")) {
                ScreenRouter screenRouter=new ScreenRouter();
                // The router keeps this presenter so it can hand the response back.
                screenRouter.balanceReport=BalanceReportPresenterImpl.this;
                screenRouter.sendRequest(request, keyData, "BalanceReceiveReport");
                finishReportRequest();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleReportBody(String body) {
        // Hidden before decryption, so the loader goes away even when parsing fails.
        hideProgress();
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        ArrayList arrayList = null;
        try {
            String decrypt = aesCipher.decrypt(body);
            this.logger.validate("Report body response", decrypt);
            // The decrypted body must be a JSON array of TransactionDetail objects; a JSON null
            // gives null and leaves the list as it is, and any exception is swallowed.
            arrayList = gson.fromJson(decrypt, new TypeToken<ArrayList<TransactionDetail>>() {
            }.getType());
            if (arrayList != null) {
                this.view.showReport(arrayList);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Called only right after a request has been sent.
     */
    public void finishReportRequest() {
        showProgress();
    }

    /**
     * Same request body as the other two, sent through ScreenRouter under "BalanceTransReport".
     */
    public void requestTransferReport() {
        String keyData = new KeyDataBuilder().build();
        AesCipher aesCipher = new AesCipher();
        JSONObject json = new JSONObject();
        try {
            json.put("Date", this.view.getFromDate());
            json.put("ToDate", this.view.getToDate());
            String request = json.toString();
            this.logger.validate("Report Request", request);
            request = aesCipher.encrypt(request);
            this.logger.validate("encrypted String", request);
            if (!request.equals("")) {
                ScreenRouter screenRouter=new ScreenRouter();
                screenRouter.balanceReport=BalanceReportPresenterImpl.this;
                screenRouter.sendRequest(request, keyData, "BalanceTransReport");
                finishReportRequest();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
