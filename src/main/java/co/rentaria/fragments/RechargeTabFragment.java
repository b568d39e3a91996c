/*
 * Hosts four recharge and money-transfer screens in a ViewPager with a linked TabLayout.
 * setupViewPager must run before setupWithViewPager, because the tabs are generated from the
 * adapter's pages. setupTabIcons must run after it, because it replaces tabs 0 to 3 with custom
 * text views in the Muli font. Tab positions follow the order in which the fragments are added to
 * FragmentTabAdapter.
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
import co.rentaria.beneficiary.SenderSearchFragment;
import co.rentaria.recharge.ui.DthRechargeFragment;
import co.rentaria.recharge.ui.PostpaidRechargeFragment;
import co.rentaria.recharge.ui.RechargeFragment;

import com.google.android.material.tabs.TabLayout;

public class RechargeTabFragment extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    View rootView;
    Typeface typeface;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_recharge,container,false);
        // The font is loaded from assets on every view creation; if the asset file is missing,
        // createFromAsset throws and the view is not built.
        typeface=Typeface.createFromAsset(getActivity().getAssets(), "font/Muli.ttf");
        viewPager=rootView.findViewById(R.id.viewpagerrecharge);
        setupViewPager(viewPager);
        tabLayout=rootView.findViewById(R.id.tabs_recharge);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        return rootView;
    }
    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        adapter.addFragment(new RechargeFragment(), "Mobile");
        adapter.addFragment(new DthRechargeFragment(), "DTH");
        adapter.addFragment(new PostpaidRechargeFragment(), "Postpaid");

        // Fourth page, index 3. setupTabIcons addresses tabs by these indices, so adding or
        // reordering pages means changing the getTabAt calls there too.
        adapter.addFragment(new SenderSearchFragment(), "Money Tx.");
        viewPager.setAdapter(adapter);
    }

    private void setupTabIcons() {
        // The custom view replaces the default tab content, so its text must repeat the title
        // given to addFragment for the same position.
        TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabOne.setText("Mobile");
        tabOne.setTypeface(typeface);
        tabOne.setTextColor(getResources().getColor(R.color.blue));
        // The size is in scaled pixels (sp), the unit setTextSize(float) uses by default.
        tabOne.setTextSize(12);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabTwo.setText("DTH");
        tabTwo.setTypeface(typeface);
        tabTwo.setTextColor(getResources().getColor(R.color.blue));
        tabTwo.setTextSize(12);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        TextView tabThree = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabThree.setText("Postpaid");
        tabThree.setTypeface(typeface);
        tabThree.setTextColor(getResources().getColor(R.color.blue));
        tabThree.setTextSize(12);
        tabLayout.getTabAt(2).setCustomView(tabThree);


        TextView tabLast = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabLast.setText("Money Tx.");
        tabLast.setTypeface(typeface);
        tabLast.setTextColor(getResources().getColor(R.color.blue));
        tabLast.setTextSize(12);
        tabLayout.getTabAt(3).setCustomView(tabLast);

    }
}
