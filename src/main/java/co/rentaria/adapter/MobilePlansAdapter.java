/*
 * Supplies the plan pages of a ViewPager. For each position it builds a fresh PlansFragment and
 * passes it the category string at that index.
 */
package co.rentaria.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.rentaria.browsPlan.PlansFragment;

/**
 * The nine mobile plan pages of BrowsePlansActivity, in the order of its tabs (Full, TalkTime, 2G,
 * 3G/4G, RATECUTTER, SMS, Romaing, COMBO, FRC); each page's "plans" argument names its category.
 */
public class MobilePlansAdapter extends FragmentPagerAdapter {
    /**
     * The order must match the tab order. getCount is this array's length, so adding a category
     * adds a page.
     */
    private static final String[] CATEGORIES = {"full", "top", "2g", "3g", "RATECUTTER", "SMS", "Romaing", "COMBO", "FRC"};

    public MobilePlansAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return CATEGORIES.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new PlansFragment();
        Bundle bundle = new Bundle();
        // Arguments set through setArguments are restored with the fragment when it is recreated,
        // so the category survives that.
        bundle.putString("plans", CATEGORIES[position]);
        fragment.setArguments(bundle);
        return fragment;
    }
}
