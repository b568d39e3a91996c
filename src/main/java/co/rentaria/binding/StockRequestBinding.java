/*
 * Holds the stock request form's user label, amount, two spinners, bank details, remark and UTR
 * fields and the submit button, found once from the root when the binding is built.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_stock_request that StockRequestActivity uses. */
public abstract class StockRequestBinding extends LayoutBinding {
    /**
     * A TextView, so it shows text but takes no typed input.
     */
    public final TextView userLabel;
    public final EditText amountInput;
    /**
     * Two separate spinners; each needs its own adapter set by the screen.
     */
    public final Spinner paymentModeSpinner;
    public final Spinner bankSpinner;
    public final EditText bankDetailsInput;
    public final EditText remarkInput;
    public final EditText utrInput;
    public final Button submitButton;

    /**
     * The lookups run after super; an id missing from activity_stock_request leaves its final
     * field null.
     */
    protected StockRequestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        userLabel = root.findViewById(R.id.userLabel);
        amountInput = root.findViewById(R.id.amountInput);
        paymentModeSpinner = root.findViewById(R.id.paymentModeSpinner);
        bankSpinner = root.findViewById(R.id.bankSpinner);
        bankDetailsInput = root.findViewById(R.id.bankDetailsInput);
        remarkInput = root.findViewById(R.id.remarkInput);
        utrInput = root.findViewById(R.id.utrInput);
        submitButton = root.findViewById(R.id.submitButton);
    }
}
