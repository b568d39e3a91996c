/*
 * Runs a number search. search checks that the number is non-empty; sendSearch wraps it as
 * ConsumerNo in JSON, encrypts it, hands it to ScreenRouter with itself as the receiver, and then
 * shows progress. The reply comes back through hideProgress, parseResults or decryptResponse. Each
 * of those decrypts with AesCipher and passes results or a message to the view.
 */
package co.rentaria.report.searchMobile;

import co.rentaria.userContent.Messages;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.navigation.ScreenRouter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchNumberPresenterImpl implements SearchNumberPresenter{

    SearchNumberView view;
    public SearchNumberPresenterImpl(SearchNumberView view) {
        this.view = view;
    }

    /**
     * end the progress indicator: ScreenRouter calls this when the answer arrives
     */
    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }

    /**
     * send the search request with encryption
     */
    public void sendSearch(){
        String keyData=new KeyDataBuilder().build();
        AesCipher aesCipher=new AesCipher();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("ConsumerNo",view.getNumber());
            String encryptedData=aesCipher.encrypt(jsonObject.toString());
            // An empty encrypted string stops here: no request is sent, no progress is shown and
            // the user gets no message.
            if(!encryptedData.equals("")){
                ScreenRouter screenRouter=new ScreenRouter();
                screenRouter.searchMobileReport =this;
                screenRouter.sendRequest(encryptedData,keyData, "SearchNumber");
                // Progress shows from here until the answer arrives.
                showProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * decrypt the response string
     */
    @Override
    public void decryptResponse(String response) {
        AesCipher aesCipher=new AesCipher();
        try {
            // The decrypted text is shown as-is as an error message; if decryption throws, nothing
            // is shown.
            String msg=aesCipher.decrypt(response);
            showError(msg);
        } catch (Exception e) {

        }

    }

    /**
     * show progress indicator
     */
    public void showProgress(){
        view.showProgress();
    }

    /**
     * set results in list
     * @param response
     */
    @Override
    public void parseResults(String response) {
        AesCipher aesCipher=new AesCipher();
        Gson gson = new Gson();
        try{
            String jsonResult=aesCipher.decrypt(response);
            // A null list from Gson skips the view update; any exception from decrypting or
            // parsing becomes the default message.
            ArrayList<SearchResult> result = gson.fromJson(jsonResult, new TypeToken<ArrayList<SearchResult>>() {
            }.getType());
            if (result != null) {
                view.showResults(result);
            }
        }catch (Exception e){
            view.showError(Messages.defaultMessage);

        }

    }

    /**
     * start searching if input is valid
     */
    public void search() {
        // Only an empty number is rejected here; the four-character minimum exists only in the
        // activity's button handler.
        if(view.getNumber().isEmpty()){
            view.showInvalidNumber();
        }else{
            sendSearch();
        }

    }
}
