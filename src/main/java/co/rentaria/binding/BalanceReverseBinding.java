/*
 * Holds the reverse screen's type spinner, member field, amount field and submit button, looked up
 * once from the root when the binding is built.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_reverse that BalanceReverseActivity uses. */
public abstract class BalanceReverseBinding extends LayoutBinding {
    public final Spinner typeSpinner;
    public final AutoCompleteTextView memberInput;
    public final EditText amountInput;
    public final Button submitButton;

    /**
     * Each field comes from findViewById on root; an id the layout lacks leaves that field null,
     * and being final it can never be filled later.
     */
    protected BalanceReverseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        typeSpinner = root.findViewById(R.id.typeSpinner);
        memberInput = root.findViewById(R.id.memberInput);
        amountInput = root.findViewById(R.id.amountInput);
        submitButton = root.findViewById(R.id.submitButton);
    }
}
