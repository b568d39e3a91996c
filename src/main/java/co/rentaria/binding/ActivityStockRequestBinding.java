/*
 * Adds nothing; its constructor hands the component and root view unchanged to
 * StockRequestBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_stock_request. */
public class ActivityStockRequestBinding extends StockRequestBinding {
    public ActivityStockRequestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
