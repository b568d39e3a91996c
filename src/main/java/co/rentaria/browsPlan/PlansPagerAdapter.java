/*
 * Supplies the two DTH pages of BrowsePlansActivity, each a new PlansFragment whose "plans"
 * argument names which list of the shared response to show.
 */
package co.rentaria.browsPlan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PlansPagerAdapter extends FragmentPagerAdapter {
    public PlansPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are always recreated
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 becomes "Add-On Pack" and position 1 becomes "Plans", matching the tab order;
        // any other position returns a fragment without arguments.
        Fragment fragment = new PlansFragment();
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                bundle.putString("plans", "Add-On Pack");
                break;
            case 1:
                bundle.putString("plans", "Plans");
                break;
            default:
                return fragment;
        }
        fragment.setArguments(bundle);
        return fragment;
    }


}
