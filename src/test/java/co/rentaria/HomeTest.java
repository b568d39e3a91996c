/*
 * Checks the home screens each role gets after login against BackendStub: the retailer's,
 * distributor's and super distributor's HomeActivity tabs and More menus, the Admin's
 * MainActivity, and the Help and profile screens. Records and balances are seeded in stub.store
 * before a screen opens, then read back from the header, the Home tab list and dialogs. Refresh
 * buttons are checked by idling the main looper past their 2 s delay, and launched screens by the
 * next started intent, which each read consumes.
 */
package co.rentaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.Home.HomeActivity;
import co.rentaria.downlinelist.DownlineListActivity;
import co.rentaria.login.LoginActivity;
import co.rentaria.recharge.RechargeActivity;
import co.rentaria.report.balanceReport.BalanceReportActivity;
import co.rentaria.stub.Store;
import co.rentaria.userContent.UserProfile;
import co.rentaria.userContent.UserSession;
import co.rentaria.userContent.UserType;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends StubTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> tabs(Activity activity) {
        // Each tab carries a custom TextView whose text is its label, so names lists the labels in
        // tab order.
        TabLayout tabLayout = activity.findViewById(R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.add(((TextView) tabLayout.getTabAt(i).getCustomView()).getText().toString());
        }
        return names;
    }

    /** Every row of a list as its adapter binds it (a short test screen shows only some of them). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        // A missing adapter gives an empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Creates and binds a holder for each position straight through the adapter, so rows
            // the short screen never lays out are included; these views are not attached to the
            // list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Signs in as the seeded Admin, whose login opens MainActivity, and opens it. */
    private MainActivity adminMain() throws Exception {
        // login comes from StubTest; the seeded Admin signs in with admin123.
        LoginActivity login = login("admin", "admin123");
        // Waits for the login answer to start the next screen, then checks that it is MainActivity
        // before building it from that intent.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Clicks the row of MoreFragment's option list that shows this label. */
    private static void clickOption(Activity activity, String label) {
        for (View row : rows(activity.findViewById(R.id.menuList))) {
            if (rowText(row, R.id.txtListItem).equals(label)) {
                // Clicks the label view of the first matching row; when no row matches, the method
                // fails with AssertionError.
                row.findViewById(R.id.txtListItem).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    @Test
    public void retailerHomeShowsTabsHeaderAndServerBalance() throws Exception {
        // user(4) is the seeded retailer. Its balances and three records are set before login, so
        // the first fetch returns them.
        Store.User retailer = stub.store.user(4);
        retailer.balance = 4321.5;
        retailer.dmrBalance = 12.5;
        Store.Record older = stub.store.record("Recharge", retailer, 99);
        older.number = "9811111111";
        older.operator = "Airtel";
        // Dated a day earlier, so the bill payment sorts above it.
        older.date = older.date.minusDays(1);
        Store.Record newer = stub.store.record("BillPay", retailer, 250);
        newer.number = "4455667788";
        newer.operator = "BSES Rajdhani";
        // A balance transfer, which the Home tab's list leaves out, so that list shows two rows.
        stub.store.record("BalanceTransfer", retailer, 10);

        HomeActivity activity = home("retailer");
        assertEquals(List.of("Recharge", "Home", "Utility", "More"), tabs(activity));
        assertEquals("retailer(Retailer)", text(activity, R.id.txtUserName));
        assertEquals("9000000004", text(activity, R.id.txtMobileNo));
        assertEquals("(Retailer)", text(activity, R.id.txtUserType));
        // RCH in Double's own form, DMT with two places, as the header's code writes them.
        waitUntil(() -> text(activity, R.id.txtAccountBalance).length() > 0);
        // RCH shows 4321.5 in Double form, and DMT shows 12.5 padded to 12.50.
        assertEquals("\u20b9 4321.5 :  RCH\n\u20b9 12.50 : DMT", text(activity, R.id.txtAccountBalance));
        assertEquals(4321.5, UserSession.currentBalance, 0.001);

        // The Home tab: the available balance and the recharges and bills, newest first.
        showPage(activity, 1);
        // Page 1 is the Home tab, where the available balance shows with a /- suffix.
        waitUntil(() -> text(activity, R.id.txtAvailableBal).equals("4321.5/-"));
        RecyclerView list = activity.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null);
        List<View> rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals("4455667788", rowText(rows.get(0), R.id.txtMobileNo));
        assertEquals("BSES Rajdhani", rowText(rows.get(0), R.id.txtOperatorName));
        assertEquals("9811111111", rowText(rows.get(1), R.id.txtMobileNo));

        // The header's refresh fetches again after its 2 s delay.
        retailer.balance = 4000;
        // The click empties the header at once; only after the looper passes 2 s is the new 4000
        // fetched.
        activity.findViewById(R.id.btnRefresh).performClick();
        assertEquals("", text(activity, R.id.txtAccountBalance));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> text(activity, R.id.txtAccountBalance).startsWith("\u20b9 4000.0 :  RCH"));
        // imageRefresh does the same for the Home tab's available balance.
        activity.findViewById(R.id.imageRefresh).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> text(activity, R.id.txtAvailableBal).equals("4000.0/-"));
    }

    @Test
    public void marqueesShowTheServersNotification() throws Exception {
        // Seeded before either login, so both the retailer's HomeActivity and the Admin's
        // MainActivity show it in their marquee.
        stub.store.notifications.add("Server maintenance tonight 1-2 AM");
        HomeActivity homeActivity = home("retailer");
        waitUntil(() -> text(homeActivity, R.id.txtNotification).equals("Server maintenance tonight 1-2 AM"));

        MainActivity main = adminMain();
        waitUntil(() -> text(main, R.id.txtNotification).equals("Server maintenance tonight 1-2 AM"));
    }

    @Test
    public void tabSetPerUserType() throws Exception {
        // The distributor and master distributor share three tabs; the super distributor has two,
        // and its label ends with a dot.
        assertEquals(List.of("Home", "Balance Tx", "More"), tabs(home("distributor")));
        assertEquals(List.of("Home", "Balance Tx", "More"), tabs(home("masterdist")));
        assertEquals(List.of("Balance Tx.", "More"), tabs(home("superdist")));
        // A type the screen does not know gets no tabs and no crash.
        loginAs("retailer");
        // The type is overwritten after login, so HomeActivity is built for a role it has no tab
        // set for.
        UserSession.userType = UserType.API_USER;
        assertEquals(List.of(), tabs(Robolectric.buildActivity(HomeActivity.class).setup().get()));
    }

    @Test
    public void distributorMoreMenuOpensItsScreens() throws Exception {
        HomeActivity activity = home("distributor");
        // Page 2 is the distributor's More tab.
        showPage(activity, 2);
        // Only a master distributor sees the role-restricted option.
        assertEquals(View.GONE, activity.findViewById(R.id.roleRestrictedOption).getVisibility());
        activity.findViewById(R.id.downlineList).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the screen
        // the last click started.
        assertEquals(DownlineListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.userProfile).performClick();
        assertEquals(UserProfile.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.help).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        HomeActivity master = home("masterdist");
        showPage(master, 2);
        assertEquals(View.VISIBLE, master.findViewById(R.id.roleRestrictedOption).getVisibility());
    }

    @Test
    public void retailerMoreTabOpensRechargeAndLogsOut() throws Exception {
        HomeActivity activity = home("retailer");
        // Page 3 is the retailer's More tab; DTH opens RechargeActivity with btnPress set to DTH.
        showPage(activity, 3);
        activity.findViewById(R.id.dth).performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("DTH", recharge.getStringExtra("btnPress"));

        activity.findViewById(R.id.logout).performClick();
        // The message is trimmed before comparing. The dialog's button confirms, which opens
        // LoginActivity and finishes the home screen.
        assertEquals("Are you sure to Logout?", dialogText().trim());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The distributor's and the super distributor's More tabs (last page) open their screens
        // and log out the same way.
        for (String user : List.of("distributor", "superdist")) {
            HomeActivity other = home(user);
            // The More tab is the last page: index 2 for the distributor and 1 for the super
            // distributor.
            showPage(other, tabs(other).size() - 1);
            other.findViewById(R.id.balanceReport).performClick();
            assertEquals(BalanceReportActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
            other.findViewById(R.id.logout).performClick();
            assertEquals("Are you sure to Logout?", dialogText().trim());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
            assertTrue(other.isFinishing());
        }
    }

    @Test
    public void helpAndUserProfile() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("Help", help.getSupportActionBar().getTitle().toString());
        // The action bar's home item finishes Help.
        shadowOf(help).clickMenuItem(android.R.id.home);
        assertTrue(help.isFinishing());

        loginAs("distributor");
        // Set after login, since UserProfile reads the parent name from the session when it is
        // built.
        UserSession.parentName = "masterdist";
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        assertEquals("distributor", text(profile, R.id.txtUserName));
        assertEquals("Distributor", text(profile, R.id.txtUserType));
        assertEquals("9000000003", text(profile, R.id.txtMobileNo));
        assertEquals("masterdist", text(profile, R.id.txtParentName));
    }

    @Test
    public void adminLoginOpensMainActivityWithItsOptionList() throws Exception {
        // user(6) is the seeded Admin; its balance is changed below so each fetch can be told
        // apart.
        Store.User admin = stub.store.user(6);
        MainActivity activity = adminMain();
        assertEquals(List.of("Options Menu"), tabs(activity));
        // Idling lets the options fragment fill its list before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> options = new ArrayList<>();
        for (View row : rows(activity.findViewById(R.id.menuList))) {
            options.add(rowText(row, R.id.txtListItem));
        }
        assertEquals(List.of("Balance Check", "Search Number", "Change Password", "Balance Report", "Help", "Logout"), options);
        // a recreated view of the same fragment lists each option once
        androidx.fragment.app.Fragment more = activity.getSupportFragmentManager().getFragments().get(0);
        // Detaching and attaching rebuilds the fragment's view; the count staying at six shows the
        // options were not added a second time.
        activity.getSupportFragmentManager().beginTransaction().detach(more).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(more).commitNow();
        assertEquals(options.size(), ((RecyclerView) activity.findViewById(R.id.menuList)).getAdapter().getItemCount());

        // onCreate fetches the balance once: its dialog shows the server's value.
        waitUntil(() -> "Your Current Balance is: 100000.0".equals(dialogText()));
        // Each balance dialog is dismissed before the next fetch, so the next wait can only match
        // the new value.
        ShadowDialog.getLatestDialog().dismiss();
        // Balance Check fetches again; so does the refresh button after its delay.
        admin.balance = 99000;
        // 99000.0 shows that Balance Check fetched again rather than reusing the first answer.
        clickOption(activity, "Balance Check");
        waitUntil(() -> "Your Current Balance is: 99000.0".equals(dialogText()));
        ShadowDialog.getLatestDialog().dismiss();
        admin.balance = 98000;
        // The refresh button waits 2 s before fetching; afterwards both the dialog and txtBalance
        // carry 98000.0.
        activity.findViewById(R.id.btnAutoRefresh).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> "Your Current Balance is: 98000.0".equals(dialogText()));
        assertEquals("98000.0", text(activity, R.id.txtBalance));
        ShadowDialog.getLatestDialog().dismiss();

        clickOption(activity, "Balance Report");
        assertEquals(BalanceReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickOption(activity, "Logout");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The Admin's confirmation has logout in lower case, unlike the home screen's.
        assertEquals("Are you sure to logout?", dialogText());
        confirm.findViewById(R.id.btn_dialog).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back twice leaves; once only warns.
        activity.onBackPressed();
        // The first back press only warns and leaves the activity open; the second finishes it.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
