/*
 * Hosts the signed-in user's home screen: a balance readout with a refresh button, a scrolling
 * notification line, and a tabbed pager whose pages depend on the role held in UserSession.
 * onCreate wires the views and asks a balance presenter and a notification presenter for data, and
 * results come back through showBalances and showNotifications, which this class implements. The
 * pager is filled first by setupViewPager, then its tabs are dressed by setupTabs, which relies on
 * the tab count matching the pages added. Back presses go through a two-second double-press window
 * before the app is sent to the home screen.
 */
package co.rentaria;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import co.rentaria.fragments.MoreFragment;
import co.rentaria.fragments.RechargeTabFragment;
import co.rentaria.model.BalanceInfo;
import co.rentaria.model.NotificationResponse;
import co.rentaria.userContent.UserSession;
import co.rentaria.userContent.UserType;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements co.rentaria.balance.BalanceView, co.rentaria.notification.NotificationView{

    private Toolbar toolbar;
    ViewPager viewPager;
    co.rentaria.balance.BalancePresenter presenter;
    ImageView refreshButton;
    TextView balanceView, notificationView;
    co.rentaria.dialog.DialogHelper balanceNotifier;
    TextView userNameView;
    /**
     * Holds the most recent balance received in showBalances; each entry in a result overwrites
     * it.
     */
    Double lastBalance;
    private TabLayout tabLayout;
    private void setupViewPager(ViewPager viewPager) {
        // Retailers get two pages (recharge, then options); every other listed role gets the
        // options page alone, and a role matching no branch leaves the adapter empty. Titles stay
        // empty because setupTabs supplies each tab's label and icon.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        try{
            Fragment fragment = null;

        if(UserSession.userType.equals(UserType.RETAILER)) {
            fragment = new RechargeTabFragment();

            adapter.addFragment(fragment, "");

            fragment = new MoreFragment();

            adapter.addFragment(fragment, "");
        } else if (UserSession.userType.equals(UserType.MASTER_DISTRIBUTOR)) {

                fragment = new MoreFragment();
            adapter.addFragment(fragment, "");
        } else  if (UserSession.userType.equals(UserType.ADMIN)) {

                fragment = new MoreFragment();
            adapter.addFragment(fragment, "");
        } else if (UserSession.userType.equals(UserType.DISTRIBUTOR)) {

                fragment = new MoreFragment();
            adapter.addFragment(fragment, "");
        }
    }catch(Exception ex){

        }
        viewPager.setAdapter(adapter);
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> result) {
        // Each entry updates the text and opens its own dialog, so with several entries the
        // readout ends on the last one and one dialog is shown per entry.
        for (BalanceInfo balance : result) {
            try {
                lastBalance = balance.getCurrentBalance();
                balanceView.setText(String.valueOf(lastBalance));
                balanceNotifier.showAlertDialog(String.format("Your Current Balance is: %s", String.valueOf(balance.getCurrentBalance())));

            } catch (Exception ex) {
                String.valueOf(lastBalance);
            }

        }
    }

    public void initBalanceView() {
        balanceView = (TextView) findViewById(R.id.txtBalance);
        // Shows the balance cached in UserSession rather than fetching a fresh one.
        balanceView.setText(String.valueOf(UserSession.currentBalance));
    }

    @Override
    public void showNotifications(ArrayList<NotificationResponse> result) {

        // Every notification overwrites the same TextView, so only the last one in the list stays
        // visible.
        for (NotificationResponse notification : result) {
            try {

            String notificationMessage = String.valueOf(notification.getNotificationText());

            notificationView.setText(notificationMessage);
        }catch(Exception ex){

        }
        }
    }
    private void setupTabs() {
        try {

        TextView tabView;
            // Tab indices here must match the pages added in setupViewPager: tabs 0 and 1 for a
            // retailer, tab 0 only for the other roles.
            if (UserSession.userType.equals(UserType.RETAILER)) {

            tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabView.setText("Recharge");
            tabView.setCompoundDrawablesWithIntrinsicBounds( 0, R.mipmap.mobile_icon, 0, 0);
                 tabLayout.getTabAt(0).setCustomView(tabView);
            tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabView.setText("Options Menu");
            tabView.setCompoundDrawablesWithIntrinsicBounds( 0, R.mipmap.more_icon, 0, 0);
                tabLayout.getTabAt(1).setCustomView(tabView);
        } else if (UserSession.userType.equals(UserType.MASTER_DISTRIBUTOR)) {
                tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabView.setText("Options Menu");
                tabView.setCompoundDrawablesWithIntrinsicBounds( 0, R.mipmap.more_icon, 0, 0);
                 tabLayout.getTabAt(0).setCustomView(tabView);
        } else  if (UserSession.userType.equals(UserType.ADMIN)) {
                tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabView.setText("Options Menu");
                tabView.setCompoundDrawablesWithIntrinsicBounds( 0, R.mipmap.more_icon, 0, 0);
                 tabLayout.getTabAt(0).setCustomView(tabView);
        } else if (UserSession.userType.equals(UserType.DISTRIBUTOR)) {
                tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabView.setText("Options Menu");
                tabView.setCompoundDrawablesWithIntrinsicBounds( 0, R.mipmap.more_icon, 0, 0);
                tabLayout.getTabAt(0).setCustomView(tabView);
        }
    }catch(Exception ex){

        }
    }
    /**
     * Set by the first back press and cleared by a delayed runnable two seconds later; a second
     * press while it is true exits.
     */
    boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer absorbs the back press, closing it without touching the exit flag.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
                // After the default back handling, the home launcher is started as a new task and
                // this activity finishes, leaving the app at the home screen.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            }
            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Runs 2 * 1000 = 2000 ms later on the current thread's looper, ending the
            // double-press window.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2 * 1000);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter = new co.rentaria.balance.BalancePresenterImpl(this);
        // Results of this request come back through showNotifications.
        new co.rentaria.notification.NotificationPresenterImpl(this).fetchNotifications();
        notificationView= (TextView) findViewById(R.id.txtNotification);
        balanceNotifier = new co.rentaria.dialog.DialogHelper(this);
        refreshButton = (ImageView) findViewById(R.id.btnAutoRefresh);
        userNameView= (TextView) findViewById(R.id.txtUserName);
        balanceView = (TextView) findViewById(R.id.txtBalance);

        userNameView.setText(UserSession.userName);

        notificationView = (TextView) findViewById(R.id.txtNotification);
        // A marquee only scrolls while the view is selected and held to a single line, so both are
        // set here.
        notificationView.setSelected(true);
        notificationView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationView.setSingleLine(true);
        notificationView.setSelected(true);


        presenter.fetchBalance();


         toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // setupViewPager runs before setupWithViewPager so the TabLayout builds one tab per page,
        // and setupTabs runs after it so those tabs exist to customize.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);

                refreshButton.startAnimation(animation);

                // The rotation starts at once while the balance request waits 2000 ms, so each tap
                // schedules its own delayed fetch.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        presenter.fetchBalance();
                    }
                }, 2 * 1000);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Keeps pages and titles in two parallel lists; addFragment appends to both, so position n in
     * each refers to the same page. All pages are added in setupViewPager before
     * viewPager.setAdapter is called.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<Fragment> fragments;
        private final List<String> titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<Fragment>();
            titles = new ArrayList<String>();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position){
            // Each position maps to the title added with that page; a position outside 0 to
            // getCount() - 1 throws IndexOutOfBoundsException from the list.
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title){
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position){
            return fragments.get(position);
        }
    }
}
