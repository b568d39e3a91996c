/*
 * Gives layout fragment_retailer a concrete binding; all its views come from
 * RetailerFragmentBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout fragment_retailer. */
public class FragmentRetailerBinding extends RetailerFragmentBinding {
    public FragmentRetailerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
