/*
 * Finds the transfer screen's views once in a protected constructor. Because the class is
 * abstract, it is created only through a subclass such as ActivityTransferBindingImpl.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_transfer that AMoneyTransferActivity uses. */
public abstract class ActivityTransferBinding extends LayoutBinding {
    public final TextView senderNameText;
    public final TextView beneficiaryNameText;
    public final TextView accountNumberText;
    public final TextView bankText;
    public final TextView ifscText;
    /**
     * amountInput is the only editable field; the sender, beneficiary, account, bank and IFSC
     * values are display-only TextViews.
     */
    public final EditText amountInput;
    public final TextView transferTypeView;
    public final Spinner typeSpinner;
    public final Button transferButton;

    protected ActivityTransferBinding(DataBindingComponent bindingComponent, View root) {
        // super runs first, as Java requires, so LayoutBinding is ready before the lookups; a
        // missing id leaves its field null.
        super(bindingComponent, root);
        senderNameText = root.findViewById(R.id.senderNameText);
        beneficiaryNameText = root.findViewById(R.id.beneficiaryNameText);
        accountNumberText = root.findViewById(R.id.accountNumberText);
        bankText = root.findViewById(R.id.bankText);
        ifscText = root.findViewById(R.id.ifscText);
        amountInput = root.findViewById(R.id.amountInput);
        transferTypeView = root.findViewById(R.id.transferTypeView);
        typeSpinner = root.findViewById(R.id.typeSpinner);
        transferButton = root.findViewById(R.id.transferButton);
    }
}
