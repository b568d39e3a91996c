/*
 * Runs the sign-in screen. It restores any remembered credentials from the "loginPrefs"
 * preferences, collects the username and password, and hands validation and the network call to a
 * LoginPresenterImpl, which calls back through the LoginView methods to show progress, errors and
 * results. The forgot-password flow uses two dialogs: the first captures a mobile number, the
 * presenter checks it, and a confirmation dialog then triggers the reset request. On a successful
 * login the user fields are copied into the static UserSession, and the activity opens the admin
 * or home screen and finishes itself.
 */
package co.rentaria.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import co.rentaria.Home.HomeActivity;
import co.rentaria.MainActivity;
import co.rentaria.R;
import co.rentaria.binding.SignInBaseBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.LoginUser;
import co.rentaria.permission.PermissionHelper;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;
import co.rentaria.userContent.UserType;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity implements LoginView, CompoundButton.OnCheckedChangeListener {

    SignInBaseBinding binding;
    /**
     * Static and assigned in onCreate, so every instance shares one preferences object and one
     * editor, and saveLoginDetails and clearSavedLogin must run after onCreate.
     */
    public static SharedPreferences preferences;
    Dialog forgotPasswordDialog;
    /**
     * True when the last sign-in was saved with the checkbox ticked; onCreate uses it to decide
     * whether to refill the fields.
     */
    public Boolean rememberMe = false;
    public static SharedPreferences.Editor preferencesEditor;
    /**
     * Assigned only when the forgot-password dialog is built, so getMobileNo and showMobileError
     * depend on that dialog having been shown first.
     */
    EditText mobileNoInput;
    /**
     * Password text captured at startup and mirrored into UserSession.lastPassword.
     */
    String lastPassword;
    LoadingDialog progressHelper;
    LoginPresenter presenter;
    PermissionHelper permissionHelper;
    DialogHelper dialogHelper;
    Context context = this;
    /**
     * Fixed value sent as UserType in every login request; nothing on this screen changes it.
     */
    String userType = "Partner";
    /**
     * Set by the first back press and cleared 2000 ms later; a second press inside that window
     * exits.
     */
    Boolean exitPending = false;

    /**
     * Confirmation step, shown by the presenter only after the mobile number passed its empty
     * check; it is not cancellable, so the user must choose yes or no.
     */
    @Override
    public void showResetPasswordDialog() {
        final Dialog confirmDialog = new Dialog(LoginActivity.this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.warning_dialog);
        TextView text = confirmDialog.findViewById(R.id.text_dialog);
        text.setText("Are you sure to reset password?");
        Button dialogButton = confirmDialog.findViewById(R.id.btn_dialog);
        Button cancelButton = confirmDialog.findViewById(R.id.btnNo);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request reads the mobile number from the dismissed forgot-password dialog's
                // field, which still holds the text; the progress shown next is hidden by the
                // presenter's forgot-password response handler.
                presenter.sendForgotPasswordRequest();
                confirmDialog.dismiss();
                progressHelper.show();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void hideProgress() {

        progressHelper.hide();
    }

    /**
     * Replaces the raw replies "Invalid User" and "FAILURE" with Messages.defaultMessage; any
     * other text, such as a decrypted forgot-password failure, is shown as it arrives.
     */
    @Override
    public void showMessage(String message) {
        if (message.equals("Invalid User") || message.equals("FAILURE"))
            dialogHelper.showMessageDialog(Messages.defaultMessage);
        else
            dialogHelper.showMessageDialog(message);
    }

    @Override
    public void showPasswordError() {
        binding.editPassword.setError(String.format(Messages.requiredFieldFormat, "Password"));
        binding.editPassword.requestFocus();
    }

    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void showErrorMessage(String message) {
        dialogHelper.showAlertDialog(message);
    }

    /**
     * Trimmed, so a number typed with surrounding spaces still passes the presenter's empty check,
     * while input of spaces only becomes empty and triggers showMobileError.
     */
    @Override
    public String getMobileNo() {
        return mobileNoInput.getText().toString().trim();
    }

    /**
     * Copies each LoginUser into the static UserSession; with several entries the last one wins,
     * and an empty list leaves the session untouched but still navigates.
     */
    @Override
    public void onLoginSuccess(ArrayList<LoginUser> loginDetails) {
        for (LoginUser user : loginDetails) {
            UserSession.userName = user.getUserName();
            UserSession.userType = user.getUserType();
            UserSession.parentName = user.getParentName();
            UserSession.currentBalance = user.getCurrentBalance();
            UserSession.emailId = user.getEmailId();
            UserSession.token = user.getToken();
            UserSession.mobileNumber = user.getMobileNumber();
            UserSession.userId = user.getUserId();
            UserSession.parentId = user.getParentId();
            UserSession.dmrBalance = user.getDmrBalance();
        }
        try {
            // Users whose type equals UserType.ADMIN go to MainActivity and everyone else to
            // HomeActivity; the attached bundle is empty.
            Intent intent = new Intent(LoginActivity.this, UserType.ADMIN.equals(UserSession.userType) ? MainActivity.class : HomeActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing removes the login screen from the back stack, so Back from the next screen
            // does not return here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUsername() {
        // Trimmed, unlike getPassword, so a username of spaces only fails the presenter's empty
        // check, while a password of spaces only passes it.
        return binding.editUserName.getText().toString().trim();
    }

    /**
     * Removes every key in loginPrefs, including saveLogin, so the next launch starts with empty
     * fields.
     */
    public void clearSavedLogin() {
        preferencesEditor.clear();
        preferencesEditor.commit();
    }

    @Override
    public void showMobileError() {
        dialogHelper.showMessageDialog(String.format(Messages.requiredFieldFormat, "Mobile No"));
        mobileNoInput.requestFocus();
    }

    /**
     * Stores the raw, untrimmed field text and sets saveLogin so that onCreate refills both fields
     * on the next start; commit writes synchronously.
     */
    public void saveLoginDetails() {
        preferencesEditor.putBoolean("saveLogin", true);
        preferencesEditor.putString("username", binding.editUserName.getText().toString());
        preferencesEditor.putString("password", binding.editPassword.getText().toString());
        preferencesEditor.commit();
    }

    @Override
    public String getUserType() {
        return userType;
    }

    /**
     * Builds a new dialog on every call and rebinds mobileNoInput to its field. The reset button
     * hands validation to the presenter and dismisses the dialog whether or not the number was
     * empty; an empty number then shows the error message dialog instead of the confirmation.
     */
    public void showForgotPasswordDialog() {
        forgotPasswordDialog = new Dialog(context, R.style.ThemeWithCorners);
        forgotPasswordDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        forgotPasswordDialog.setContentView(R.layout.activity_forgot_password);
        forgotPasswordDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        forgotPasswordDialog.setTitle("Reset Password");
        Button resetButton = (Button) forgotPasswordDialog.findViewById(R.id.btn_forget);
        Button cancelButton = (Button) forgotPasswordDialog.findViewById(R.id.btn_cancel);
        mobileNoInput = (EditText) forgotPasswordDialog.findViewById(R.id.editMobileNo);
        forgotPasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        forgotPasswordDialog.show();
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onForgotPassword();
                forgotPasswordDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPasswordDialog.dismiss();
            }
        });

    }

    /**
     * The first press arms exitPending and shows a toast; a second press within 2000 ms runs the
     * default back handling, then opens the launcher home screen in a new task and finishes.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Created on the main thread, so the reset runs there; it clears the flag so that a
            // lone press followed by a pause does not count as a double press.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * A ticked box masks the password field; an unticked box shows it as plain text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked)
            binding.editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        else
            binding.editPassword.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // The preferences must be loaded before rememberMe is read and before any sign-in click
        // uses the static editor.
        preferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        rememberMe = preferences.getBoolean("saveLogin", false);
        preferencesEditor = preferences.edit();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Press-and-hold reveal: ACTION_DOWN shows the password as plain text and ACTION_UP masks
        // it again; returning true consumes every touch event on the button.
        binding.btnShow.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch ( event.getAction() ) {
                    case MotionEvent.ACTION_DOWN:
                        // PRESSED
                        binding.editPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case MotionEvent.ACTION_UP:
                        // RELEASED
                        binding.editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
                return true;
            }
        });
        dialogHelper = new DialogHelper(this);
        // Captured before the restore below, so it holds whatever text the layout starts with; the
        // restore block overwrites it with the saved password.
        lastPassword = binding.editPassword.getText().toString();
        UserSession.lastPassword = lastPassword;
        if (rememberMe) {
            binding.editUserName.setText(preferences.getString("username", ""));
            binding.editPassword.setText(preferences.getString("password", ""));
            // Only staged on the shared editor; it reaches storage with the next commit from
            // saveLoginDetails or clearSavedLogin.
            preferencesEditor.putBoolean("logoutStatus", true);
            binding.checkBox.setChecked(true);
            lastPassword = binding.editPassword.getText().toString();
            UserSession.lastPassword = lastPassword;
            // The fields are already filled, so the keyboard requested above is hidden again.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // Looks up this package's version name for the label; a failure only leaves the label
        // unset.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.txtAppVersion.setText("Acme Topup app version " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter and helpers are created after the binding and the preferences, so the
        // click handlers below find them ready.
        presenter = new LoginPresenterImpl(this);
        progressHelper = new LoadingDialog(this);
        permissionHelper = new PermissionHelper(this);
        permissionHelper.checkPermissions();
        binding.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in order: the device id is loaded, the checkbox decides whether credentials
                // are saved or the stored login is cleared, and only then does the presenter
                // validate and send, so saving happens even when validation then rejects the
                // fields.
                permissionHelper.loadDeviceId();
                if (binding.checkBox.isChecked())
                    saveLoginDetails();
                else
                    clearSavedLogin();
                presenter.onLoginClicked();
            }
        });
        binding.txtForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPasswordDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returned untrimmed, exactly as typed.
     */
    @Override
    public String getPassword() {
        return binding.editPassword.getText().toString();
    }

    @Override
    public void showUsernameError() {
        binding.editUserName.setError(String.format(Messages.requiredFieldFormat, "Username"));
        binding.editUserName.requestFocus();
    }
}
