/*
 * Holds the wallet transfer screen's views in three groups: a search area with a contact field and
 * button, a member details area with the name text, and a transfer area with the amount field and
 * button, plus a balance text. All are found by id once when the binding is built.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.rentaria.R;

/** The views of layout activity_wallet_to_wallet_transfer that WalletToWalletTransferActivity uses. */
public abstract class WalletTransferBinding extends LayoutBinding {
    public final TextView balanceText;
    /**
     * Group containers are plain View, so callers can show or hide a whole area at once.
     */
    public final View searchLayout;
    public final EditText contactInput;
    public final Button searchButton;
    public final View memberDetailsLayout;
    public final TextView memberNameText;
    public final View transferLayout;
    public final EditText amountInput;
    public final Button transferButton;

    /**
     * The lookups run after super on root; an id missing from the layout leaves its final field
     * null.
     */
    protected WalletTransferBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        balanceText = root.findViewById(R.id.balanceText);
        searchLayout = root.findViewById(R.id.searchLayout);
        contactInput = root.findViewById(R.id.contactInput);
        searchButton = root.findViewById(R.id.searchButton);
        memberDetailsLayout = root.findViewById(R.id.memberDetailsLayout);
        memberNameText = root.findViewById(R.id.memberNameText);
        transferLayout = root.findViewById(R.id.transferLayout);
        amountInput = root.findViewById(R.id.amountInput);
        transferButton = root.findViewById(R.id.transferButton);
    }
}
