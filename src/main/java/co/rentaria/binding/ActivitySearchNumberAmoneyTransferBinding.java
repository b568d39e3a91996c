/*
 * Finds the mobile number input, the two sender layouts, four sender text views, the add button
 * and the beneficiary list once in the constructor. All are final, so they always refer to views
 * under this root.
 */
package co.rentaria.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;

/** The views of layout activity_search_number_amoney_transfer that SenderSearchFragment uses. */
public class ActivitySearchNumberAmoneyTransferBinding extends LayoutBinding {
    public final EditText editMobileNumber;
    public final LinearLayout layoutSenderDetails;
    public final LinearLayout layoutSenderSummary;
    public final TextView textSenderName;
    public final TextView textSenderMobile;
    public final TextView textAvailableLimit;
    public final TextView textUsedLimit;
    public final Button btnAddBeneficiary;
    public final RecyclerView recyclerBeneficiaries;

    public ActivitySearchNumberAmoneyTransferBinding(DataBindingComponent bindingComponent, View root) {
        // The super call comes first, as Java requires, so LayoutBinding is set up before any
        // lookup.
        super(bindingComponent, root);
        editMobileNumber = root.findViewById(R.id.editMobileNumber);
        layoutSenderDetails = root.findViewById(R.id.layoutSenderDetails);
        layoutSenderSummary = root.findViewById(R.id.layoutSenderSummary);
        textSenderName = root.findViewById(R.id.textSenderName);
        textSenderMobile = root.findViewById(R.id.textSenderMobile);
        textAvailableLimit = root.findViewById(R.id.textAvailableLimit);
        textUsedLimit = root.findViewById(R.id.textUsedLimit);
        btnAddBeneficiary = root.findViewById(R.id.btnAddBeneficiary);
        // The list must be an androidx RecyclerView and each other view must be its declared
        // class, or the assignment throws ClassCastException.
        recyclerBeneficiaries = root.findViewById(R.id.recyclerBeneficiaries);
    }
}
