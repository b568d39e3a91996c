/*
 * Exercises the prepaid, postpaid and DTH recharge forms, their plan and offer pickers, the
 * recent-transaction list and the electricity bill fragment, all on a retailer login. It checks
 * what each screen shows and what the inherited stub's store records. RechargeActivity picks its
 * form from the btnPress extra, so open builds one per kind, and fill and rechargeAndCheck drive
 * the field ids the forms share. Robolectric only records activities started for a result, so
 * started builds them from their intent and pickedAmount carries their result back. Balances are
 * checked against the retailer's starting 5000 in the store.
 */
package co.rentaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import co.rentaria.browsPlan.BrowsePlansActivity;
import co.rentaria.model.ROfferViewPlan;
import co.rentaria.recharge.RechargeActivity;
import co.rentaria.recharge.electricity.ElectricityFragment;
import co.rentaria.stub.Store;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The Recharge and Utility jobs through the real screens and the backend stand-in. */
public class RechargeTest extends StubTest {

    /**
     * The btnPress extra picks which form RechargeActivity lays out: "Prepaid", "Postpaid" or
     * "DTH" in these tests.
     */
    private Activity open(String btnPress) {
        Intent intent = new Intent().putExtra("btnPress", btnPress);
        return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    }

    /**
     * The operator is a spinner position: position 0 is the unselected entry that the forms
     * reject, and 1 is the first real operator.
     */
    private void fill(Activity a, int numberId, String number, int operator, String amount) {
        ((EditText) a.findViewById(numberId)).setText(number);
        ((Spinner) a.findViewById(R.id.spinnerOperator)).setSelection(operator);
        ((EditText) a.findViewById(R.id.editAmount)).setText(amount);
    }

    /**
     * A null-safe prefix match, used where the server's answer carries more text after the part
     * the test knows.
     */
    private boolean dialogStarts(String prefix) {
        String text = dialogText();
        return text != null && text.startsWith(prefix);
    }

