/*
 * Supplies a view pager with fragments and tab titles registered in pairs, returning each by its
 * position in two parallel lists.
 */
package co.rentaria.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Same page and title lists as FragmentStateTabAdapter, but without the override that returns POSITION_NONE.
 */
public class FragmentTabAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter (androidx.fragment.app.FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The count comes from the fragment list alone, so every added fragment needs its title.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * A position past the last added title throws IndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addFragment (Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
