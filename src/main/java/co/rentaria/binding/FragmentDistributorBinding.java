/*
 * Holds the fifteen menu entries of the distributor screen as plain View fields, each found by id
 * once when the binding is built. Typing them as View lets the layout use any view kind for an
 * entry, and callers work with them through View methods such as click listeners and visibility.
 */
package co.rentaria.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout fragment_distributor that DistributorFragment uses. */
public abstract class FragmentDistributorBinding extends LayoutBinding {
    /**
     * The only entry whose name points at access by role; the binding itself holds just the view
     * and sets nothing on it.
     */
    public final View roleRestrictedOption;
    public final View downlineList;
    public final View balanceReverse;
    public final View balanceReport;
    public final View purchaseReport;
    public final View userActivation;
    public final View stockReport;
    public final View complaintReport;
    public final View searchNumber;
    public final View commissionStructure;
    public final View userProfile;
    public final View changeMobileNumber;
    public final View changePassword;
    public final View help;
    public final View logout;

    /**
     * Every lookup runs after super on root; any id missing from fragment_distributor leaves that
     * final field null, so code that uses the fields would meet a null there.
     */
    protected FragmentDistributorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        roleRestrictedOption = root.findViewById(R.id.roleRestrictedOption);
        downlineList = root.findViewById(R.id.downlineList);
        balanceReverse = root.findViewById(R.id.balanceReverse);
        balanceReport = root.findViewById(R.id.balanceReport);
        purchaseReport = root.findViewById(R.id.purchaseReport);
        userActivation = root.findViewById(R.id.userActivation);
        stockReport = root.findViewById(R.id.stockReport);
        complaintReport = root.findViewById(R.id.complaintReport);
        searchNumber = root.findViewById(R.id.searchNumber);
        commissionStructure = root.findViewById(R.id.commissionStructure);
        userProfile = root.findViewById(R.id.userProfile);
        changeMobileNumber = root.findViewById(R.id.changeMobileNumber);
        changePassword = root.findViewById(R.id.changePassword);
        help = root.findViewById(R.id.help);
        logout = root.findViewById(R.id.logout);
    }
}
