/*
 * Feeds a view pager with fragments and tab titles that are registered in pairs and served by
 * index from two parallel lists. It is built on the state-saving pager adapter, so pages that
 * leave the pager can be destroyed and later rebuilt from saved state.
 */
package co.rentaria.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentStateTabAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Index i here and in titles describe the same page. getCount reads only this list, so the two
     * must grow together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();


    public FragmentStateTabAdapter (androidx.fragment.app.FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // No page keeps its position, so every page is recreated on change
    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Appends to both lists in step. The pager sees the new page only after it is told that its
     * data changed.
     */
    public void addFragment (Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
