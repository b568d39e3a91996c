/*
 * Requests the commission structure and turns the encrypted reply into CommissionItem rows for the
 * view. loadCommissions registers this presenter on a ScreenRouter, sends the request and then
 * shows the loader. The router later calls handleResponse or handleError with the encrypted text.
 */
package co.rentaria.report.commissionStructure;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.navigation.ScreenRouter;
import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;

import java.util.ArrayList;

public class CommissionStructurePresenterImpl implements CommissionStructurePresenter {


    CommissionStructureView view;



    public CommissionStructurePresenterImpl(CommissionStructureView commissionStructureView) {
        this.view = commissionStructureView;
    }

    private void finishCommissionRequest() {
        showProgress();
    }

    @Override
    public void hideProgress() {
        this.view.hideProgress();
    }

    @Override
    public void showProgress() {
        this.view.showProgress();
    }

    @Override
    public void showMessage(String message) {
        this.view.showMessage(message);
    }

    @Override
    public void loadCommissions() {
        String keyData = new KeyDataBuilder().build();
        ScreenRouter screenRouter =new ScreenRouter();
        screenRouter.commissionStructureScreen=CommissionStructurePresenterImpl.this;
        // The request body is empty; only the key data and the endpoint name are sent.
        screenRouter.sendRequest("", keyData, "CommmissionStructure");
        // The loader shows until the response arrives.
        finishCommissionRequest();
    }

    @Override
    public void handleResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        ArrayList arrayList = null;
        try {
            // The decrypted text must be a JSON array of CommissionItem objects; decryption or
            // parse errors are swallowed and the view is left unchanged.
            arrayList = gson.fromJson(aesCipher.decrypt(response), new TypeToken<ArrayList<CommissionItem>>() {
            }.getType());
            if (arrayList != null) {
                this.view.showCommissions(arrayList);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void handleError(String errorBody) {
        try {
            // If decryption fails, no message is shown.
            showMessage(new AesCipher().decrypt(errorBody));
        } catch (Exception unused) {
        }
    }
}
