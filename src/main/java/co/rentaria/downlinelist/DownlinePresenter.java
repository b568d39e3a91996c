/*
 * Sends the downline request and turns the encrypted replies into view calls. fetchDownlines
 * builds key data, registers this presenter on a new ScreenRouter, sends the DownLineList request
 * and shows loading. onDownlineResponse decrypts the reply, parses it with Gson into a UserBalance
 * list and hands it to the view. handleFailureResponse decrypts an error text and shows it.
 */
package co.rentaria.downlinelist;

import co.rentaria.userContent.Messages;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.model.UserBalance;
import co.rentaria.navigation.ScreenRouter;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DownlinePresenter implements DownlinePresenterContract {

    DownlineView view;

    public DownlinePresenter(DownlineView view){
         this.view=view;
    }



    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void fetchDownlines() {

        KeyDataBuilder builder=new KeyDataBuilder();
        String keyData=builder.build();
        ScreenRouter screenRouter=new ScreenRouter();
        // Registered before sendRequest, so the router already holds this presenter when the
        // request goes out.
        screenRouter.downlineListScreen=this;
        screenRouter.sendRequest("",keyData,"DownLineList");
        showLoading();

    }

    @Override
    public void handleFailureResponse(String response) {
        AesCipher aesCipher=new AesCipher();
        try {
           // If decryption fails, the empty catch means no message is shown.
           String message=aesCipher.decrypt(response);
           showMessage(message);
        } catch (Exception e) {

        }
    }

    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void onDownlineResponse(String response) {
        AesCipher aesCipher=new AesCipher();
        Gson gson=new Gson();
        try {
            String json=aesCipher.decrypt(response);
            // TypeToken keeps the generic type, so Gson builds UserBalance items instead of plain
            // maps.
            Type listType = new TypeToken<ArrayList<UserBalance>>() {}.getType();
            ArrayList<UserBalance> data =gson.fromJson(json,listType);
            // A JSON null parses to null, and then nothing is shown; decryption or parse failures
            // show Messages.defaultMessage instead.
            if(data!=null) {
                view.showDownlines(data);
            }

        } catch (Exception e) {
            view.showMessage(Messages.defaultMessage);

        }
    }
}
