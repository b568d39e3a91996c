package co.rentaria.report.lasttransaction;

import co.rentaria.userContent.Messages;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.model.BillReport;
import co.rentaria.navigation.ScreenRouter;

import java.util.ArrayList;

/**
 * Requests the report through ScreenRouter and turns the encrypted reply into BillReport rows for
 * the view.
 */
public class LastTransactionPresenterImpl implements LastTransactionPresenter {

    LastTransactionView view;

    public LastTransactionPresenterImpl(LastTransactionView view) {
        this.view = view;
    }

    /**
     * request the last transactions
     */
    public void loadTransactions() {
        String keyData=new KeyDataBuilder().build();
        ScreenRouter router = new ScreenRouter();
        // The router is given this presenter as the target for the "LastTransaction" reply. The
        // request body is an empty string; only the key data is sent with it.
        router.lastTransactionReport = this;
        router.sendRequest("",keyData,"LastTransaction");
        onSaveComplete();
    }

    /**
     * set decrypted data to list
     * @param transactions
     */
    public void parseTransactions(String transactions) {
        AesCipher aesCipher=new AesCipher();
        Gson gson = new Gson();
        String response=null;
        try{

            response=aesCipher.decrypt(transactions);
            // The decrypted text must be a JSON array of BillReport. A null result, as Gson
            // returns for empty or "null" input, leaves the list untouched, and a decrypt or parse
            // exception shows the default error.
            ArrayList<BillReport> result = gson.fromJson(response, new TypeToken<ArrayList<BillReport>>() {
            }.getType());
            if (result != null) {
                view.showTransactions(result);
            }
        }catch (Exception e){
            view.showError(Messages.defaultMessage);

        }
    }

    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }

    public void onSaveComplete() { }

    public void handleFailureResponse(String encryptedResponse) {
        AesCipher aesCipher=new AesCipher();
        try{
            showError(aesCipher.decrypt(encryptedResponse));
        }catch (Exception e){

        }
    }

    public void reset() {
    }
}
