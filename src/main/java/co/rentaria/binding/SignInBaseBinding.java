/*
 * Holds the login screen's user and password fields, show toggle, check box, version text, sign-in
 * button and forgot-password text, all found once from the root when the binding is built.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_login that LoginActivity uses. */
public abstract class SignInBaseBinding extends LayoutBinding {
    public final EditText editUserName;
    public final EditText editPassword;
    /**
     * Typed as plain View, so only View methods such as click listeners are reachable through it.
     */
    public final View btnShow;
    public final CheckBox checkBox;
    public final TextView txtAppVersion;
    public final Button btnSignIn;
    public final TextView txtForgotPass;

    /**
     * Each lookup runs after super on root; an id missing from activity_login leaves its final
     * field null.
     */
    protected SignInBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        editUserName = root.findViewById(R.id.editUserName);
        editPassword = root.findViewById(R.id.editPassword);
        btnShow = root.findViewById(R.id.btnShow);
        checkBox = root.findViewById(R.id.checkBox);
        txtAppVersion = root.findViewById(R.id.txtAppVersion);
        btnSignIn = root.findViewById(R.id.btnSignIn);
        txtForgotPass = root.findViewById(R.id.txtForgotPass);
    }
}
