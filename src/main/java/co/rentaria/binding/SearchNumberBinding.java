/*
 * Holds the search screen's number field, search button, pull-to-refresh wrapper and result list,
 * found once from the root when the binding is built.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.rentaria.R;

/** The views of layout activity_search_number that SearchNumberActivity uses. */
public abstract class SearchNumberBinding extends LayoutBinding {
    public final EditText numberInput;
    public final Button searchButton;
    /**
     * From the swiperefreshlayout library; whoever uses the binding sets its refresh listener and
     * refreshing state.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView resultList;

    /**
     * The lookups run after super; a missing id leaves its final field null.
     */
    protected SearchNumberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        numberInput = root.findViewById(R.id.numberInput);
        searchButton = root.findViewById(R.id.searchButton);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        resultList = root.findViewById(R.id.resultList);
    }
}
