/*
 * Supplies each tab of a TabHost with an empty View, so the tabs carry only their labels and the
 * content is shown elsewhere.
 */
package co.rentaria.browsPlan;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab of BrowsePlansActivity an empty view: the pages themselves are in the ViewPager.
 */
public class PlansTabFactory implements TabHost.TabContentFactory {
    /**
     * Used only to build each empty view.
     */
    private final Context context;

    public PlansTabFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        // A new, bare View per tag; its zero minimum size keeps the tab content from taking space.
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
