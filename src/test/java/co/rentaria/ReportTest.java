/*
 * Checks the report screens by seeding records into the inherited stub's store before each screen
 * opens, then logging in as a user of a given level and reading back the laid-out rows. seed dates
 * each record some days back and links it to a second user, so one record counts as sent for one
 * user and received for the other. click, select and pickDate idle the main looper after each
 * input so that listeners run. awaitRows waits for either a list adapter or a dialog, and fails if
 * a dialog or a progress loader is showing. rows flattens each row to its text, so assertions
 * match runs of labels and values separated by spaces.
 */
package co.rentaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.purchaseReport.PurchaseReportActivity;
import co.rentaria.report.StockReport.StockReportActivity;
import co.rentaria.report.balanceReport.BalanceReportActivity;
import co.rentaria.report.commissionStructure.CommissionStructure;
import co.rentaria.report.complaintReport.ComplaintReportActivity;
import co.rentaria.report.dayreport.DayReportActivity;
import co.rentaria.report.lasttransaction.LastTransactionActivity;
import co.rentaria.report.searchMobile.SearchNumberActivity;
import co.rentaria.stub.Store;
import co.rentaria.userContent.UserSession;
import co.rentaria.userContent.UserType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The report screens against the stand-in, on records kept there before the screen opens. */
public class ReportTest extends StubTest {

