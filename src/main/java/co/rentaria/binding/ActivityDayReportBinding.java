/*
 * Finds the date text, the show button and the report list in root once, when constructed.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;

/** The views of layout activity_day_report that DayReportActivity uses. */
public class ActivityDayReportBinding extends LayoutBinding {
    public final TextView dateText;
    public final Button showButton;
    public final RecyclerView reportList;

    public ActivityDayReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        dateText = root.findViewById(R.id.dateText);
        showButton = root.findViewById(R.id.showButton);
        // The list must be an androidx RecyclerView in the layout, or this assignment throws
        // ClassCastException; a missing id leaves the field null.
        reportList = root.findViewById(R.id.reportList);
    }
}