    /** Fills the form, confirms, and waits for the stand-in's answer and the reloaded list. */
    private void rechargeAndCheck(Activity a, int numberId, int listId, String number, String amount) throws Exception {
        // Taken before the recharge, so reading its balance at the end shows the store's value
        // after the server debited it.
        Store.User retailer = stub.store.user(4);
        fill(a, numberId, number, 1, amount);
        a.findViewById(R.id.btnRecharge).performClick();
        // The confirmation shows the number and amount before anything is sent, and its button
        // sends them.
        assertEquals("Number: " + number + "\nAmount: " + amount, dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        // The amount comes back with two decimals, so "100" is matched as "Rs. 100.00".
        waitUntil(() -> dialogStarts("Recharge of Rs. " + amount + ".00 to " + number));
        // Worked through for "100": 5000 minus 100 leaves 4900 in the store.
        assertEquals(5000 - Double.parseDouble(amount), retailer.balance, 0.001);
        // The newest record is the last one in the list, and it must be a recharge to the typed
        // number.
        Store.Record r = stub.store.records.get(stub.store.records.size() - 1);
        assertEquals("Recharge", r.kind);
        assertEquals(number, r.number);
        // A successful recharge clears the number field, and the list below the form reloads with
        // exactly the one new row.
        assertEquals("", ((EditText) a.findViewById(numberId)).getText().toString());
        RecyclerView list = a.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void mobileRecharge() throws Exception {
        loginAs("retailer");
        Activity a = open("Prepaid");
        Spinner spinner = a.findViewById(R.id.spinnerOperator);
        // Builds the spinner's row for position 1 straight from its adapter, to check the operator
        // label and that an icon drawable is set.
        View row = spinner.getAdapter().getView(1, null, spinner);
        assertEquals("AIRTEL", ((TextView) row.findViewById(R.id.txt)).getText().toString());
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.img)).getDrawable());
        rechargeAndCheck(a, R.id.editMobile, R.id.listViewInPrepaid, "9876543210", "100");
    }

    @Test
    public void postpaidPayment() throws Exception {
        loginAs("retailer");
        Activity a = open("Postpaid");
        // The offer button is hidden on the postpaid form.
        assertEquals(View.GONE, a.findViewById(R.id.btnROffer).getVisibility());
        // the contact picker's answer fills the number with its last ten digits
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        a.findViewById(R.id.btnContacts).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Returns a contact row URI as the picker's result. Contacts answers any query with its
        // one formatted number, and the form keeps the last ten digits, dropping the country code,
        // spaces and dash.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "1")));
        assertEquals("9822012345", ((EditText) a.findViewById(R.id.editMobile)).getText().toString());
        rechargeAndCheck(a, R.id.editMobile, R.id.listViewInPrepaid, "9822012345", "500");
        // records.get(0) is the only record here, and its operator is the postpaid variant of the
        // one at position 1.
        assertEquals("AIRTEL POSTPAID", stub.store.records.get(0).operator);
    }

    /** The phone's contacts as the picker answers them: one number. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true lets Robolectric finish creating the provider.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with a new one-row cursor holding only Phone.NUMBER, whatever the
         * URI, projection or selection; insert, delete and update change nothing.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.NUMBER});
            cursor.addRow(new Object[]{"+91 98220-12345"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void dthRecharge() throws Exception {
        loginAs("retailer");
        Activity a = open("DTH");
        // 5000 minus 199 leaves 4801, the balance quoted in the refusal below.
        rechargeAndCheck(a, R.id.editNumber, R.id.listView, "01234567890", "199");
        assertEquals("DISH TV", stub.store.records.get(0).operator);

        // the server refuses a recharge over the balance: its text shows and nothing moves
        fill(a, R.id.editNumber, "01234567890", 1, "6000");
        // 6000 is more than the 4801 left, so after confirmation the server's refusal text shows.
        a.findViewById(R.id.btnRecharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        waitUntil(() -> dialogStarts("Insufficient balance: Rs. 4801.00"));
        // The refused recharge leaves the balance at 4801 and adds no record beyond the first.
        assertEquals(4801, stub.store.user(4).balance, 0.001);
        assertEquals(1, stub.store.records.size());
    }

    @Test
    public void lastTransactionsSwipeRefresh() throws Exception {
        Store.User retailer = loginAs("retailer");
        Activity a = open("Postpaid");
        // The list first loads with no rows, since the store holds no records yet.
        RecyclerView list = a.findViewById(R.id.listViewInPrepaid);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        // Records added straight to the store after the screen opened show only when the list is
        // asked for again.
        Store.Record r = stub.store.record("Recharge", retailer, 50);
        r.number = "9822099999";
        r.operator = "AIRTEL";
        Store.Record failed = stub.store.record("Recharge", retailer, 20);
        failed.number = "9822011111";
        failed.operator = "IDEA";
        // Marking the second record failed lets the two row colours be told apart.
        failed.status = "FAILURE";
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field with no getter, so
        // reflection fetches it and calls onRefresh the way a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Advancing the main looper three seconds runs any delayed posts of the refresh before the
        // wait for both rows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the RecyclerView creates its child rows; without this,
        // getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // newest first, each row with the badge colour of its own status
        assertEquals("9822011111", ((TextView) list.getChildAt(0).findViewById(R.id.txtMobileNo)).getText().toString());
        assertEquals("9822099999", ((TextView) list.getChildAt(1).findViewById(R.id.txtMobileNo)).getText().toString());
        // The failed record, added last, comes first and is red; the earlier one carries the other
        // status colour.
        assertEquals(Color.RED, badgeColor(list.getChildAt(0)));
        assertEquals(Color.parseColor("#FF4DB776"), badgeColor(list.getChildAt(1)));
    }

    private int badgeColor(View row) {
        // Reads the solid colour of the status view's GradientDrawable background.
        return ((GradientDrawable) row.findViewById(R.id.txtStatus).getBackground()).getColor().getDefaultColor();
    }

    /** Returns the activity that a started for a result, built from its intent. */
    private <T extends Activity> T started(Activity a, Class<T> type) throws Exception {
        ShadowActivity shadow = shadowOf(a);
        // Waits until the start is queued, takes it and checks its target class, then builds that
        // activity from the same intent so it sees the extras the form put in.
        waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the picked plan's result back to the recharge screen and returns the amount field. */
    private String pickedAmount(Activity host, Activity picker, int requestCode) {
        ShadowActivity shadow = shadowOf(picker);
        // The picker must have finished itself after the pick, with its result already set.
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and data back to the form as its result handler would
        // receive them; the request intent names the picker class.
        shadowOf(host).receiveResult(new Intent(host, picker.getClass()), shadow.getResultCode(), shadow.getResultIntent());
        // Idling runs any work the result handler posted before the amount field is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((EditText) host.findViewById(R.id.editAmount)).getText().toString();
    }

    /** The list of page index of the plan screen (FragmentPagerAdapter tags its pages so). */
    private ListView page(BrowsePlansActivity plans, int index) {
        ((ViewPager) plans.findViewById(R.id.viewpager)).setCurrentItem(index);
        // Idling lets the pager attach the page's fragment, so the tag lookup below finds it with
        // its view made.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:" followed by the pager's view id
        // and the position, and that tag is how the page's fragment is found here.
        return plans.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView().findViewById(R.id.listView);
    }

    @Test
    public void mobilePlansPickAmount() throws Exception {
        loginAs("retailer");
        Activity a = open("Prepaid");
        // The amount is left empty so that only the picked plan's value can fill it.
        fill(a, R.id.editMobile, "9876543210", 1, "");
        a.findViewById(R.id.btnViewPlans).performClick();
        BrowsePlansActivity plans = started(a, BrowsePlansActivity.class);
        ListView full = page(plans, 0);
        // The first page holds two plans for this number and operator.
        assertEquals(2, full.getAdapter().getCount());
        View row = full.getAdapter().getView(0, null, full);
        // The row shows the amount with a "Rs. " prefix, while the value handed back is the bare
        // "106".
        assertEquals("Rs. 106", ((TextView) row.findViewById(R.id.txtAmount)).getText().toString());
        row.performClick();
        assertEquals("106", pickedAmount(a, plans, 2));
    }

    @Test
    public void dthPlansAndAddOnPacks() throws Exception {
        loginAs("retailer");
        Activity a = open("DTH");
        fill(a, R.id.editNumber, "01234567890", 1, "");
        a.findViewById(R.id.btnViewPlan).performClick();
        BrowsePlansActivity plans = started(a, BrowsePlansActivity.class);
        // On the DTH plan screen, page 0 holds the add-on packs and page 1 the plans.
        ListView addOns = page(plans, 0);
        assertEquals(2, addOns.getAdapter().getCount());
        ListView dthPlans = page(plans, 1);
        View row = dthPlans.getAdapter().getView(0, null, dthPlans);
        assertEquals("Family Pack", ((TextView) row.findViewById(R.id.txtPlanName)).getText().toString());
        // Clicking a plan's three-month price hands that price, 570, back as the amount.
        row.findViewById(R.id.txtThreeMonths).performClick();
        assertEquals("570", pickedAmount(a, plans, 3));
    }

    @Test
    public void dthCustomerInfo() throws Exception {
        loginAs("retailer");
        Activity a = open("DTH");
        fill(a, R.id.editNumber, "01234567890", 1, "");
        a.findViewById(R.id.btnMyInfo).performClick();
        // Waits for a dialog that has the customer-name view, since the latest dialog can be a
        // different one until the answer is in.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtCustomerName) != null);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Ramesh Patil", ((TextView) info.findViewById(R.id.txtCustomerName)).getText().toString());
        assertEquals("Family Pack", ((TextView) info.findViewById(R.id.txtPlanName)).getText().toString());
        // The balance is shown with two decimals.
        assertEquals("45.00", ((TextView) info.findViewById(R.id.txtBalance)).getText().toString());
    }

    @Test
    public void rOfferPickAmount() throws Exception {
        loginAs("retailer");
        Activity a = open("Prepaid");
        fill(a, R.id.editMobile, "9000000000", 1, "");
        a.findViewById(R.id.btnROffer).performClick();
        // A number the server has no offers for gives a dialog naming the number and operator
        // instead of a started screen.
        waitUntil(() -> "No offers for 9000000000 on Airtel".equals(dialogText()));
        fill(a, R.id.editMobile, "9876543210", 1, "");
        a.findViewById(R.id.btnROffer).performClick();
        ROfferViewPlan.RofferActivity offers = started(a, ROfferViewPlan.RofferActivity.class);
        RecyclerView list = offers.findViewById(R.id.rofferList);
        // Layout creates the offer rows so that the first one's button can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.txtsetOperator).performClick();
        // The first offer's button hands back 179 as the amount.
        assertEquals("179", pickedAmount(a, offers, 2));
    }

    private ElectricityFragment electricity() {
        // The prepaid form only hosts the fragment; commitNow attaches it at once, so getView
        // returns its view as soon as this method returns.
        RechargeActivity host = (RechargeActivity) open("Prepaid");
        ElectricityFragment f = new ElectricityFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commitNow();
        return f;
    }

    @Test
    public void electricityBillFetchAndPay() throws Exception {
        Store.User retailer = loginAs("retailer");
        View v = electricity().getView();
        ((EditText) v.findViewById(R.id.editConsumerNo)).setText("170012345678");
        ((Spinner) v.findViewById(R.id.spSelectOp)).setSelection(1);
        TextView name = v.findViewById(R.id.txtConsName);
        // Once the number and biller are set, the bill is fetched without a button press; the wait
        // ends when the customer name arrives.
        waitUntil(() -> name.getText().toString().equals("Anil Deshmukh"));
        assertEquals("4637", ((TextView) v.findViewById(R.id.txtBillingUnit)).getText().toString());
        assertEquals("08", ((TextView) v.findViewById(R.id.txtPCycle)).getText().toString());
        // The bill amount fills the pay field with two decimals.
        assertEquals("1240.00", ((EditText) v.findViewById(R.id.edtAmount)).getText().toString());

        v.findViewById(R.id.btnPay).performClick();
        waitUntil(() -> dialogStarts("Bill of Rs. 1240.00 for consumer 170012345678"));
        // 5000 minus 1240 leaves 3760, the record is a bill payment, and paying clears the name
        // field.
        assertEquals(5000 - 1240, retailer.balance, 0.001);
        assertEquals("BillPay", stub.store.records.get(0).kind);
        assertEquals("", name.getText().toString());
    }

    @Test
    public void electricityConsumerNumberChecks() throws Exception {
        loginAs("retailer");
        View v = electricity().getView();
        Spinner billers = v.findViewById(R.id.spSelectOp);
        EditText consumer = v.findViewById(R.id.editConsumerNo);
        billers.setSelection(1);
        // Idling lets the selection listener run; with the number empty it marks the field instead
        // of calling the server, so no dialog shows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Please enter a valid Consumer Number", String.valueOf(consumer.getError()));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest != null && latest.isShowing());

        consumer.setText("999");
        // Spinner calls its listener only when the position changes, so stepping to 0 and back to
        // 1 makes the lookup run again with 999.
        billers.setSelection(0);
        billers.setSelection(1);
        waitUntil(() -> dialogStarts("Consumer number 999 not found"));

        // the payment's checks: a number, the amount limit, then a biller
        ((EditText) v.findViewById(R.id.edtAmount)).setText(".");
        // "." is not a number, and the amount field's own error reports it before any other check.
        v.findViewById(R.id.btnPay).performClick();
        assertEquals("Please enter a valid Amount", String.valueOf(((EditText) v.findViewById(R.id.edtAmount)).getError()));
        ((EditText) v.findViewById(R.id.edtAmount)).setText("25001");
        // 25001 is over the limit and is reported in a dialog; the biller is checked only after
        // both, so setting it back to 0 brings the last text.
        v.findViewById(R.id.btnPay).performClick();
        assertEquals("Please enter a valid amount", dialogText());
        billers.setSelection(0);
        v.findViewById(R.id.btnPay).performClick();
        assertEquals("Please select operator", dialogText());
        // None of the refused payments reached the store.
        assertTrue(stub.store.records.isEmpty());
    }

    @Test
    public void formChecks() throws Exception {
        loginAs("retailer");
        Activity a = open("Prepaid");
        View recharge = a.findViewById(R.id.btnRecharge);
        // Nine digits fail the mobile-number check.
        fill(a, R.id.editMobile, "987654321", 1, "100");
        recharge.performClick();
        assertEquals("Please enter mobile number", dialogText());
        fill(a, R.id.editMobile, "9876543210", 0, "100");
        recharge.performClick();
        assertEquals("Please select operator", dialogText());
        fill(a, R.id.editMobile, "9876543210", 1, "");
        recharge.performClick();
        assertEquals("Please enter amount", dialogText());
        // 10001 is over the prepaid limit, while "." counts as no amount on this form.
        fill(a, R.id.editMobile, "9876543210", 1, "10001");
        recharge.performClick();
        assertEquals("Please enter a valid amount", dialogText());
        fill(a, R.id.editMobile, "9876543210", 1, ".");
        recharge.performClick();
        assertEquals("Please enter amount", dialogText());

        Activity postpaid = open("Postpaid");
        // On the postpaid form 25001 is over its limit, and "." is reported as an invalid amount
        // rather than a missing one.
        fill(postpaid, R.id.editMobile, "9876543210", 1, "25001");
        postpaid.findViewById(R.id.btnRecharge).performClick();
        assertEquals("Please enter a valid amount", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        fill(postpaid, R.id.editMobile, "9876543210", 1, ".");
        postpaid.findViewById(R.id.btnRecharge).performClick();
        assertEquals("Please enter a valid amount", dialogText());

        Activity dth = open("DTH");
        fill(dth, R.id.editNumber, "", 1, "100");
        dth.findViewById(R.id.btnRecharge).performClick();
        // An empty DTH number is refused with its own text, and none of the forms wrote a record.
        assertEquals("Please enter a valid DTH number", dialogText());
        assertTrue(stub.store.records.isEmpty());
    }
}
