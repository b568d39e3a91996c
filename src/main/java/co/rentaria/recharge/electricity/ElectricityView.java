package co.rentaria.recharge.electricity;

/**
 * Defines what the electricity presenter uses on its screen: getters that return the current
 * inputs as text (the operator as a spinner position and a code), one error marker per field, and
 * methods that update the screen after a reply.
 */
public interface ElectricityView {

   //retrieve inputs from the views
    String getConsumerNo();

    String getServiceId();

    String getConsumerName();

    String getProcessingCycle();

    String getAmount();

    String getBillingUnit();

    Integer getOperatorPosition();

    String getOperatorId();

    String getPin();

    String getDeviceId();

    //show input errors on the views
    void showConsumerNoError();

    void showOperatorError();

    void showAmountError();

    //updates views after receiving response
    void showBillDetails(BillDetails details);

    void clearFormWithMessage(String message);

    void hideProgress();

    void showProgress();

    void showMessage(String message);



}
