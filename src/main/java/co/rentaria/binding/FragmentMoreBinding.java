/*
 * Holds the one RecyclerView of the More screen, found once from the root when the binding is
 * built.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;

/** The views of layout fragment_more that MoreFragment uses. */
public abstract class FragmentMoreBinding extends LayoutBinding {
    public final RecyclerView menuList;

    protected FragmentMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Null if fragment_more has no menuList id; it stays null because the field is final.
        menuList = root.findViewById(R.id.menuList);
    }
}
