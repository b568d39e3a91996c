/*
 * UI operations the password presenter needs: reading old, new and confirm values, required-field
 * prompts, progress, confirmation, success and navigation to login.
 */
package co.rentaria.changePassword;

public interface ChangePasswordViewContract {
    void showNewPasswordRequired();

    String getConfirmPassword();

    String getNewPassword();

    void showConfirmPasswordRequired();

    String getOldPassword();

    void hideProgress();

    void showMessage(String message);

    void showProgress();

    void showSuccessDialog(String message);

    void showOldPasswordRequired();

    void navigateToLogin();

    void showPasswordChangeConfirm();
}
