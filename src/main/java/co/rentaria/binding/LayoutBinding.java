/*
 * Base binding for every layout here: it holds no bindable variables, so each data-binding hook is
 * overridden to do nothing or report that nothing is pending or handled.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's bindings, which hold views only: the layouts bind no variables and no
 * expressions, so there is nothing to execute or observe.
 */
public abstract class LayoutBinding extends ViewDataBinding {
    protected LayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells ViewDataBinding that no local fields are observed, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returning false reports that no variable id is known, whatever id or value is passed.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
