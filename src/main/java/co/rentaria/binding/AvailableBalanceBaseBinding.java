/*
 * Finds the list, the available balance text and the refresh image once in a protected
 * constructor. Because the class is abstract, it is only built through a subclass.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;

/** The views of layout fragment_home that HomeFragment uses. */
public abstract class AvailableBalanceBaseBinding extends LayoutBinding {
    public final RecyclerView listView;
    public final TextView txtAvailableBal;
    public final ImageView imageRefresh;

    protected AvailableBalanceBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        listView = root.findViewById(R.id.listView);
        txtAvailableBal = root.findViewById(R.id.txtAvailableBal);
        // imageRefresh must be an ImageView in the layout, or this assignment throws
        // ClassCastException.
        imageRefresh = root.findViewById(R.id.imageRefresh);
    }
}
