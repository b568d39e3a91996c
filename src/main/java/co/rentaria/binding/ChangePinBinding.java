/*
 * Holds the change-PIN screen's old, new and confirm PIN fields, its submit button and its
 * forgot-PIN view, found once from the root.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_change_pin that ChangePinActivity uses. */
public abstract class ChangePinBinding extends LayoutBinding {
    public final EditText oldPinInput;
    public final EditText newPinInput;
    public final EditText confirmPinInput;
    public final Button submitButton;
    /**
     * Typed as plain View, so the layout may use any view kind for it.
     */
    public final View forgotPin;

    /**
     * Each lookup runs after super on root; a missing id leaves the final field null.
     */
    protected ChangePinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        oldPinInput = root.findViewById(R.id.oldPinInput);
        newPinInput = root.findViewById(R.id.newPinInput);
        confirmPinInput = root.findViewById(R.id.confirmPinInput);
        submitButton = root.findViewById(R.id.submitButton);
        forgotPin = root.findViewById(R.id.forgotPin);
    }
}
