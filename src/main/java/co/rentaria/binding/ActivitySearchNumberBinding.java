/*
 * Adds nothing; its constructor hands the component and root view unchanged to
 * SearchNumberBinding.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding that AppDataBinderMapper creates for layout activity_search_number. */
public class ActivitySearchNumberBinding extends SearchNumberBinding {
    public ActivitySearchNumberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
