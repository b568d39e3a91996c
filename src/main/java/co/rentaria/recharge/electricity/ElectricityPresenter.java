/*
 * Presenter for the electricity screen, with two flows. Bill fetch: requestBillFetch checks the
 * consumer number, then fetchBill sends the encrypted number under "Electricity", and
 * onBillDetailsReceived parses the reply into BillDetails. Payment: submitPayment validates the
 * inputs and amount range, then submitBillPayment sends the full encrypted form under
 * "ElectricityBillPay"; results arrive through onBillPaymentResult, onPaymentResponse or
 * onMessageResponse. Both send paths set router.electricityScreen to this presenter so replies
 * come back here. Progress is shown only after a request has been handed off.
 */
package co.rentaria.recharge.electricity;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.navigation.ScreenRouter;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricityPresenter implements ElectricityPresenterContract {

    //fields of class
    ElectricityView view;

    public ElectricityPresenter(ElectricityView view) {
        this.view = view;
    }

    @Override
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    /**
     * Validates, parses and range-checks the amount before paying. For example, with maxAmount
     * 2000, "500" is sent, "0" or "2500" shows the invalid amount message, and "12a" shows the
     * amount error.
     */
    @Override
    public void submitPayment() {

        if(validateInputs()){
            Double amount;
            try {
                amount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }
            // Zero and negative amounts are rejected, and an amount equal to maxAmount passes.
            if(amount > UserSession.maxAmount || amount <=0)
                showMessage(Messages.invalidAmountMessage);
            else{
                submitBillPayment();
            }

        }
    }

    /**
     * Non-null decrypted text is shown as a message; if decryption throws, the default message is
     * shown instead.
     */
    @Override
    public void onPaymentResponse(String encryptedResponse) {
        AesCipher decrypter = new AesCipher();
        try {

            String textResponse = decrypter.decrypt(encryptedResponse);

            if(textResponse!=null)
                view.showMessage(textResponse);

        }catch (Exception e){
            view.showMessage(Messages.defaultMessage);
        }
    }

    @Override
    public void requestBillFetch() {

        //validate consumer number and send request
        if(view.getConsumerNo().isEmpty()){
            view.showConsumerNoError();
        }
        else{
            fetchBill();
        }

    }

    /**
     * A successful decrypt clears the whole form and shows the text as an alert; a failed decrypt
     * is swallowed and the form is left as it is.
     */
    @Override
    public void onBillPaymentResult(String encryptedResponse) {
        AesCipher decrypter = new AesCipher();
        try {

            String textResponse = decrypter.decrypt(encryptedResponse);
            if(textResponse!=null)
                view.clearFormWithMessage(textResponse);


        }catch (Exception e){
        }
    }

    /**
     * The TypeToken names a plain class here, so it behaves like passing BillDetails.class. Gson
     * returns null for an empty reply, and then nothing is shown. Decrypt or parse errors show the
     * default message.
     */
    @Override
    public void onBillDetailsReceived(String encryptedResponse) {
        AesCipher decrypter = new AesCipher();
        Gson gson = new Gson();
        try {

            String textResponse = decrypter.decrypt(encryptedResponse);

            BillDetails details  = gson.fromJson(textResponse,
                    new TypeToken<BillDetails>() {}.getType());

            if(details != null)
                view.showBillDetails(details);

        }catch (Exception e){
            view.showMessage(Messages.defaultMessage);
        }
    }

    /**
     * Decrypted text is shown as a message; decryption errors are swallowed without feedback.
     */
    @Override
    public void onMessageResponse(String encryptedResponse){
        AesCipher decrypter = new AesCipher();

        try {

            String textResponse = decrypter.decrypt(encryptedResponse);
            showMessage(textResponse);


        }catch (Exception e){
        }
    }

    /**
     * Only shows the loader; both send methods call it after the router has taken the request.
     */
    public void reloadView(){
        showProgress();
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }


    /**
     * Returns true if user input is valid, otherwise false;
     * @return boolean
     */
    public boolean validateInputs(){
        // Checks run in this order: consumer number, operator, amount. This differs from
        // RechargePresenter, and each check stops at its own error.
        if(view.getConsumerNo().isEmpty())
        {
            view.showConsumerNoError();
            return false;
        }
        if(view.getOperatorPosition() == 0)
        {
            view.showOperatorError();
            return false;
        }
        if(view.getAmount().isEmpty())
        {
            view.showAmountError();
            return false;
        }
        return true;
    }

    /**
     * The payment request is built from the view's current fields. Consumer name, billing unit and
     * processing cycle come from the details texts, so they are empty if no bill was fetched. The
     * amount is sent as raw text.
     */
    private void submitBillPayment() {

        KeyDataBuilder keyBuilder = new KeyDataBuilder();
        String keyData = keyBuilder.build();

        // Encrypt request
        AesCipher encryptor = new AesCipher();
        JSONObject plainRequest = new JSONObject();

        try {
            plainRequest.put("OperatorId",view.getOperatorId());
            plainRequest.put("Amount", view.getAmount());
            plainRequest.put("ConsumerNo", view.getConsumerNo());
            plainRequest.put("ServiceId", view.getServiceId());
            plainRequest.put("DeviceId", view.getDeviceId());
            plainRequest.put("IPAddress", view.getDeviceId());
            plainRequest.put("ConsumerName", view.getConsumerName());
            plainRequest.put("BillingUnit", view.getBillingUnit());
            plainRequest.put("ProcessingCycle", view.getProcessingCycle());
            plainRequest.put("RechargePin", view.getPin());


            String textRequest = plainRequest.toString();

            String encryptedRequest = encryptor.encrypt(textRequest);

            // The request is sent, and progress shown, only when encryption produced non-empty
            // text; otherwise nothing happens and the user gets no feedback.
            if(!encryptedRequest.equals(""))
            {
                //Sending Request To server
                ScreenRouter router = new ScreenRouter();
                router.electricityScreen = this;
                router.sendRequest(encryptedRequest, keyData, "ElectricityBillPay");
                reloadView();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Requests bill information from Server
     */
    private void fetchBill() {
        KeyDataBuilder keyBuilder = new KeyDataBuilder();
        String keyData = keyBuilder.build();

        // Encrypt request
        AesCipher encryptor = new AesCipher();
        // Only the consumer number is sent; the selected operator is not part of the bill-fetch
        // request.
        JSONObject request = new JSONObject();

        try {
            request.put("ConsumerNo", view.getConsumerNo());
            String textRequest = request.toString();

            String encryptedRequest = encryptor.encrypt(textRequest);

            if(!encryptedRequest.equals(""))
            {
                //Sending Request To server
                ScreenRouter router = new ScreenRouter();
                router.electricityScreen = this;
                router.sendRequest(encryptedRequest, keyData, "Electricity");
                reloadView();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
