/*
 * Looks up the mobile number field and the activate button once, in the constructor, after the
 * LayoutBinding constructor has run.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_activation that the User Activation screen uses. */
public class ActivityActivationBinding extends LayoutBinding {
    public final EditText editMobileNo;
    public final Button btnActivate;

    public ActivityActivationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // A view missing from root leaves its final field null for the whole life of the binding.
        editMobileNo = root.findViewById(R.id.editMobileNo);
        btnActivate = root.findViewById(R.id.btnActivate);
    }
}
