/*
 * Looks up the sender and beneficiary form fields once in the constructor. The fields are final,
 * so the binding always points at the views of this one root.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_add_beneficiary that AAddSenderBeneficiaryActivity uses. */
public class ActivityAddBeneficiaryBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final EditText editSenderMobile;
    public final LinearLayout layoutSender;
    public final EditText editSenderName;
    public final EditText editPinCode;
    public final LinearLayout layoutBeneficiary;
    public final EditText editBeneficiaryName;
    public final EditText editAccountNumber;
    public final EditText editIfsc;
    public final EditText editBankName;
    public final Button btnSubmit;

    public ActivityAddBeneficiaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById infers the field's type, so a layout view of another class throws
        // ClassCastException here; toolbar must be the androidx Toolbar.
        toolbar = root.findViewById(R.id.toolbar);
        editSenderMobile = root.findViewById(R.id.editSenderMobile);
        // layoutSender and layoutBeneficiary are LinearLayout containers, so each group of fields
        // can be shown or hidden as one.
        layoutSender = root.findViewById(R.id.layoutSender);
        editSenderName = root.findViewById(R.id.editSenderName);
        editPinCode = root.findViewById(R.id.editPinCode);
        layoutBeneficiary = root.findViewById(R.id.layoutBeneficiary);
        editBeneficiaryName = root.findViewById(R.id.editBeneficiaryName);
        editAccountNumber = root.findViewById(R.id.editAccountNumber);
        editIfsc = root.findViewById(R.id.editIfsc);
        editBankName = root.findViewById(R.id.editBankName);
        // Any id absent from root yields null, and later calls on that field throw
        // NullPointerException.
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
