/*
 * Builds a vertical option list whose entries depend on the signed-in user's role and hands it to
 * OptionListAdapter. Each entry is a StringPair of label, string code and icon. The code, not the
 * position, identifies an option, so the codes do not follow display order.
 */
package co.rentaria.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.rentaria.R;
import co.rentaria.adapter.OptionListAdapter;
import co.rentaria.binding.FragmentMoreBinding;
import co.rentaria.dialog.DialogHelper;
import co.rentaria.model.StringPair;
import co.rentaria.userContent.UserSession;
import co.rentaria.userContent.UserType;

import java.util.ArrayList;

public class MoreFragment extends Fragment {
    FragmentMoreBinding binding;
    View rootView;
    /**
     * Kept across view creations; setupMenuItems clears it first, so entries are not added twice
     * when the view is recreated.
     */
    ArrayList<StringPair> menuItems =new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_more,container,false);
        rootView= binding.getRoot();
        DialogHelper dialogHelper=new DialogHelper(getActivity());
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        binding.menuList.setLayoutManager(layoutmanager);
        binding.menuList.setItemAnimator(new DefaultItemAnimator());
        setupMenuItems();
        return rootView;
    }
    private void setupMenuItems(){
        menuItems.clear();
        try {
            menuItems.add(new StringPair("Balance Check", "0", R.mipmap.icon_mobile));
            // API users and retailers get transaction options, while distributors and master
            // distributors get transfer and downline options; any other role gets only the common
            // entries. If userType is null, equals throws and the catch leaves just Balance Check
            // before the common entries.
            if(UserSession.userType.equals(UserType.API_USER)|| UserSession.userType.equals(UserType.RETAILER)) {
                menuItems.add(new StringPair("Last Transaction", "1", R.mipmap.icon_mobile));
                menuItems.add(new StringPair("Day Report", "2", R.mipmap.icon_mobile));
            }
            else  if(UserSession.userType.equals(UserType.DISTRIBUTOR)||UserSession.userType.equals(UserType.MASTER_DISTRIBUTOR) ) {
                menuItems.add(new StringPair("Balance Transfer", "4", R.mipmap.icon_mobile));
                menuItems.add(new StringPair("Balance Reverse", "9", R.mipmap.icon_mobile));
                menuItems.add(new StringPair("User Activation", "6", R.mipmap.icon_mobile));
                menuItems.add(new StringPair("DownLine List", "7", R.mipmap.icon_mobile));
            }
        }catch (Exception e){

        }
        // Common entries are appended for every role after the role-specific ones, so Logout is
        // always last.
        menuItems.add(new StringPair("Search Number", "3", R.mipmap.icon_mobile));
        menuItems.add(new StringPair("Change Password","10", R.mipmap.icon_mobile));
        menuItems.add(new StringPair("Balance Report", "5", R.mipmap.icon_mobile));
        menuItems.add(new StringPair("Help", "11", R.mipmap.icon_mobile));
        menuItems.add(new StringPair("Logout", "8", R.mipmap.icon_mobile));
        // The adapter is created only after the list is complete, so the list shows the entries in
        // the order they were added.
        OptionListAdapter optionListAdapter=new OptionListAdapter(getContext(), menuItems);
        binding.menuList.setAdapter(optionListAdapter);
    }
}
