/*
 * Looks up the balance report's date texts, type spinner, two layouts and search button once, when
 * the binding is built, so the screen reads fields instead of searching the view tree again.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_balance_report that BalanceReportActivity uses. */
public abstract class BalanceReportBinding extends LayoutBinding {
    public final TextView fromDateText;
    public final TextView toDateText;
    public final Spinner typeSpinner;
    public final LinearLayout defaultLayout;
    public final LinearLayout alternateLayout;
    public final Button searchButton;

    /**
     * The lookups run on the root passed in, after super; an id missing from this layout leaves
     * its final field null for the binding's whole life.
     */
    protected BalanceReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        fromDateText = root.findViewById(R.id.fromDateText);
        toDateText = root.findViewById(R.id.toDateText);
        typeSpinner = root.findViewById(R.id.typeSpinner);
        defaultLayout = root.findViewById(R.id.defaultLayout);
        alternateLayout = root.findViewById(R.id.alternateLayout);
        searchButton = root.findViewById(R.id.searchButton);
    }
}
