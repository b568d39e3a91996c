/*
 * Finds the user name, mobile number and password fields and the register button once in the
 * constructor, and keeps them in final fields.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_free_user_ragistration that the Add User tab uses. */
public class ActivityFreeUserRegistrationBinding extends LayoutBinding {
    public final EditText editUserName;
    public final EditText editMobileNo;
    public final EditText editPassword;
    public final Button btnRegister;

    public ActivityFreeUserRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        editUserName = root.findViewById(R.id.editUserName);
        editMobileNo = root.findViewById(R.id.editMobileNo);
        editPassword = root.findViewById(R.id.editPassword);
        // Each lookup returns null when root lacks that id, and the final field then stays null.
        btnRegister = root.findViewById(R.id.btnRegister);
    }
}
