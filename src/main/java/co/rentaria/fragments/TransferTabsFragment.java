/*
 * Uses the same layout and setup order as RechargeTabFragment, but with two pages: balance
 * transfer and add user. Both pages are always added to the pager. Only the styled custom view for
 * the second tab depends on the role, and it is applied for distributors and master distributors
 * with a case-insensitive comparison.
 */
package co.rentaria.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.rentaria.R;
import co.rentaria.adapter.FragmentTabAdapter;
import co.rentaria.adduser.AddUserFragment;
import co.rentaria.balanceTransfer.BalanceTransferFragment;
import co.rentaria.userContent.UserSession;
import co.rentaria.userContent.UserType;

import com.google.android.material.tabs.TabLayout;

public class TransferTabsFragment extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    View rootView;
    Typeface typeface;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses fragment_recharge, so the ids viewpagerrecharge and tabs_recharge come from that
        // layout.
        rootView=inflater.inflate(R.layout.fragment_recharge,container,false);
        typeface=Typeface.createFromAsset(getActivity().getAssets(), "font/Muli.ttf");
        viewPager=rootView.findViewById(R.id.viewpagerrecharge);
        setupViewPager(viewPager);
        tabLayout=rootView.findViewById(R.id.tabs_recharge);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        return rootView;
    }
    private void setupViewPager(ViewPager viewPager) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        adapter.addFragment(new BalanceTransferFragment(), "Balance Transfer");
        adapter.addFragment(new AddUserFragment(), "Add User");
        viewPager.setAdapter(adapter);
    }

    private void setupTabIcons() {
        TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabOne.setText("Balance Transfer");
        tabOne.setTypeface(typeface);
        tabOne.setTextColor(getResources().getColor(R.color.blue));
        tabOne.setTextSize(12);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        // For other roles the Add User page is still present and can be selected; its tab just
        // keeps the default TabLayout view instead of the custom one.
        if (UserSession.userType.equalsIgnoreCase(UserType.DISTRIBUTOR)||UserSession.userType.equalsIgnoreCase(UserType.MASTER_DISTRIBUTOR) ) {
            TextView tabTwo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            tabTwo.setText("Add User");
            tabTwo.setTypeface(typeface);
            tabTwo.setTextColor(getResources().getColor(R.color.blue));
            tabTwo.setTextSize(12);
            tabLayout.getTabAt(1).setCustomView(tabTwo);
        }

    }
}
