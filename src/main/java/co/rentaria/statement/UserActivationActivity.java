/*
 * Asks the server to activate a user by mobile number. The Activate button trims the entered
 * number and refuses an empty one with a field error. Otherwise it encrypts {"MobileNumber":
 * number} and sends it under the UserActivation key through a new ScreenRouter that holds this
 * screen. The router answers through UserActivationScreen, and handleResponse decrypts the body
 * and shows it in a dialog. Each tap builds its own router and request, so repeated taps send
 * repeated requests.
 */
package co.rentaria.statement;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import co.rentaria.R;
import co.rentaria.binding.ActivityActivationBinding;
import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.navigation.ScreenRouter;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userActivation.UserActivationScreen;
import co.rentaria.userContent.Messages;

import org.json.JSONObject;

/**
 * User Activation (MoreFragment): a distributor activates a user registered under it, named by
 * its mobile number, and the server's answer shows.
 */
public class UserActivationActivity extends AppCompatActivity implements UserActivationScreen {

    ActivityActivationBinding binding;
    DialogHelper alertHelper;
    LoadingDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation);
        alertHelper = new DialogHelper(this);
        progress = new LoadingDialog(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("User Activation");

        binding.btnActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so input made only of spaces counts as empty, and " 98 " is sent as
                // "98".
                String mobileNo = binding.editMobileNo.getText().toString().trim();
                if (mobileNo.isEmpty()) {
                    // The error reads "Please enter Mobile no"; focus returns to the field and
                    // nothing is sent.
                    binding.editMobileNo.setError(String.format(Messages.requiredFieldFormat, "Mobile no"));
                    binding.editMobileNo.requestFocus();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("MobileNumber", mobileNo);
                    ScreenRouter router = new ScreenRouter();
                    // Set before sending, because the answer comes back through this field.
                    router.userActivationScreen = UserActivationActivity.this;
                    router.sendRequest(new AesCipher().encrypt(jsonObject.toString()), new KeyDataBuilder().build(), "UserActivation");
                    // The dialog is shown only once the request was sent; if encryption or the
                    // JSON throws, only the stack trace is printed.
                    progress.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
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
    public void handleResponse(String response) {
        try {
            // Success and failure bodies both arrive here, so the decrypted text is shown whatever
            // its outcome.
            showMessage(new AesCipher().decrypt(response));
        } catch (Exception e) {
            // When decryption throws, the default message is shown in place of the server's text.
            showMessage(Messages.defaultMessage);
        }
    }
}
