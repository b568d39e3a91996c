/*
 * Calls the mobile-number screen makes on its presenter: click handling, sending the request, and
 * handling encrypted server replies.
 */
package co.rentaria.changeMobileNumber;

public interface ChangeMobileNumberPresenterContract {
    void hideProgress();

    void showMessage(String message);

    void onChangeClicked();

    void onFailureResponse(String message);

    void onSuccessResponse(String message);

    void sendChangeRequest();
}
