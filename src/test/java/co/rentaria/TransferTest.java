/*
 * Tests the money-moving screens: open waits for balance and downline to load, pick chooses a
 * member through the autocomplete dropdown, submit fills type and amount and clicks, and confirm
 * presses Yes and returns the reply. Assertions read both the dialog text and the balances of the
 * stub's store users, so they depend on the seeded balances that the before and after amounts
 * show: user 3, the distributor, 50000, user 4, the retailer, 5000, and user 5, retailer2, 1500.
 * Local checks show their dialog at once, while replies from the stub are awaited.
 */
package co.rentaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.adapter.DownlineListAdapter;
import co.rentaria.balanceTransfer.BalanceReverseActivity;
import co.rentaria.balanceTransfer.BalanceTransferFragment;
import co.rentaria.downlinelist.DownlineListActivity;
import co.rentaria.model.UserBalance;
import co.rentaria.userContent.Messages;
import co.rentaria.userContent.UserSession;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Balance transfer, reverse, wallet-to-wallet transfer and the downline list against the stand-in. */
public class TransferTest extends StubTest {

    /** Logs in and waits until the screen has the balance and (for the member field) the downline. */
    private View open(String user, Class<? extends android.app.Activity> screen) throws Exception {
        loginAs(user);
        // Cleared so the wait below can tell when this screen has loaded the balance afresh.
        UserSession.currentBalance = null;
        View root;
        // A null screen means the balance transfer fragment, hosted in a bare FragmentActivity.
        if (screen == null) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().windowFocusChanged(true).get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BalanceTransferFragment()).commitNow();
            root = host.findViewById(android.R.id.content);
        } else {
            root = Robolectric.buildActivity(screen).setup().windowFocusChanged(true).get().getWindow().getDecorView();
        }
        AutoCompleteTextView member = root.findViewById(R.id.memberInput);
        TextView balance = root.findViewById(R.id.balanceText);
        // Screens with a member field are ready once the balance and the downline adapter are both
        // loaded; others only once the balance text is filled.
        waitUntil(() -> member != null ? UserSession.currentBalance != null && member.getAdapter() != null
                : balance.getText().length() > 0);
        return root;
    }

    /** Types into the member field and picks the only suggestion left. */
    private void pick(View root, String typed) throws Exception {
        AutoCompleteTextView member = root.findViewById(R.id.memberInput);
        // Focus is requested before typing so the field filters and can show its dropdown.
        member.requestFocus();
        member.setText(typed);
        // Filtering is asynchronous, so the looper is polled until exactly one suggestion is left.
        waitUntil(() -> member.getAdapter().getCount() == 1);
        member.showDropDown();
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // A tap on row 0 of the popup, so the screen runs the same selection path as a user's
        // choice.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
    }

    /**
     * No looper idle here: validation dialogs appear at once, while server replies are awaited
     * through confirm.
     */
    private void submit(View root, int type, String amount) {
        ((Spinner) root.findViewById(R.id.typeSpinner)).setSelection(type);
        ((EditText) root.findViewById(R.id.amountInput)).setText(amount);
        root.findViewById(R.id.submitButton).performClick();
    }

    /** Clicks the confirm button of the confirm dialog and waits for the server's text. */
    private String confirm(String shown) throws Exception {
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(shown, ((TextView) confirm.findViewById(R.id.text_dialog)).getText().toString());
        confirm.findViewById(R.id.btn_dialog).performClick();
        // Waits for a dialog other than the confirm one, so the text returned is the reply, not
        // the confirmation.
        waitUntil(() -> ShadowDialog.getLatestDialog() != confirm && dialogText() != null);
        return dialogText();
    }

    @Test
    public void balanceTransfer() throws Exception {
        View root = open("distributor", null);
        pick(root, "Retailer2");
        // the stand-in refuses more than the balance: its text shows and the form stays
        submit(root, 1, "60000");
        // 60000 exceeds the distributor's 50000, so the stub refuses with its own text and the
        // member stays selected for the next submit.
        assertEquals("Insufficient balance", confirm("Member ID : 5\nAmount : 60000"));
        submit(root, 1, "500");
        assertTrue(confirm("Member ID : 5\nAmount : 500").startsWith("Balance transfer of Rs 500.00 to retailer2 (5) done"));
        // 50000 - 500 = 49500 for the distributor; retailer2 goes from 1500 to 2000.
        assertEquals(49500, stub.store.user(3).balance, 0.001);
        assertEquals(2000, stub.store.user(5).balance, 0.001);
        assertEquals("", ((TextView) root.findViewById(R.id.memberInput)).getText().toString());
        // The screen reloads the balance after the transfer; waiting here keeps the next check
        // from racing that reload.
        waitUntil(() -> UserSession.currentBalance == 49500);
        // the reset forgets the member: an empty member field is refused, not sent to retailer2 again
        submit(root, 1, "500");
        assertEquals("Please select member from downline", dialogText());
    }

    @Test
    public void transferChecks() throws Exception {
        View root = open("distributor", null);
        // Type 0 is the unselected entry, checked before the member.
        submit(root, 0, "500");
        assertEquals("Please select type", dialogText());
        submit(root, 1, "500");
        assertEquals("Please select member from downline", dialogText());
        // The member can also be found by mobile number; 9000000004 is the retailer.
        pick(root, "9000000004");
        submit(root, 1, "");
        assertEquals(String.format(Messages.invalidFieldFormat, "amount"), dialogText());
        // A lone dot fails the amount check like an empty field.
        submit(root, 1, ".");
        assertEquals(String.format(Messages.invalidFieldFormat, "amount"), dialogText());
        // 99 is refused with the transfer amount message before any request.
        submit(root, 1, "99");
        assertEquals(Messages.transferAmountError, dialogText());
        // a balance above UserSession.balanceLimit refuses any amount
        stub.store.user(3).balance = UserSession.balanceLimit + 1;
        // Reopened so the screen loads the raised balance from the stub.
        root = open("distributor", null);
        pick(root, "9000000004");
        submit(root, 1, "500");
        assertEquals(Messages.transferAmountError, dialogText());
    }

    @Test
    public void balanceReverse() throws Exception {
        View root = open("distributor", BalanceReverseActivity.class);
        submit(root, 0, "1000");
        assertEquals("Please select type", dialogText());
        pick(root, "9000000004");
        // A zero amount is refused locally with the reverse message.
        submit(root, 1, "0");
        assertEquals(Messages.reverseAmountError, dialogText());
        submit(root, 1, "1000");
        assertTrue(confirm("Member ID: 4\nAmount: 1000").startsWith("Rs 1000.00 reversed from retailer (4)"));
        // 1000 moves back: the retailer drops from 5000 to 4000 and the distributor rises from
        // 50000 to 51000.
        assertEquals(4000, stub.store.user(4).balance, 0.001);
        assertEquals(51000, stub.store.user(3).balance, 0.001);
        // As with transfer, success clears the member, so a repeat submit asks for one again.
        submit(root, 1, "1000");
        assertEquals("Please select member from downline", dialogText());
    }

    @Test
    public void walletTransfer() throws Exception {
        View root = openFromMoreTab("retailer", R.id.walletTransfer).getWindow().getDecorView();
        EditText contact = root.findViewById(R.id.contactInput);
        contact.setText("90000");
        root.findViewById(R.id.searchButton).performClick();
        // A five-digit number is refused on the field before any search.
        assertEquals(String.format(Messages.invalidFieldFormat, "Contact No"), contact.getError().toString());
        contact.setText("9000000004");
        root.findViewById(R.id.searchButton).performClick();
        // The retailer's own number comes back as a self-transfer message.
        waitUntil(() -> Messages.SELF_TRANSFER.equals(dialogText()));
        contact.setText("9000000005");
        root.findViewById(R.id.searchButton).performClick();
        // A found contact reveals the transfer section, with name and id shown as name-(id).
        waitUntil(() -> root.findViewById(R.id.transferLayout).getVisibility() == View.VISIBLE);
        assertEquals("retailer2-(5)", ((TextView) root.findViewById(R.id.memberNameText)).getText().toString());
        ((EditText) root.findViewById(R.id.amountInput)).setText("300");
        root.findViewById(R.id.transferButton).performClick();
        assertTrue(confirm("MemberId: 5\nAmount: 300").startsWith("Wallet transfer of Rs 300.00 to retailer2 (5) done"));
        // 300 moves from the retailer (5000 to 4700) to retailer2 (1500 to 1800).
        assertEquals(4700, stub.store.user(4).balance, 0.001);
        assertEquals(1800, stub.store.user(5).balance, 0.001);
    }

    @Test
    public void downlineList() throws Exception {
        loginAs("distributor");
        DownlineListActivity activity = Robolectric.buildActivity(DownlineListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listView);
        // The distributor's downline has two users, retailer and retailer2.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        EditText search = activity.findViewById(R.id.editSearch);
        // Search matches names regardless of case and also mobile numbers, and filters at once
        // without a looper wait.
        search.setText("Retailer2");
        assertEquals(1, list.getAdapter().getItemCount());
        // An exact 480 by 800 measure and layout makes the RecyclerView create its child rows so
        // they can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("retailer2", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals("1500.00", ((TextView) row.findViewById(R.id.txtBalance)).getText().toString());
        search.setText("9000000004");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("nobody");
        assertEquals(0, list.getAdapter().getItemCount());
        // a row without a balance shows none, not the balance of the row its view held before
        DownlineListAdapter adapter = new DownlineListAdapter(new Gson().<List<UserBalance>>fromJson(
                "[{\"UserName\":\"a\",\"CurrentBalance\":700},{\"UserName\":\"b\"}]",
                new TypeToken<List<UserBalance>>() {}.getType()));
        DownlineListAdapter.DownlineViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("700.00", holder.balanceText.getText().toString());
        // Binding the second row into the holder that showed 700.00 must clear the text, since
        // holders are reused.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", holder.balanceText.getText().toString());
    }
}