    /** Records a transaction as the other areas' keys do, daysAgo days back. */
    private Store.Record seed(String kind, int userId, int otherUserId, double amount, String number, int daysAgo) {
        // record ties the amount to userId's user, and otherUserId names the other party, such as
        // the receiver of a transfer or the target of a stock request; every seeded record gets
        // the same operator.
        Store.Record r = stub.store.record(kind, stub.store.user(userId), amount);
        r.otherUserId = otherUserId;
        r.number = number;
        r.operator = "Airtel";
        // Dates are counted back from now, so a daysAgo of 0 falls on today and shows in a
        // today-only default search.
        r.date = LocalDateTime.now().minusDays(daysAgo);
        return r;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a date field and sets daysAgo in the picker that opens. */
    private static void pickDate(Activity a, int id, int daysAgo) {
        click(a, id);
        LocalDate d = LocalDate.now().minusDays(daysAgo);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so a LocalDate month of 3 is passed as 2.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        // The positive button delivers the date to the screen's listener, which fills the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list's answer and returns the text of each row shown. */
    private List<String> awaitRows(Activity a, int id) throws InterruptedException {
        RecyclerView list = a.findViewById(id);
        // Stops at whichever comes first, a set adapter or a dialog; the next lines fail the test
        // if it was a dialog or if the loader is still up.
        waitUntil(() -> list.getAdapter() != null || dialogText() != null);
        assertNull(dialogText());
        assertFalse("the loader stays up over the result", loaderShowing());
        return rows(list);
    }

    /** Lays the list out and returns the text of each row shown. */
    private static List<String> rows(RecyclerView list) {
        // Exact specs of 480 by 8000 pixels give the RecyclerView room to bind every row these
        // tests seed, because rows below the height would not become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> rows = new ArrayList<>();
        // Each row's text is trimmed of the space that text adds after the last view.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)).trim());
        return rows;
    }

    private static String text(View v) {
        // Each TextView adds its text and one space, and children are visited in order, so a row
        // reads like "Amount 700 Status Pending"; views without text or children add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static boolean loaderShowing() {
        // True while any ProgressDialog ever shown is still showing, so a loader that was never
        // shown also counts as closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return true;
        return false;
    }

    @Test
    public void stockReportListsTheRequestsMadeAndReceived() throws Exception {
        // There are three requests: retailer to distributor, distributor to master distributor,
        // and one between users 2 and 1 that the distributor takes no part in.
        seed("StockRequest", 4, 3, 500, "UTR1001", 0).status = "Pending";
        seed("StockRequest", 3, 2, 9000, "UTR2002", 1).status = "Approved";
        seed("StockRequest", 2, 1, 100, "UTR3003", 0);
        loginAs("distributor");
        List<String> rows = awaitRows(Robolectric.setupActivity(StockReportActivity.class), R.id.listView);
        // Only the two requests that involve user 3 appear, in the order they were seeded, each
        // with the status it was given.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Bill no. UTR1001 Amount 500 From retailer To distributor Status Pending"));
        assertTrue(rows.get(1), rows.get(1).contains("UTR2002 Amount 9000 From distributor To masterdist Status Approved"));
    }

    @Test
    public void balanceReportShowsTransfersReceiptsAndReversalsInTheDateRange() throws Exception {
        // The seeds are a transfer from 3 to 4 today, one from 3 to 5 ten days back, one from 2 to
        // 3 today and a reversal from 5 to 3 today.
        seed("Transfer", 3, 4, 700, "9000000004", 0);
        seed("Transfer", 3, 5, 300, "9000000005", 10);
        seed("Transfer", 2, 3, 5000, "9000000003", 0);
        seed("Reverse", 3, 5, 200, "9000000005", 0);
        loginAs("distributor");
        BalanceReportActivity screen = Robolectric.setupActivity(BalanceReportActivity.class);
        // The default search shows only today's sent transfer; the ten-day-old one is outside its
        // range.
        click(screen, R.id.searchButton);
        List<String> rows = awaitRows(screen, R.id.listv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Sender distributor (3) Receiver retailer (4) Amount 700"));

        // Moving the from date back ten days brings the older transfer in as the second row.
        pickDate(screen, R.id.fromDateText, 10);
        click(screen, R.id.searchButton);
        rows = awaitRows(screen, R.id.listv);
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).contains("Receiver retailer2 (5) Amount 300"));

        // Type position 1 lists what the distributor received, and position 2 the reversals.
        select(screen, R.id.typeSpinner, 1);
        click(screen, R.id.searchButton);
        rows = awaitRows(screen, R.id.listv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Sender masterdist (2) Receiver distributor (3) Amount 5000"));

        select(screen, R.id.typeSpinner, 2);
        click(screen, R.id.searchButton);
        rows = awaitRows(screen, R.id.listv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Sender retailer2 (5) Receiver distributor (3) Amount 200"));

        // A range that holds nothing shows the server's text.
        pickDate(screen, R.id.toDateText, 11);
        // With the to date now a day before the from date, the range holds no record and the
        // server's text is shown.
        click(screen, R.id.searchButton);
        waitUntil(() -> dialogText() != null);
        assertEquals("No record found for these dates", dialogText());
    }

    @Test
    public void retailerAndApiUserReportsShowOnlyTheBalanceReceived() throws Exception {
        // The transfers go to users 4 and 5, and the retailer is user 4.
        seed("Transfer", 3, 4, 700, "9000000004", 0);
        seed("Transfer", 3, 5, 300, "9000000005", 0);
        loginAs("retailer");
        BalanceReportActivity balance = Robolectric.setupActivity(BalanceReportActivity.class);
        // For a retailer the screen swaps its default layout for the alternate one, and the search
        // lists only the transfer the retailer received.
        assertEquals(View.GONE, balance.findViewById(R.id.defaultLayout).getVisibility());
        assertEquals(View.VISIBLE, balance.findViewById(R.id.alternateLayout).getVisibility());
        click(balance, R.id.searchButton);
        List<String> rows = awaitRows(balance, R.id.listv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Sender distributor (3) Receiver retailer (4) Amount 700"));

        // The inherited openFromMoreTab opens the purchase report as a retailer; the type spinner
        // is hidden and the receive label shown.
        PurchaseReportActivity purchase = openFromMoreTab("retailer", R.id.purchaseReport);
        assertEquals(View.GONE, purchase.findViewById(R.id.LaySpinner).getVisibility());
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.LayReceiveText).getVisibility());
        pickDate(purchase, R.id.txtFromDate, 0);
        pickDate(purchase, R.id.txtToDate, 0);
        click(purchase, R.id.btnShow);
        rows = awaitRows(purchase, R.id.listv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Sender distributor Sender ID 3 Receiver retailer Receiver ID 4 Amount 700"));

        // An API user gets the same credit list with no type and no label (no home page of the
        // app opens the screen for this type, so it is built directly).
        UserSession.userType = UserType.API_USER;
        // Built straight after the session's type is set, the screen hides both the spinner and
        // the label yet still lists the credit to user 4.
        purchase = Robolectric.setupActivity(PurchaseReportActivity.class);
        assertEquals(View.GONE, purchase.findViewById(R.id.LaySpinner).getVisibility());
        assertEquals(View.GONE, purchase.findViewById(R.id.LayReceiveText).getVisibility());
        pickDate(purchase, R.id.txtFromDate, 0);
        pickDate(purchase, R.id.txtToDate, 0);
        click(purchase, R.id.btnShow);
        rows = awaitRows(purchase, R.id.listv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Receiver retailer Receiver ID 4 Amount 700"));
    }

    @Test
    public void purchaseReportAsksForDatesAndSplitsDebitFromCredit() throws Exception {
        // Today's transfers from 2 to 3 and from 3 to 4, plus one from 3 to 5 three days back that
        // the today-to-today range leaves out.
        seed("Transfer", 2, 3, 1000, "9000000003", 0);
        seed("Transfer", 3, 4, 400, "9000000004", 0);
        seed("Transfer", 3, 5, 250, "9000000005", 3);
        PurchaseReportActivity screen = openFromMoreTab("distributor", R.id.purchaseReport);
        // The screen checks the from date first and the to date second, before asking the server.
        click(screen, R.id.btnShow);
        assertEquals("Please enter From Date", dialogText());
        pickDate(screen, R.id.txtFromDate, 0);
        click(screen, R.id.btnShow);
        assertEquals("Please enter To Date", dialogText());
        pickDate(screen, R.id.txtToDate, 0);

        // Type position 0 gives the debit side: the 400 the distributor sent today, with its
        // opening balance.
        click(screen, R.id.btnShow);
        List<String> rows = awaitRows(screen, R.id.listv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Sender distributor Sender ID 3 Receiver retailer Receiver ID 4 Amount 400 Opening balance"));

        select(screen, R.id.spType, 1);
        click(screen, R.id.btnShow);
        // The list keeps its rows until the new answer replaces them.
        waitUntil(() -> rows(screen.findViewById(R.id.listv)).toString().contains("Amount 1000"));
        rows = awaitRows(screen, R.id.listv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Sender masterdist Sender ID 2 Receiver distributor Receiver ID 3 Amount 1000"));
    }

    @Test
    public void commissionStructureListsTheOperators() throws Exception {
        loginAs("distributor");
        // Nothing is seeded for this list, so its seven operator rows come from the server's own
        // data.
        List<String> rows = awaitRows(Robolectric.setupActivity(CommissionStructure.class), R.id.listView);
        assertEquals(7, rows.size());
        // Percentages show with two decimals, the retailer's share before the distributor's.
        assertEquals("Operator Airtel Service Prepaid Retailer % 3.00 Distributor % 0.50", rows.get(0));
    }

    @Test
    public void lastTransactionListsTheRechargesAndItsLoaderCloses() throws Exception {
        // Only user 4's recharge belongs to the retailer, so user 5's is left out.
        seed("Recharge", 4, 0, 199, "9876543210", 0);
        seed("Recharge", 5, 0, 99, "9123456789", 0);
        loginAs("retailer");
        List<String> rows = awaitRows(Robolectric.setupActivity(LastTransactionActivity.class), R.id.listView);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("9876543210"));
    }

    @Test
    public void failureTextsOfLastTransactionAndCommissionAreShown() throws Exception {
        loginAs("retailer");
        // The server refuses an unknown token for both lists; each screen shows the refusal text
        // and closes its loader.
        UserSession.token = "stale";
        Robolectric.setupActivity(LastTransactionActivity.class);
        waitUntil(() -> dialogText() != null);
        assertEquals("Session expired. Please login again.", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        Robolectric.setupActivity(CommissionStructure.class);
        waitUntil(() -> dialogText() != null);
        assertEquals("Session expired. Please login again.", dialogText());
        assertFalse(loaderShowing());
    }

    @Test
    public void searchNumberNeedsFourCharactersAndFindsTheDownlinesTransactions() throws Exception {
        seed("Recharge", 4, 0, 199, "9876543210", 2);
        seed("BillPay", 5, 0, 850, "ELEC3210", 0).status = "FAILURE";
        seed("Recharge", 4, 0, 50, "9000011111", 0);
        loginAs("distributor");
        SearchNumberActivity screen = Robolectric.setupActivity(SearchNumberActivity.class);
        ((EditText) screen.findViewById(R.id.numberInput)).setText("210");
        click(screen, R.id.searchButton);
        // Three characters are refused before any search is sent.
        assertEquals("Please enter valid number", dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) screen.findViewById(R.id.numberInput)).setText("3210");
        // Four characters search the downline: the records of users 4 and 5 whose number contains
        // "3210" match, and the third record does not.
        click(screen, R.id.searchButton);
        List<String> rows = awaitRows(screen, R.id.resultList);
        // the loader showed while the search was out and is gone with the answer
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        assertFalse(loaderShowing());
        // Newest first: today's failed bill payment, then the recharge from two days back.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("ELEC3210"));
        assertTrue(rows.get(1), rows.get(1).contains("9876543210"));
        // each badge keeps the colour of its own row's status
        RecyclerView list = screen.findViewById(R.id.resultList);
        // The failed row's badge is red, and the other row keeps the colour of its own status.
        assertEquals(Color.RED, ((GradientDrawable) list.getChildAt(0).findViewById(R.id.txtStatus).getBackground()).getColor().getDefaultColor());
        assertEquals(Color.parseColor("#FF4DB776"), ((GradientDrawable) list.getChildAt(1).findViewById(R.id.txtStatus).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void dayReportListsTheRechargesOfThePickedDay() throws Exception {
        // A recharge today and a bill payment yesterday, both by the retailer.
        seed("Recharge", 4, 0, 199, "9876543210", 0);
        seed("BillPay", 4, 0, 850, "ELEC1234", 1);
        loginAs("retailer");
        DayReportActivity screen = Robolectric.setupActivity(DayReportActivity.class);
        // On opening, the screen lists today's records without a search.
        List<String> rows = awaitRows(screen, R.id.reportList);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("9876543210"));

        pickDate(screen, R.id.dateText, 1);
        click(screen, R.id.showButton);
        rows = awaitRows(screen, R.id.reportList);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("ELEC1234"));

        // Five days back holds nothing, and the text shown starts with "No transaction on "
        // followed by the day.
        pickDate(screen, R.id.dateText, 5);
        click(screen, R.id.showButton);
        waitUntil(() -> dialogText() != null);
        assertTrue(dialogText(), dialogText().startsWith("No transaction on "));
    }

    @Test
    public void complaintReportListsTheDownlinesComplaints() throws Exception {
        // A complaint from the retailer, with its subject, transaction number and description in
        // extra, and one from the master distributor, user 2, which the distributor's list leaves
        // out.
        Store.Record r = seed("Complaint", 4, 0, 0, "9876543210", 0);
        r.status = "Open";
        r.extra.put("Subject", "Prepaid Complaint");
        r.extra.put("TransactionNumber", "TX1001");
        r.extra.put("Description", "Recharge not received");
        seed("Complaint", 2, 0, 0, "9000000000", 0);
        loginAs("distributor");
        List<String> rows = awaitRows(Robolectric.setupActivity(ComplaintReportActivity.class), R.id.listView);
        assertEquals(1, rows.size());
        // The row must end with the complaint's fields in this order, each label followed by its
        // value.
        assertTrue(rows.get(0), rows.get(0).endsWith("Filed by retailer Subject Prepaid Complaint Number 9876543210 "
                + "Operator Airtel Transaction no. TX1001 Description Recharge not received Status Open"));
    }
}
