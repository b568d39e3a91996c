/*
 * Hosts a tab strip over a ViewPager whose single page is the electricity fragment, and gives that
 * tab a custom TextView. onCreateView loads the typeface, fills the pager, links the tabs to it
 * and then replaces tab 0's view. setupTabs depends on the typeface field and on the tabs that
 * setupWithViewPager has already created.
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
import co.rentaria.adapter.FragmentStateTabAdapter;
import co.rentaria.recharge.electricity.ElectricityFragment;

import com.google.android.material.tabs.TabLayout;

public class UtilityFragment extends Fragment {
    View rootView;
    ViewPager viewPager;
    TabLayout tabLayout;
    Typeface typeface;

    private void setupViewPager(ViewPager viewPager) {

        // Pages are added through the child fragment manager, so they belong to this fragment and
        // follow its lifecycle.
        FragmentStateTabAdapter adapter = new FragmentStateTabAdapter(getChildFragmentManager());
        adapter.addFragment(new ElectricityFragment(), "Electricity");
        viewPager.setAdapter(adapter);
    }

    private void setupTabs() {

        // The root of custom_tab must be a TextView for this cast to work. With a null parent, the
        // root's layout params from the XML are not applied.
        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        textView.setText("Electricity");
        textView.setTypeface(typeface);
        textView.setTextColor(getResources().getColor(R.color.blue));

        // setTextSize(float) takes sp, so this is 12sp.
        textView.setTextSize(12);

        // Tab 0 exists only because setupWithViewPager already built one tab per adapter page,
        // which is a single tab here.
        tabLayout.getTabAt(0).setCustomView(textView);

    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = layoutInflater.inflate(R.layout.activity_utility_fragment, container, false);

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Muli.ttf");

        viewPager = rootView.findViewById(R.id.viewPagerUtility);
        setupViewPager(viewPager);

        tabLayout = rootView.findViewById(R.id.tabs_utility);
        tabLayout.setupWithViewPager(viewPager);

        setupTabs();
        return rootView;
    }
}
