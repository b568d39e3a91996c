/*
 * UI operations the mobile-number presenter needs: reading the three numbers, showing
 * required-field and other messages, progress, confirmation and success.
 */
package co.rentaria.changeMobileNumber;

public interface ChangeMobileNumberViewContract {
    String getNewMobileNumber();

    String getConfirmMobileNumber();

    void showConfirmMobileRequired();

    void hideProgress();

    void showMessage(String message);

    void showProgress();

    void showSuccessDialog(String message);

    void showConfirmDialog();

    void showOldMobileRequired();

    void showNewMobileRequired();

    String getOldMobileNumber();
}
