/*
 * Drives a mobile and DTH recharge screen. Each request method reads inputs from the RechargeView,
 * builds a small JSON object and encrypts it with AesCipher. It then hands the ciphertext and a
 * freshly built key string to either ROfferViewPlan.ViewPlanRequest (plans, R-Offer, DTH info) or
 * ScreenRouter (recharge, last transaction). The presenter sets itself as the callback or router
 * target before sending, so replies come back to the callback methods here. Each callback decrypts
 * the reply and passes the plain text, or a Gson-parsed list, to the view. Exceptions are only
 * printed, so a failed step leaves the view unchanged.
 */
package co.rentaria.recharge;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.model.BillReport;
import co.rentaria.logging.DebugLog;
import co.rentaria.model.ROfferViewPlan;
import co.rentaria.navigation.ScreenRouter;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargePresenter implements RechargeContract, ROfferViewPlan.ViewPlanCallback {

    RechargeView view;
    /**
     * Last amount parsed by checkAmountAndRecharge or checkAmountLimit; it stays null until one of
     * them parses a value successfully.
     */
    Double amount;
    /**
     * Used to log plain requests, encrypted requests and decrypted replies under a label.
     */
    DebugLog logger = new DebugLog();

    public RechargePresenter(RechargeView view) {
        this.view = view;
    }

    /**
     * Maps DTH operator display names to the spellings sent in the DTH info request. For example,
     * "TATA SKY" becomes "TataSky" and "SUN TV" becomes "Sundirect". Matching is exact and
     * case-sensitive on the trimmed value, so "Tata Sky" passes through unchanged, as does any
     * unlisted name. No output equals another input, so at most one rewrite applies.
     */
    private String normalizeOperatorName(String operatorName){
        String normalizedName = operatorName;

        if (normalizedName.trim().equals("DISH TV")){
            normalizedName = "Dishtv";
        }

        if (normalizedName.trim().equals("TATA SKY")){
            normalizedName = "TataSky";
        }

        if (normalizedName.trim().equals("Videocon D2H")){
            normalizedName = "Videocon";
        }

        if (normalizedName.trim().equals("AIRTEL DTH")){
            normalizedName = "Airteldth";
        }

        if (normalizedName.trim().equals("SUN TV")){
            normalizedName = "Sundirect";
        }

        if (normalizedName.trim().equals("BIG TV")){
            normalizedName = "Bigtv";
        }

        return  normalizedName;
    }

    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    public void requestDthInfo() {

        // Consumer numbers shorter than 3 characters, empty ones included, get the consumer number
        // error and no request is sent.
        if(view.getConsumerNo().length() >= 3 && !view.getConsumerNo().isEmpty()){
            // The spinner's placeholder text, compared after trimming and ignoring case, means no
            // operator has been chosen.
            if(view.getOperatorName().trim().toLowerCase().equalsIgnoreCase("Select Operator".toLowerCase()))
                view.showOperatorError();
            else{
                //get Operator Name

                String operatorName = view.getOperatorName().trim();

                // The trimmed name is normalized here, so "DISH TV" is sent as "Dishtv"; the
                // R-Offer and plan requests send the name unchanged.
                operatorName = normalizeOperatorName(operatorName);

                // A new key string is built for each request and travels alongside the ciphertext.
                KeyDataBuilder keyBuilder = new KeyDataBuilder();
                String keyData = keyBuilder.build();

                AesCipher encryptor = new AesCipher();
                JSONObject plainRequest = new JSONObject();

                try {
                    plainRequest.put("OperatorName",operatorName);
                    plainRequest.put("ConsumerNo", view.getConsumerNo());

                    String textRequest = plainRequest.toString();

                    // Only the encrypted text is sent; the plain JSON is written to the debug log
                    // below.
                    String encryptedRequest = encryptor.encrypt(textRequest);

                    //print debug info
                    logger.validate("encrypted String", encryptedRequest);
                    logger.validate("viewinfo Request", textRequest);

                    //Send request call server
                    ROfferViewPlan.ViewPlanRequest request = new ROfferViewPlan.ViewPlanRequest();
                    // Registering this presenter as callback before sending is what routes the
                    // reply to onDthInfoResponse.
                    request.callback = this;
                    request.sendDthInfoRequest(encryptedRequest, keyData);

                    //refresh view
                    hideProgress();

                } catch (JSONException e) {
                    // JSON and cipher failures are only printed; the view gets no message and the
                    // request is not sent.
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }


            }

        }
        else{
            view.showConsumerNoError();
        }

    }

    /**
     * Decrypts the reply and parses it as a list of BillReport. The TypeToken keeps the generic
     * element type, which Gson would otherwise lose. Gson returns null for an empty reply, and
     * then nothing is shown. Decrypt or parse errors are printed and skipped.
     */
    @Override
    public void handleLastTransactionResponse(String encryptedResponse) {

        AesCipher decrypter = new AesCipher();
        Gson jsonParser = new Gson();

        try{
            String textResponse = decrypter.decrypt(encryptedResponse);
            ArrayList<BillReport> response = jsonParser.fromJson(textResponse,
                    new TypeToken<ArrayList<BillReport>>(){}.getType());

            if(response != null)
                view.showTransactions(response);

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends the recharge request using the view's current fields without validating them; the
     * checks live in checkAmountAndRecharge and checkAmountLimit.
     */
    public void submitRecharge() {

        KeyDataBuilder keyBuilder = new KeyDataBuilder();
        String keyData = keyBuilder.build();

        AesCipher encryptor = new AesCipher();
        JSONObject plainRequest = new JSONObject();

        try {
            plainRequest.put("OperatorId",view.getOperatorId());
            // The amount goes out as the raw text from the view, not as the Double parsed in the
            // amount checks.
            plainRequest.put("Amount", view.getAmount());
            plainRequest.put("ConsumerNo", view.getConsumerNo());
            plainRequest.put("ServiceID", view.getServiceId());
            // The device id comes from the shared UserSession rather than from the view.
            plainRequest.put("DeviceId", UserSession.deviceId);
            plainRequest.put("RechargePin", "1234");




            String textRequest = plainRequest.toString();

            String encryptedRequest = encryptor.encrypt(textRequest);

            //print debug info
            logger.validate("encrypted String", encryptedRequest);
            logger.validate("Recharge Request", textRequest);

            //Send request call server
            ScreenRouter  router = new ScreenRouter();
            // Setting rechargeScreen routes the reply back to this presenter, and the "Recharge"
            // label selects which request the router sends.
            router.rechargeScreen = this;
            router.sendRequest(encryptedRequest, keyData, "Recharge");

            //refresh view
            hideProgress();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Decrypts a failure reply and shows its text as-is; if decryption throws, the user sees
     * nothing.
     */
    @Override
    public void onFailureResponse(String encryptedResponse) {
        AesCipher decrypter = new AesCipher();
        try {

            String textResponse = decrypter.decrypt(encryptedResponse);
            showMessage(textResponse);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs isInputValid, then parses and range-checks the amount against
     * UserSession.rechargeLimit. For example, "abc" shows the amount error, "0" or a value above
     * the limit shows the invalid amount message, and "150" within the limit opens the confirm
     * dialog. It differs from checkAmountLimit only in which limit it uses.
     */
    public void checkAmountAndRecharge() {
        if(isInputValid()){
            try {
                amount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }
            // Zero and negative amounts are rejected, and an amount equal to the limit is
            // accepted.
            if(amount > UserSession.rechargeLimit || amount <= 0) showMessage(Messages.invalidAmountMessage);
            else{
                view.showConfirmDialog();
            }
        }
    }

    /**
     * Progress is hidden before decrypting, so the loader clears even if decryption fails.
     */
    @Override
    public void onPlanResponse(String encryptedResponse) {

        hideProgress();
        AesCipher decrypter = new AesCipher();
        try {
            String textResponse = decrypter.decrypt(encryptedResponse);

            logger.validate("body", textResponse);
            view.openPlans(textResponse);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty payload; only the key string and the "LastTransactionInRecharge" label
     * describe the request. The reply arrives in handleLastTransactionResponse or
     * handleLastTransactionFailure.
     */
    public void requestLastTransaction() {

        KeyDataBuilder keyBuilder = new KeyDataBuilder();
        String keyData = keyBuilder.build();

        //Send Request to Server
        ScreenRouter  router = new ScreenRouter();
        router.rechargeScreen = this;
        router.sendRequest("", keyData, "LastTransactionInRecharge");

    }

    /**
     * The decrypted text is passed to the view unparsed; interpreting it is left to
     * showRechargeResult.
     */
    @Override
    public void handleRechargeResponse(String encryptedResponse) {

        AesCipher decrypter = new AesCipher();
        try {
            String textResponse = decrypter.decrypt(encryptedResponse);
            logger.validate("decryptRechargeResponse", textResponse);
            view.showRechargeResult(textResponse);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies a stricter length rule than the DTH info request: the consumer number needs at least
     * 10 characters. The operator name is sent untrimmed and not normalized. Progress is not
     * hidden here or in onROfferResponse.
     */
    public void submitROffer() {
        if(view.getConsumerNo().length() >= 10 && !view.getConsumerNo().isEmpty()){
            if(view.getOperatorName().trim().toLowerCase().equalsIgnoreCase("Select Operator".toLowerCase()))
                view.showOperatorError();
            else{
                //get Operator Name
                String operatorName = view.getOperatorName();

                KeyDataBuilder keyBuilder = new KeyDataBuilder();
                String keyData = keyBuilder.build();

                AesCipher encryptor = new AesCipher();
                JSONObject plainRequest = new JSONObject();

                try {
                    plainRequest.put("OperatorName",operatorName);
                    plainRequest.put("ConsumerNo", view.getConsumerNo());

                    String textRequest = plainRequest.toString();

                    String encryptedRequest = encryptor.encrypt(textRequest);

                    //print debug info
                    logger.validate("encrypted String", encryptedRequest);
                    logger.validate("R-Offer Request", textRequest);

                    //Send request call server
                    ROfferViewPlan.ViewPlanRequest request = new ROfferViewPlan.ViewPlanRequest();
                    request.callback = this;
                    request.sendROfferRequest(encryptedRequest, keyData);

                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }


            }

        }
        else{
            view.showConsumerNoError();
        }

    }

    /**
     * The encrypted reply is logged before decryption. It is then parsed as a list of plain
     * Objects, so Gson yields maps, strings and doubles rather than typed items. The list is
     * passed on even when it is null.
     */
    @Override
    public void handleOperatorResponse(String encryptedResponse) {

        logger.validate("OperatorResponse", encryptedResponse);
        AesCipher decrypter = new AesCipher();
        try{
            String textResponse = decrypter.decrypt(encryptedResponse);
            Gson jsonParser = new Gson();
            ArrayList<Object> response = jsonParser.fromJson(textResponse,
                    new TypeToken<ArrayList<Object>>(){}.getType());

            view.updateOperatorList(response);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Here the placeholder check is exact and case-sensitive, unlike the trimmed, case-insensitive
     * check in the DTH and R-Offer requests.
     */
    public void requestMobileViewPlan() {

        if(view.getOperatorName().equals("Select Operator")){
            view.showOperatorError();
        }else{
            String circleName, operatorName;
            // The circle depends on the operator. "MTNL-MUMBAI" or "MTNL-MUMBAI TOP", in any case,
            // gives "Mumbai"; every other operator gives "Maharashtra Goa". The operator name
            // itself is sent unchanged in both branches.
            if(view.getOperatorName().toLowerCase().equalsIgnoreCase("MTNL-MUMBAI".toLowerCase())
                    || view.getOperatorName().toLowerCase().equalsIgnoreCase("MTNL-MUMBAI TOP".toLowerCase())){
                operatorName = view.getOperatorName();
                circleName = "Mumbai";
            }else{
                operatorName = view.getOperatorName();
                circleName = "Maharashtra Goa";
            }

            KeyDataBuilder keyBuilder = new KeyDataBuilder();
            String keyData = keyBuilder.build();

            AesCipher encryptor = new AesCipher();
            JSONObject plainRequest = new JSONObject();

            try {
                plainRequest.put("OperatorName",operatorName);
                plainRequest.put("CircleName", circleName);

                String textRequest = plainRequest.toString();

                String encryptedRequest = encryptor.encrypt(textRequest);

                //print debug info
                logger.validate("encrypted String", encryptedRequest);
                logger.validate("viewplan Mob Request", textRequest);

                //Send request call server
                ROfferViewPlan.ViewPlanRequest request = new ROfferViewPlan.ViewPlanRequest();
                request.callback = this;

                // The reply arrives in onPlanResponse through the callback set just above.
                request.sendMobileViewPlanRequest(encryptedRequest,keyData);

                //refresh view
                hideProgress();

            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onMessage(String message) {
        view.showMessage(message);
    }

    /**
     * Same flow as checkAmountAndRecharge, but the upper bound is UserSession.maxAmount instead of
     * rechargeLimit.
     */
    public void checkAmountLimit() {
        if(isInputValid()){ //It will check conditions
            try {
                amount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }
            // For example, with maxAmount 1000, "1000" opens the confirm dialog, while "1000.5" or
            // "-5" shows the invalid amount message.
            if(amount > UserSession.maxAmount || amount <= 0) {showMessage(Messages.invalidAmountMessage);} //Checking amount
            else{
                view.showConfirmDialog();
            }
        }
    }

    /**
     * Unlike onPlanResponse and onDthInfoResponse, this handler does not hide progress before
     * showing the R-Offer plans.
     */
    @Override
    public void onROfferResponse(String encryptedResponse) {
        AesCipher decrypter = new AesCipher();
        try {
            String textResponse = decrypter.decrypt(encryptedResponse);

            logger.validate("body", textResponse);
            view.showROfferPlans(textResponse);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * Hides progress first, then shows the decrypted customer info text unparsed.
     */
    @Override
    public void onDthInfoResponse(String encryptedResponse) {

        hideProgress();
        AesCipher decrypter = new AesCipher();
        try {
            String textResponse = decrypter.decrypt(encryptedResponse);

            logger.validate("body", textResponse);
            view.showCustomerInfo(textResponse);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Failures are shown through showError, not showMessage, after the loader is hidden.
     */
    @Override
    public void handleLastTransactionFailure(String encryptedResponse) {

        hideProgress();
        AesCipher decrypter = new AesCipher();
        try {
            String textResponse = decrypter.decrypt(encryptedResponse);
            view.showError(textResponse);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order: consumer number, amount, operator. The first failure shows its
     * error and returns false, so only one error appears at a time. Operator position 0 is the
     * placeholder entry.
     */
    public boolean isInputValid() {
        if(view.getConsumerNo().isEmpty()){
            view.showConsumerNoError();
            return false;
        }
        else if(view.getAmount().isEmpty()){
            view.showAmountError();
            return false;
        }

        else if(view.getOperatorPosition() == 0){
            view.showOperatorError();
            return false;
        }
        return true;
    }

    /**
     * Sends only the operator name, exactly as shown in the view, with no trimming or
     * normalization; the reply goes to onPlanResponse.
     */
    public void requestDthViewPlan() {
        if(view.getOperatorName().equals("Select Operator"))
            view.showOperatorError();
        else{
            KeyDataBuilder keyBuilder = new KeyDataBuilder();
            String keyData = keyBuilder.build();
            // Encrypt request
            AesCipher encryptor = new AesCipher();
            JSONObject plainRequest = new JSONObject();

            try {
                plainRequest.put("OperatorName",view.getOperatorName());

                String textRequest = plainRequest.toString();

                String encryptedRequest = encryptor.encrypt(textRequest);

                //print debug info
                logger.validate("encrypted String", encryptedRequest);
                logger.validate("Recharge Request", textRequest);

                //Send request call server
                ROfferViewPlan.ViewPlanRequest request = new ROfferViewPlan.ViewPlanRequest();
                request.callback = this;
                request.sendDthViewPlanRequest(encryptedRequest,keyData);
                //refresh view
                hideProgress();

            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
