/*
 * Shows swipeable pages of recharge plans with a matching tab strip, chosen by the "btnClick"
 * intent extra: "Mobile" pairs a MobilePlansAdapter with nine tabs, and "DTH" pairs
 * PlansPagerAdapter with two. The activity listens to both widgets to keep the TabHost and
 * ViewPager in step. A tab change moves the pager to the tab's index, and each pager scroll moves
 * the tab to the pager's current item. Because tabs and pages are linked only by index, tabs must
 * be added in the same order as the adapter's pages.
 */
package co.rentaria.browsPlan;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TabHost;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import co.rentaria.R;
import co.rentaria.adapter.MobilePlansAdapter;

public class BrowsePlansActivity extends AppCompatActivity implements TabHost.OnTabChangeListener,
        ViewPager.OnPageChangeListener {

    private TabHost tabHost;
    private ViewPager viewPager;
    private MobilePlansAdapter mobileAdapter;
    /**
     * Only one of the two adapters is created, depending on plansType; the other stays null.
     */
    private PlansPagerAdapter dthAdapter;
    String plansType;

    /**
     * Every tab gets a PlansTabFactory as its content, since TabHost rejects a spec without
     * content; the tag and indicator text come from the caller.
     */
    private static void addTab(BrowsePlansActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec) {
        tabSpec.setContent(new PlansTabFactory(activity));
        tabHost.addTab(tabSpec);
    }

    private void setupDthTabs() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() must run before addTab because this TabHost is looked up by id rather than
        // hosted by a TabActivity.
        tabHost.setup();
        String label = "Add-On Pack";
        // "Add-On Pack" becomes index 0 and "Plans" becomes index 1, the same order in which
        // PlansPagerAdapter builds its pages.
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));
        label = "Plans";
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));

        tabHost.setOnTabChangedListener(this);
    }

    private void setupMobileTabs() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        // The nine tabs are added in a fixed order, and the selected index goes straight to the
        // pager, so this order must line up with MobilePlansAdapter's pages.
        String label = "Full";
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));
        label = "TalkTime";
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));
        label = "2G";
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));
        label = "3G/4G";
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));
        label = "RATECUTTER";
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));
        label = "SMS";
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));
        // The spelling "Romaing" is kept as written; PlansFragment matches the same spelling.
        label = "Romaing";
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));
        label = "COMBO";
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));
        label = "FRC";
        addTab(this, tabHost, tabHost.newTabSpec(label).setIndicator(label));
        tabHost.setOnTabChangedListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs on every scroll callback, not only on selection, so the tab follows the
        // pager's current item while the user drags.
        int pos = viewPager.getCurrentItem();
        tabHost.setCurrentTab(pos);
    }

    @Override
    public void onPageSelected(int value) {
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_plans);

        Bundle extras = getIntent().getExtras();
        // This value is dereferenced without a check, so the launching intent must carry the
        // "btnClick" extra.
        plansType = extras.getString("btnClick");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle("Brows Plan");
        SpannableString title = new SpannableString("Brows Plan");
        Drawable icon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(icon);

        // The span runs from 0 to 10, which is exactly the length of "Brows Plan" (5 + 1 + 4
        // characters), so the whole title is drawn white.
        title.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.white)),
                0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        getSupportActionBar().setTitle(title);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // For any value other than "Mobile" or "DTH", no adapter or tabs are set up and the pager
        // stays empty.
        if (plansType.equals("Mobile")) {
            mobileAdapter = new MobilePlansAdapter(
                    getSupportFragmentManager()
            );
            viewPager.setAdapter(mobileAdapter);
            setupMobileTabs();
        } else if (plansType.equals("DTH")) {
            dthAdapter = new PlansPagerAdapter(
                    getSupportFragmentManager()
            );
            viewPager.setAdapter(dthAdapter);
            setupDthTabs();
        }

        // The listener is attached after the tabs are set up, because its scroll callback uses
        // tabHost.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the up arrow is handled here; every item still falls through to the superclass.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }

    @Override
    public void onTabChanged(String tag) {
        // The tab index is used as the page index; for example, tab 1 in DTH mode shows the page
        // PlansPagerAdapter built with "Plans".
        int pos = tabHost.getCurrentTab();
        viewPager.setCurrentItem(pos);
    }
}
