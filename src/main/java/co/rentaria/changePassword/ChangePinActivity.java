/*
 * Changes the user's PIN and offers a PIN reset by mobile number, reusing
 * ChangePasswordViewContract and ChangePasswordPresenter. Validation runs locally in
 * validateInputs and shows errors on the fields themselves, and a valid submit calls
 * presenter.sendPinChange directly, with no confirm step. Several contract methods have empty
 * bodies because only the presenter's onSubmit and goToLogin paths call them, and this screen
 * never calls those. The forgot-PIN link opens a dialog that collects a mobile number and passes
 * it to presenter.requestPinReset. Success replies clear all three inputs, so the screen stays
 * open for another attempt.
 */
package co.rentaria.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import co.rentaria.R;
import co.rentaria.binding.ChangePinBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;

public class ChangePinActivity extends AppCompatActivity implements ChangePasswordViewContract {

    ChangePinBinding binding;
    DialogHelper alertHelper;
    LoadingDialog progress;
    ChangePasswordPresenterContract presenter;
    /**
     * Replaced with a new dialog on each tap of the forgot-PIN link, so it always holds the most
     * recent one.
     */
    Dialog forgotPinDialog;
    Context context = this;

    private boolean validateInputs() {

        // Emptiness is checked with no trimming, so spaces count as input. The confirm PIN must
        // equal the new PIN.
        if (binding.oldPinInput.getText().toString().equals("")) {

            binding.oldPinInput.setError(String.format(Messages.requiredFieldFormat,"Old Pin"));
            binding.oldPinInput.requestFocus();
            return false;
        } else if (binding.newPinInput.getText().toString().equals("")) {

            binding.newPinInput.setError(String.format(Messages.requiredFieldFormat,"New Pin"));
            binding.newPinInput.requestFocus();
            return false;
        } else if (binding.confirmPinInput.getText().toString().equals("")) {

            binding.confirmPinInput.setError(String.format(Messages.requiredFieldFormat,"Confirm Pin"));
            binding.confirmPinInput.requestFocus();
            return false;

        } else if (!binding.confirmPinInput.getText().toString().equals(binding.newPinInput.getText().toString())) {

            // The error appears on the confirm field, the one the user is expected to correct.
            binding.confirmPinInput.setError("New Pin And Confirm Pin Should be Same");
            binding.confirmPinInput.requestFocus();
            return false;

        } else {
            return true;
        }

    }

    /**
     * Left empty on purpose: this screen validates in validateInputs and never calls
     * presenter.onSubmit, which is the only caller of these prompts.
     */
    @Override
    public void showNewPasswordRequired() {

    }

    @Override
    public String getConfirmPassword() {
        // Returned untrimmed, matching validateInputs, which compares the raw text, so the PIN is
        // sent exactly as typed.
        return binding.confirmPinInput.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return binding.newPinInput.getText().toString();
    }

    @Override
    public void showConfirmPasswordRequired() {

    }

    @Override
    public String getOldPassword() {
        return binding.oldPinInput.getText().toString();
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showMessage(String message) {

        alertHelper.showMessageDialog(message);
    }

    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void showSuccessDialog(String message) {

        // The message is shown and all three inputs are cleared, leaving the screen ready for
        // another change instead of navigating away.
        alertHelper.showAlertDialog(message);
        binding.oldPinInput.setText("");
        binding.newPinInput.setText("");
        binding.confirmPinInput.setText("");

    }

    @Override
    public void showOldPasswordRequired() {

    }

    /**
     * Empty, because only presenter.goToLogin calls it and this screen never triggers that path.
     */
    @Override
    public void navigateToLogin() {

    }

    @Override
    public void showPasswordChangeConfirm() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pin);
        progress = new LoadingDialog(this);
        alertHelper = new DialogHelper(this);
        presenter = new ChangePasswordPresenter(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Change Pin");
        Spannable text = new SpannableString("Change Pin");
        // The span end of 10 is the length of "Change Pin".
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(text);

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request goes out only when all local checks pass. There is no confirm dialog
                // and no progress indicator on this path.
                if (validateInputs()) {
                    presenter.sendPinChange();
                }

            }
        });

        binding.forgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                forgotPinDialog = new Dialog(context, R.style.ThemeWithCorners);
                // Android requires window features to be requested before setContentView, which is
                // why this call comes first.
                forgotPinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                forgotPinDialog.setContentView(R.layout.dialog_forgot_pin);
                forgotPinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                forgotPinDialog.setTitle("Reset Pin");

                Button forgetButton = (Button) forgotPinDialog.findViewById(R.id.btn_forget);
                final EditText mobileField = (EditText) forgotPinDialog.findViewById(R.id.editMobileNo);
                getWindow().setSoftInputMode(512);
                forgotPinDialog.show();
                forgetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The emptiness check uses the untrimmed text while the value sent is
                        // trimmed, so an input of "   " passes the check and sends "".
                        if (mobileField.getText().toString().equals("")) {

                            mobileField.setError("Please Enter Register No");
                            mobileField.requestFocus();

                        } else {

                            // The dialog is not dismissed here, so it stays open while the request
                            // is in flight.
                            presenter.requestPinReset(mobileField.getText().toString().trim());
                        }
                    }
                });
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes the screen, and the event is still passed to super.
        if (id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
