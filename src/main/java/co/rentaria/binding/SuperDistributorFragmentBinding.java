/*
 * Holds the super distributor screen's five menu entries as plain View fields, found by id once
 * when the binding is built.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout fragment_super_distributor that SuperDistributorFragment uses. */
public abstract class SuperDistributorFragmentBinding extends LayoutBinding {
    public final View balanceReport;
    public final View profile;
    public final View changeMobileNumber;
    public final View help;
    public final View logout;

    /**
     * Every lookup runs after super on root; an id absent from fragment_super_distributor leaves
     * its final field null for good.
     */
    protected SuperDistributorFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        balanceReport = root.findViewById(R.id.balanceReport);
        profile = root.findViewById(R.id.profile);
        changeMobileNumber = root.findViewById(R.id.changeMobileNumber);
        help = root.findViewById(R.id.help);
        logout = root.findViewById(R.id.logout);
    }
}
