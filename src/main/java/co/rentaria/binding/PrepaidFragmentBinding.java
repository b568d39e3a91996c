/*
 * Holds the prepaid recharge screen's mobile and amount fields, contacts image, operator spinner
 * and four buttons, found once from the root when the binding is built. Two screens share this one
 * binding class, so any change to its fields affects both.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout fragment_prepaid that RechargeFragment and PostpaidRechargeFragment use. */
public abstract class PrepaidFragmentBinding extends LayoutBinding {
    public final EditText editMobile;
    /**
     * An ImageView rather than a Button, so it takes click listeners through View and not any
     * Button behaviour.
     */
    public final ImageView btnContacts;
    public final Spinner spinnerOperator;
    public final EditText editAmount;
    public final Button btnROffer;
    public final Button btnViewPlans;
    public final Button btnRecharge;
    public final Button btnClear;

    /**
     * The lookups run after super on root; an id missing from fragment_prepaid leaves its final
     * field null for both screens that use it.
     */
    protected PrepaidFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        editMobile = root.findViewById(R.id.editMobile);
        btnContacts = root.findViewById(R.id.btnContacts);
        spinnerOperator = root.findViewById(R.id.spinnerOperator);
        editAmount = root.findViewById(R.id.editAmount);
        btnROffer = root.findViewById(R.id.btnROffer);
        btnViewPlans = root.findViewById(R.id.btnViewPlans);
        btnRecharge = root.findViewById(R.id.btnRecharge);
        btnClear = root.findViewById(R.id.btnClear);
    }
}
