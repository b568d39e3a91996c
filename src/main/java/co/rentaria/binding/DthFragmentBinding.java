/*
 * Holds the DTH recharge screen's operator spinner, number and amount fields, four action buttons
 * and a RecyclerView, looked up once from the root when the binding is built.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;

/** The views of layout fragment_dth that DthRechargeFragment uses. */
public abstract class DthFragmentBinding extends LayoutBinding {
    public final Spinner spinnerOperator;
    public final EditText editNumber;
    public final EditText editAmount;
    public final Button btnViewPlan;
    public final Button btnMyInfo;
    public final Button btnRecharge;
    public final Button btnLastFive;
    /**
     * The only list on this screen; whoever uses the binding must give it a layout manager and an
     * adapter itself.
     */
    public final RecyclerView listView;

    /**
     * The lookups run once, after super; an id absent from fragment_dth leaves its final field
     * null for good.
     */
    protected DthFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        spinnerOperator = root.findViewById(R.id.spinnerOperator);
        editNumber = root.findViewById(R.id.editNumber);
        editAmount = root.findViewById(R.id.editAmount);
        btnViewPlan = root.findViewById(R.id.btnViewPlan);
        btnMyInfo = root.findViewById(R.id.btnMyInfo);
        btnRecharge = root.findViewById(R.id.btnRecharge);
        btnLastFive = root.findViewById(R.id.btnLastFive);
        listView = root.findViewById(R.id.listView);
    }
}
