package co.rentaria.report.StockReport;

import co.rentaria.userContent.Messages;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.model.BillRecord;
import co.rentaria.navigation.ScreenRouter;

import java.util.ArrayList;

/**
 * Requests the stock report and parses the responses into models.
 */

public class StockReportPresenterImpl implements StockReportPresenter {

    StockReportView view;

    public StockReportPresenterImpl(StockReportView view) {
        this.view = view;
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void requestStockReport() {
        // The router gets this presenter before the request is sent.
        String key = new KeyDataBuilder().build();
        ScreenRouter router = new ScreenRouter();
        router.stockReport = this;
        router.sendRequest("", key, "StockReport");
        // The loader is shown only after the request has been sent.
        startLoading();
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }
    //decrypt a status response and show it as a message
    @Override
    public void parseStatus(String response) {
        AesCipher cipher = new AesCipher();
        try {
            // If decryption throws, no message is shown.
            showMessage(cipher.decrypt(response));
        } catch (Exception e) {

        }
    }
    //decrypt the stock list response and show it in the list
    @Override
    public void parseStockList(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            ArrayList<BillRecord> billRecords = gson.<ArrayList<BillRecord>>fromJson(cipher.decrypt(response), new TypeToken<ArrayList<BillRecord>>() {
            }.getType());
            // A null result changes nothing: the list stays as it was.
            if (billRecords != null)
                view.showStockList(billRecords);
        } catch (Exception e) {
            view.showMessage(Messages.defaultMessage);

        }
    }

    public void startLoading() {
        view.showProgress();
    }
}
