/*
 * Defines the calls the electricity screen makes into its presenter and the callbacks through
 * which server replies arrive; each reply method takes the encrypted response string and decrypts
 * it itself.
 */
package co.rentaria.recharge.electricity;

public interface ElectricityPresenterContract {

    //on click of payButton
    void submitPayment();

    //get response from server
    void onPaymentResponse(String response);

    //on click of viewButton
    void requestBillFetch();

    //on receiving bill response
    void onBillDetailsReceived(String response);

    //on receiving message from server
    void onMessageResponse(String response);

    //on receiving payment response
    void onBillPaymentResult(String response);

    void showProgress();

    //hide the loader when a reply arrives
    void hideProgress();

    //show message
    void showMessage(String message);


}
