/*
 * Builds a registration request from three fields plus the logged-in user's id as parent, encrypts
 * it and sends it through a ScreenRouter, showing a loading dialog while it waits. The router gets
 * this fragment as its FreeUserRegistrationScreen, and the reply comes back through hideProgress
 * and handleResponse, which decrypt the answer and show it in a dialog.
 */
package co.rentaria.adduser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.rentaria.R;
import co.rentaria.binding.ActivityFreeUserRegistrationBinding;
import co.rentaria.crypto.AesCipher;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.freeUserRegistration.FreeUserRegistrationScreen;
import co.rentaria.navigation.ScreenRouter;
import co.rentaria.progress.LoadingDialog;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

import org.json.JSONObject;

/**
 * The "Add User" tab of TransferTabsFragment: a distributor registers a user under itself. The new
 * user stays inactive until User Activation activates it.
 */
public class AddUserFragment extends Fragment implements FreeUserRegistrationScreen {

    ActivityFreeUserRegistrationBinding binding;
    DialogHelper alertHelper;
    LoadingDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_free_user_ragistration, container, false);
        alertHelper = new DialogHelper(getActivity());
        progress = new LoadingDialog(getActivity());
        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first empty field, so only that field
                // gets the error and the focus.
                if (isEmpty(binding.editUserName, "User name") || isEmpty(binding.editMobileNo, "Mobile no")
                        || isEmpty(binding.editPassword, "Password")) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("UserName", binding.editUserName.getText().toString().trim());
                    jsonObject.put("MobileNumber", binding.editMobileNo.getText().toString().trim());
                    // The password is sent untrimmed, unlike name and mobile. Because the empty
                    // check trims, a password of only spaces is still rejected.
                    jsonObject.put("Password", binding.editPassword.getText().toString());
                    // The new user is registered under the session's current user id.
                    jsonObject.put("ParentID", UserSession.userId);
                    ScreenRouter router = new ScreenRouter();
                    // The router must have this fragment set before sendRequest runs.
                    router.freeUserRegistrationScreen = AddUserFragment.this;
                    router.sendRequest(new AesCipher().encrypt(jsonObject.toString()), "", "FreeUserRegistration");
                    // The progress dialog opens only after sendRequest returns. If building or
                    // encrypting the request throws, the catch skips both the send and the dialog.
                    progress.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return binding.getRoot();
    }

    private boolean isEmpty(EditText field, String name) {
        if (!field.getText().toString().trim().isEmpty()) {
            return false;
        }
        // The field label goes into the message format, e.g. "Mobile no".
        field.setError(String.format(Messages.requiredFieldFormat, name));
        field.requestFocus();
        return true;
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
            // If decryption fails, the default message is shown instead of the raw response.
            showMessage(new AesCipher().decrypt(response));
        } catch (Exception e) {
            showMessage(Messages.defaultMessage);
        }
    }
}
