/*
 * Holds the change-password screen's three password fields, their three show or hide toggles and
 * the submit button, all looked up from the root at construction.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_change_password that ChangePasswordActivity uses. */
public abstract class ChangePasswordBinding extends LayoutBinding {
    public final EditText oldPasswordInput;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    /**
     * The toggles are typed as plain View, so any view kind in the layout fits, but callers get
     * only View methods, such as click listeners.
     */
    public final View oldPasswordToggle;
    public final View newPasswordToggle;
    public final View confirmPasswordToggle;
    public final Button submitButton;

    protected ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Field names differ from the layout ids here: editOldPassword, editNewPassword and
        // editConfirmPassword feed the three input fields.
        oldPasswordInput = root.findViewById(R.id.editOldPassword);
        newPasswordInput = root.findViewById(R.id.editNewPassword);
        confirmPasswordInput = root.findViewById(R.id.editConfirmPassword);
        oldPasswordToggle = root.findViewById(R.id.oldPasswordToggle);
        newPasswordToggle = root.findViewById(R.id.newPasswordToggle);
        confirmPasswordToggle = root.findViewById(R.id.confirmPasswordToggle);
        submitButton = root.findViewById(R.id.submitButton);
    }
}
