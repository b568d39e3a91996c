/*
 * Holds the retailer home screen's scrolling text and its eighteen menu entries, each found by id
 * once when the binding is built. Apart from marqueeText, every entry is typed as plain View, so
 * the layout may use any view kind for it, and callers reach it only through View methods such as
 * click listeners or visibility. The binding holds references only; it sets no text, listeners or
 * state on any of them.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout fragment_retailer that RetailerFragment uses. */
public abstract class RetailerFragmentBinding extends LayoutBinding {
    /**
     * The one field typed as TextView, so its text can be set through this field.
     */
    public final TextView marqueeText;
    /**
     * The menu entries from here down are plain View; their order follows the order of the lookups
     * below.
     */
    public final View prepaid;
    public final View dth;
    public final View postpaid;
    public final View lastTransaction;
    public final View dayReport;
    public final View balanceReport;
    public final View purchaseReport;
    public final View walletTransfer;
    public final View changePin;
    public final View searchNumber;
    public final View complaint;
    public final View stockRequest;
    public final View commissionStructure;
    public final View profile;
    public final View changeMobileNumber;
    public final View changePassword;
    public final View help;
    public final View logout;

    /**
     * Every lookup runs after super on root; an id missing from fragment_retailer leaves that
     * final field null, and nothing here checks for it.
     */
    protected RetailerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        marqueeText = root.findViewById(R.id.marqueeText);
        prepaid = root.findViewById(R.id.prepaid);
        dth = root.findViewById(R.id.dth);
        postpaid = root.findViewById(R.id.postpaid);
        lastTransaction = root.findViewById(R.id.lastTransaction);
        dayReport = root.findViewById(R.id.dayReport);
        balanceReport = root.findViewById(R.id.balanceReport);
        purchaseReport = root.findViewById(R.id.purchaseReport);
        walletTransfer = root.findViewById(R.id.walletTransfer);
        changePin = root.findViewById(R.id.changePin);
        searchNumber = root.findViewById(R.id.searchNumber);
        complaint = root.findViewById(R.id.complaint);
        stockRequest = root.findViewById(R.id.stockRequest);
        commissionStructure = root.findViewById(R.id.commissionStructure);
        profile = root.findViewById(R.id.profile);
        changeMobileNumber = root.findViewById(R.id.changeMobileNumber);
        changePassword = root.findViewById(R.id.changePassword);
        help = root.findViewById(R.id.help);
        logout = root.findViewById(R.id.logout);
    }
}
