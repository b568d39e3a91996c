/*
 * Lets a signed-in user change their password and then sends them to the login screen. The
 * activity implements ChangePasswordViewContract; the submit button goes to presenter.onSubmit,
 * which validates through the getters and either reports the first problem or calls
 * showPasswordChangeConfirm. The dialog's positive button calls sendPasswordChange. A successful
 * reply reaches showSuccessDialog, whose button runs presenter.goToLogin, then navigateToLogin,
 * which starts LoginActivity and finishes this one. The old password is read through data binding,
 * while the new and confirm fields are looked up by id.
 */
package co.rentaria.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import co.rentaria.R;
import co.rentaria.binding.ChangePasswordBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.login.LoginActivity;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;

public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordViewContract{

    /**
     * Created by DataBindingUtil in onCreate; it gives access to the old-password input, the three
     * visibility toggles and the submit button.
     */
    ChangePasswordBinding binding;
    ChangePasswordPresenterContract presenter;
    Context context = this;
    DialogHelper alertHelper;
    LoadingDialog progress;
    /**
     * Looked up by id in onCreate and read by getNewPassword and getConfirmPassword.
     */
    EditText newPasswordField;
    EditText confirmPasswordField;

    @Override
    public void showNewPasswordRequired() {

        alertHelper.showMessageDialog(String.format(Messages.requiredFieldFormat,"New password"));
    }

    @Override
    public String getConfirmPassword() {
        // Trimmed like getNewPassword, so trailing spaces do not make a mismatch.
        return confirmPasswordField.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return newPasswordField.getText().toString().trim();
    }

    @Override
    public void showConfirmPasswordRequired() {

        alertHelper.showMessageDialog(String.format(Messages.requiredFieldFormat,"Confirm password"));
    }

    @Override
    public String getOldPassword() {
        // Unlike the new and confirm values, this one is not trimmed. A value of "   " therefore
        // passes the presenter's emptiness check and is sent exactly as typed.
        return binding.oldPasswordInput.getText().toString();
    }

    @Override
    public void hideProgress() {

        // No null check here, so this relies on onCreate having created the loading dialog.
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


        // Not cancelable, so the only way forward is the button, which leads to the login screen.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView text = (TextView)dialog.findViewById(R.id.text_dialog);
        text.setText(message);

        Button submit = (Button)dialog.findViewById(R.id.btn_dialog);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is dismissed first, because navigateToLogin finishes this activity.
                dialog.dismiss();

                presenter.goToLogin();
            }
        });

        dialog.show();
    }

    @Override
    public void showOldPasswordRequired() {

        alertHelper.showMessageDialog(String.format(Messages.requiredFieldFormat,"old password"));
        // Moves the cursor to the field that failed, so the user can type straight away.
        binding.oldPasswordInput.requestFocus();
    }

    @Override
    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this screen from the back stack, so Back from login does not return
        // here.
        finish();
    }

    @Override
    public void showPasswordChangeConfirm() {


        // The keyboard is hidden while the confirm dialog is up; the negative button asks for it
        // to be shown again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final Dialog confirmDialog = new Dialog(context);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.warning_dialog);

        TextView text = confirmDialog.findViewById(R.id.text_dialog);
        text.setText("Please confirm you want\nto change password...");

        Button positive = (Button) confirmDialog.findViewById(R.id.btn_dialog);
        Button negative = (Button) confirmDialog.findViewById(R.id.btnNo);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is started before the dialog is dismissed. The presenter shows
                // progress once routing returns.
                presenter.sendPasswordChange();

                confirmDialog.dismiss();
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout and returns the binding in one call. It must run before any use of
        // binding below.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_change_password);
        progress = new LoadingDialog(this);
        // The presenter only stores this view in its constructor, so it makes no callbacks before
        // alertHelper is assigned on the next line.
        presenter = new ChangePasswordPresenter(this);
        alertHelper = new DialogHelper(this);

        newPasswordField = (EditText) findViewById(R.id.editNewPassword);
        EditText oldPasswordField = (EditText) findViewById(R.id.editOldPassword);
        confirmPasswordField = (EditText) findViewById(R.id.editConfirmPassword);

        // Holding a toggle shows the password as plain text; releasing hides it again.
        binding.oldPasswordToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Returning true consumes the gesture, so the toggle receives the later ACTION_UP.
                // Only DOWN and UP change the input type.
                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        // Plain text class without the password variation, so the characters are
                        // visible while the toggle is held.
                        binding.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;

                }
                return true;
            }
        });

        binding.newPasswordToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;

                }
                return true;
            }
        });

        binding.confirmPasswordToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;

                }
                return true;
            }
        });

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Change Password");
            Spannable text = new SpannableString("Change Password");
            // The span end of 15 is the length of "Change Password" and must follow any change to
            // the title text.
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(text);

            getSupportActionBar().setIcon(R.mipmap.ic_launcher);
            Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation and the confirm step happen in the presenter; nothing is sent from
                // this click directly.
                presenter.onSubmit();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes the screen without sending anything.
        if (id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
