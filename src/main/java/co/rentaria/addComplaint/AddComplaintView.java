/*
 * Contract the add-complaint presenter relies on: getters return current form values, the show
 * methods report a missing input, and the two onComplaint methods report the submit outcome.
 */
package co.rentaria.addComplaint;

public interface AddComplaintView {
    public void showSubjectRequired();

    public void showOperatorRequired();

    public void showDescriptionRequired();

    public void showCustomerNumberRequired();

    public void showTransactionNumberRequired();

    public String getSubject();

    public String getDescription();

    public String getCustomerNumber();

    public String getTransactionNumber();

    public String getOperator();

    public void onComplaintAdded(String message);

    public void onComplaintFailed(String message);
}
