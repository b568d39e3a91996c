/*
 * Fills a tab pager with pages chosen by UserSession.userType and shows the user's name, mobile
 * number and type in a header. It also keeps a two-line balance display and a scrolling
 * notification line up to date. Balances and notification text arrive through the callbacks of the
 * presenters created in onCreate and through a local broadcast receiver; balance updates from both
 * paths go through showBalance, which also copies the values into UserSession. The adapter must
 * exist before the TabLayout is attached, and setupTabs must run after that, because it addresses
 * tabs by the positions in which pages were added. The receiver is registered at the end of
 * onCreate and removed in onDestroy.
 */
package co.rentaria.Home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import co.rentaria.R;
import co.rentaria.balance.BalancePresenter;
import co.rentaria.balance.BalancePresenterImpl;
import co.rentaria.balance.BalanceView;
import co.rentaria.fragments.DistributorFragment;
import co.rentaria.fragments.HomeFragment;
import co.rentaria.fragments.RechargeTabFragment;
import co.rentaria.fragments.RetailerFragment;
import co.rentaria.fragments.SuperDistributorFragment;
import co.rentaria.fragments.TransferTabsFragment;
import co.rentaria.fragments.UtilityFragment;
import co.rentaria.model.BalanceInfo;
import co.rentaria.model.NotificationResponse;
import co.rentaria.notification.NotificationPresenter;
import co.rentaria.notification.NotificationPresenterImpl;
import co.rentaria.notification.NotificationView;
import co.rentaria.userContent.UserSession;
import co.rentaria.userContent.UserType;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements BalanceView, NotificationView {
    /**
     * Reloaded from R.anim.rotate on every refresh tap and started on the refresh icon.
     */
    Animation rotateAnimation;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    TextView userNameView, mobileNoView, balanceView, userTypeView, notificationView;
    Double lastRchBalance;
    Double lastDmtBalance;
    BalancePresenter balancePresenter;
    NotificationPresenter notificationPresenter;
    Typeface muliTypeface;
    ImageView refreshButton;

    /** Takes the balances and the scroll text that MyFirebaseMessagingService broadcasts from a data push. */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "ScrollNotification" broadcast carries its text in an extra of the same name. The
            // filter admits only this action and "BalanceReceive", so every other delivery is
            // handled as a balance update.
            if ("ScrollNotification".equals(intent.getAction())) {
                notificationView.setText(intent.getStringExtra("ScrollNotification"));
                return;
            }
            // Both extras go through Double.valueOf, which throws NumberFormatException for text
            // that is not a number and NullPointerException when an extra is absent; nothing here
            // catches either.
            showBalance(Double.valueOf(intent.getStringExtra("balance")), Double.valueOf(intent.getStringExtra("dmrBalance")));
        }
    };

    /**
     * Pages are chosen by user type, compared case-insensitively. A retailer gets four pages, a
     * distributor or master distributor three, and a super distributor two; any other type leaves
     * the adapter empty. UserSession.userType must be non-null, since equalsIgnoreCase is called
     * on it.
     */
    private void setupViewPager(final ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        if (UserSession.userType.equalsIgnoreCase(UserType.RETAILER))//retailer
        {
            adapter.addFragment(new RechargeTabFragment(), "Recharge");
            adapter.addFragment(new HomeFragment(), "Home");
            adapter.addFragment(new UtilityFragment(), "Utility");
            adapter.addFragment(new RetailerFragment(), "More");
        } else if (UserSession.userType.equalsIgnoreCase(UserType.DISTRIBUTOR) || UserSession.userType.equalsIgnoreCase(UserType.MASTER_DISTRIBUTOR)) {
            adapter.addFragment(new HomeFragment(), "Home");
            adapter.addFragment(new TransferTabsFragment(), "Balance Tx.");
            adapter.addFragment(new DistributorFragment(), "More");
        } else if (UserSession.userType.equalsIgnoreCase(UserType.SUPER_DISTRIBUTOR)) {
            //Super distributor
            adapter.addFragment(new TransferTabsFragment(), "Balance Tx.");
            adapter.addFragment(new SuperDistributorFragment(), "More");
        }

        // The pager's own state is neither saved with nor restored from the activity's view
        // hierarchy, so after recreation it starts from the adapter built just above.
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(adapter);
    }

    /**
     * Replaces each tab created by setupWithViewPager with a custom icon-and-text view. The
     * getTabAt indexes must match the order in which setupViewPager added pages for the same user
     * type. getTabAt returns null for a position that does not exist, and setCustomView would then
     * throw. Only the Home tab gets text size 12.
     */
    private void setupTabs() {
        TextView tabOne, tabTwo, tabThree, tabFour;
        if (UserSession.userType.equalsIgnoreCase(UserType.RETAILER))//Retailer
        {
            // Inflated without a parent because the TabLayout attaches the view. Its text, not the
            // page title, becomes the tab label.
            tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabOne.setText("Recharge");
            tabOne.setTypeface(muliTypeface);
            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_mobile, 0, 0);
            tabLayout.getTabAt(0).setCustomView(tabOne);
            tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabTwo.setText("Home");
            tabTwo.setTypeface(muliTypeface);
            tabTwo.setTextSize(12);
            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home, 0, 0);
            tabLayout.getTabAt(1).setCustomView(tabTwo);
            tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabThree.setText("Utility");
            tabThree.setTypeface(muliTypeface);
            tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_electricity, 0, 0);
            tabLayout.getTabAt(2).setCustomView(tabThree);
            tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabFour.setText("More");
            tabFour.setTypeface(muliTypeface);
            tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_more, 0, 0);
            tabLayout.getTabAt(3).setCustomView(tabFour);
        } else if (UserSession.userType.equalsIgnoreCase(UserType.DISTRIBUTOR) || UserSession.userType.equalsIgnoreCase(UserType.MASTER_DISTRIBUTOR)) {
            tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabOne.setText("Home");
            tabOne.setTypeface(muliTypeface);
            tabOne.setTextSize(12);
            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home, 0, 0);
            tabLayout.getTabAt(0).setCustomView(tabOne);
            tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabTwo.setText("Balance Tx");
            tabTwo.setTypeface(muliTypeface);
            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_baltx, 0, 0);
            tabLayout.getTabAt(1).setCustomView(tabTwo);
            tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabThree.setText("More");
            tabThree.setTypeface(muliTypeface);
            tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_more, 0, 0);
            tabLayout.getTabAt(2).setCustomView(tabThree);
        } else if (UserSession.userType.equalsIgnoreCase(UserType.SUPER_DISTRIBUTOR)) {
            tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabOne.setText("Balance Tx.");
            tabOne.setTypeface(muliTypeface);
            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_baltx, 0, 0);
            tabLayout.getTabAt(0).setCustomView(tabOne);
            tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabTwo.setText("More");
            tabTwo.setTypeface(muliTypeface);
            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_more, 0, 0);
            tabLayout.getTabAt(1).setCustomView(tabTwo);

        }
    }

    /**
     * Keeps fragments and titles in two parallel lists whose entries share an index. addFragment
     * appends to both so they stay aligned. getItem hands back the instance created in
     * setupViewPager rather than building a new one.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

        @Override
        public Fragment getItem(int pos) {
            return fragmentList.get(pos);
        }
    }


    @Override
    public void showBalances(ArrayList<BalanceInfo> balanceList) {

        // Each entry overwrites the header, so with two entries only the second stays on screen.
        // An exception from one entry is printed and the loop moves on.
        for (BalanceInfo balance : balanceList) {
            try {
                showBalance(balance.getCurrentBalance(), balance.getDmrBalance());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Keeps both balances in UserSession and writes them to the header. */
    private void showBalance(Double rchBalance, Double dmtBalance) {
        lastRchBalance = rchBalance;
        lastDmtBalance = dmtBalance;
        UserSession.currentBalance = lastRchBalance;
        UserSession.dmrBalance = lastDmtBalance;
        // Example: rchBalance 1250.5 and dmtBalance 300.0 give "₹ 1250.5 :  RCH" and "₹ 300.00 :
        // DMT" on two lines. The RCH value uses Double's default text, while DMT is rounded to two
        // decimals in the default locale's format.
        balanceView.setText("\u20b9 " + rchBalance + " :  RCH" + "\n\u20b9 " + String.format("%.2f", lastDmtBalance) + " : DMT");
    }

    @Override
    public void showNotifications(ArrayList<NotificationResponse> notificationList) {
        // As with balances, only the last item in the list stays on screen. An exception from one
        // item is printed and skipped.
        for (NotificationResponse notification : notificationList) {

            try {
                String notificationText = String.valueOf(notification.getNotificationText());
                notificationView.setText(notificationText);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Runs before the TabLayout is found near the end of onCreate, so the adapter already
        // exists when setupWithViewPager reads its pages.
        setupViewPager(viewPager);
        balancePresenter = new BalancePresenterImpl(this);
        notificationPresenter = new NotificationPresenterImpl(this);
        // These fetches start before balanceView and notificationView are looked up below. The
        // presenters' callbacks must therefore arrive after onCreate returns, so that showBalance
        // and showNotifications can find those views.
        balancePresenter.fetchBalance();
        notificationPresenter.fetchNotifications();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        muliTypeface = Typeface.createFromAsset(getAssets(), "font/Muli.ttf");
        userNameView = (TextView) findViewById(R.id.txtUserName);
        mobileNoView = (TextView) findViewById(R.id.txtMobileNo);
        balanceView = (TextView) findViewById(R.id.txtAccountBalance);
        userTypeView = (TextView) findViewById(R.id.txtUserType);
        refreshButton = findViewById(R.id.btnRefresh);
        // setSelected(true) together with MARQUEE ellipsizing on a single line makes a long name
        // scroll instead of being cut off.
        userNameView.setText(UserSession.userName + "(" + UserSession.userType + ")");
        userNameView.setSelected(true);
        userNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userNameView.setSingleLine(true);

        // A second presenter replaces the first and fetches again once notificationView has been
        // found.
        notificationPresenter = new NotificationPresenterImpl(this);

        notificationView = (TextView) findViewById(R.id.txtNotification);
        notificationView.setSelected(true);
        notificationView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationView.setSingleLine(true);
        notificationPresenter.fetchNotifications();
        mobileNoView.setText(UserSession.mobileNumber);
        userTypeView.setText("(" + UserSession.userType + ")");
        userNameView.setTypeface(muliTypeface);
        userTypeView.setTypeface(muliTypeface);
        mobileNoView.setTypeface(muliTypeface);
        notificationView = (TextView) findViewById(R.id.txtNotification);
        notificationView.setSelected(true);
        notificationView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationView.setSelected(true);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the balance, spins the icon and asks for the balance again 2000 ms later;
                // the result comes back through showBalances. Each tap posts its own delayed
                // fetch, so rapid repeated taps send that many requests.
                balanceView.setText("");
                rotateAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.rotate);
                refreshButton.startAnimation(rotateAnimation);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        balancePresenter.fetchBalance();
                    }
                }, 2000);
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per adapter page, labelled by getPageTitle; setupTabs then overwrites
        // these with custom views.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        IntentFilter pushFilter = new IntentFilter("BalanceReceive");
        pushFilter.addAction("ScrollNotification");
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, pushFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps broadcasts from reaching a receiver whose
        // views belong to a finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onDestroy();
    }
}
