/*
 * Exercises the request and account screens through Robolectric against the BackendStub that
 * StubTest starts, by typing into views, clicking, and waiting on the main looper for reply
 * dialogs. Each test fills UserSession through loginAs or openFromMoreTab before building its
 * activity. It then checks both what the screen shows and what the stub's store recorded or
 * changed. The helpers idle the looper after a click or spinner selection so listeners run before
 * the asserts, while replies from the stub arrive later and are awaited. Dialog reads always look
 * at the newest dialog only, so each step reads or presses it before the next one opens.
 */
package co.rentaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import co.rentaria.Home.HomeActivity;
import co.rentaria.addComplaint.AddComplaintActivity;
import co.rentaria.changeMobileNumber.ChangeMobileNumberActivity;
import co.rentaria.changePassword.ChangePasswordActivity;
import co.rentaria.changePassword.ChangePinActivity;
import co.rentaria.login.LoginActivity;
import co.rentaria.stockRequest.StockRequestActivity;
import co.rentaria.stub.Store;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Stock request, complaint, credential changes, and users added and activated by a distributor. */
public class RequestsTest extends StubTest {

    /**
     * Sets the text directly without idling the looper; nothing is validated until a button is
     * clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs posted work, so local validation dialogs and field errors can be
     * asserted right away; replies from the stub may still be pending and need awaitDialog.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Spinner selection callbacks are posted, so the idle is what lets dependent fields (bank
     * details, field visibility) update before the next assertion.
     */
    private static void select(Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the newest dialog (Yes of a confirm dialog, OK of a message). */
    private static void pressDialog(int id) {
        // Only the newest dialog is touched, so callers must press it before another dialog opens
        // on top.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog that shows the given text and returns that text. */
    private String awaitDialog(String part) throws InterruptedException {
        // Polls until the newest showing dialog contains the fragment; the returned text is read
        // again after the wait, so it is the full message, not just the fragment.
        waitUntil(() -> dialogText() != null && dialogText().contains(part));
        return dialogText();
    }

    /** Signs in on the login screen; returns null when HomeActivity opens, else the message shown. */
    private String signIn(String name, String password) throws InterruptedException {
        // The login form is clicked here, and success is detected from the intents it starts
        // rather than from the session.
        LoginActivity login = login(name, password);
        // A one-element array, because the lambda can only capture effectively final locals but
        // must remember a HomeActivity start across polls.
        final boolean[] home = new boolean[1];
        waitUntil(() -> {
            // Drains every intent started so far on each poll; the flag is or-ed in, so a
            // HomeActivity start seen once stays seen even if later intents follow.
            for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
                home[0] |= i.getComponent() != null && HomeActivity.class.getName().equals(i.getComponent().getClassName());
            }
            return home[0] || dialogText() != null;
        });
        // When HomeActivity opened, null is returned even if a dialog is also showing; otherwise
        // the dialog text is the refusal message.
        return home[0] ? null : dialogText();
    }

    /**
     * Changes the seeded retailer's password from retail123 to fresh456, then proves the store
     * kept it by signing in with both.
     */
    @Test
    public void changedPasswordLogsInAndTheOldOneNoLongerDoes() throws Exception {
        loginAs("retailer");
        ChangePasswordActivity screen = Robolectric.setupActivity(ChangePasswordActivity.class);
        View toggle = screen.findViewById(R.id.oldPasswordToggle);
        // Holding the toggle down shows the old password as plain text; releasing it sets the
        // input type back to 129.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) screen.findViewById(R.id.editOldPassword)).getInputType());
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(129, ((EditText) screen.findViewById(R.id.editOldPassword)).getInputType());
        type(screen, R.id.editOldPassword, "retail123");
        type(screen, R.id.editNewPassword, "fresh456");
        type(screen, R.id.editConfirmPassword, "fresh456");
        click(screen, R.id.submitButton);
        // The confirm dialog appears before any request is sent; Yes on it sends the change.
        assertEquals("Please confirm you want\nto change password...", dialogText());
        pressDialog(R.id.btn_dialog);
        awaitDialog("Your password has been changed");
        pressDialog(R.id.btn_dialog);
        // OK on the success dialog starts LoginActivity and finishes this screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // The old password is now refused and the new one opens HomeActivity.
        assertEquals("Invalid username or password", signIn("retailer", "retail123"));
        assertNull(signIn("retailer", "fresh456"));
    }

    /**
     * Payment mode 2 is the one saved as "Bank Transfer" and bank 1 the one saved as "SBI", as the
     * record check at the end shows.
     */
    @Test
    public void stockRequestIsSentAndTheFormClears() throws Exception {
        Store.User user = loginAs("retailer");
        StockRequestActivity screen = Robolectric.setupActivity(StockRequestActivity.class);
        type(screen, R.id.amountInput, "500");
        select(screen, R.id.paymentModeSpinner, 2);
        select(screen, R.id.bankSpinner, 1);
        assertTrue(((TextView) screen.findViewById(R.id.bankDetailsInput)).getText().toString().startsWith("State Bank of India"));
        type(screen, R.id.utrInput, "UTR778899");
        type(screen, R.id.remarkInput, "for stock");
        click(screen, R.id.submitButton);
        // The confirm dialog is local and shows the number and amount; the request goes out only
        // after Yes.
        assertEquals("Number: 4\nAmount: 500", dialogText());
        pressDialog(R.id.btn_dialog);
        String text = awaitDialog("Stock request no");
        assertTrue(text, text.contains("Rs 500 sent to distributor"));
        // After the reply, amount and UTR are emptied so the form can take a new request.
        assertEquals("", ((EditText) screen.findViewById(R.id.amountInput)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.utrInput)).getText().toString());
        // The loader is gone once the answer is in.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof android.app.ProgressDialog && d.isShowing());
        // The newest record in the store is the one this request created; it is addressed to the
        // user's parentId, the distributor above the retailer.
        Store.Record r = stub.store.records.get(stub.store.records.size() - 1);
        assertEquals(Arrays.asList("StockRequest", "Pending", "SBI", "Bank Transfer", "UTR778899", user.parentId),
                Arrays.asList(r.kind, r.status, r.extra.get("BankName"), r.extra.get("PayMode"), r.extra.get("UTRNo"), r.otherUserId));
    }

    /**
     * Subject 1 and operator 1 are the ones saved as Prepaid Complaint and Airtel.
     */
    @Test
    public void complaintIsRegisteredAndTheFormResets() throws Exception {
        loginAs("retailer");
        AddComplaintActivity screen = Robolectric.setupActivity(AddComplaintActivity.class);
        select(screen, R.id.spSubject, 1);
        select(screen, R.id.spOperatorr, 1);
        type(screen, R.id.edtCustomernumber, "9876543210");
        type(screen, R.id.edtTransactionNo, "TX1001");
        type(screen, R.id.edtDescription, "Recharge not received");
        click(screen, R.id.btnAddComplaint);
        String text = awaitDialog("Complaint no");
        assertTrue(text, text.contains("(Prepaid Complaint) registered. Status: Open"));
        // A registered complaint resets the description and puts the subject back to position 0,
        // the unselected entry.
        assertEquals("", ((EditText) screen.findViewById(R.id.edtDescription)).getText().toString());
        assertEquals(0, ((Spinner) screen.findViewById(R.id.spSubject)).getSelectedItemPosition());
        Store.Record r = stub.store.records.get(stub.store.records.size() - 1);
        assertEquals(Arrays.asList("Complaint", "Open", "9876543210", "Airtel", "TX1001"),
                Arrays.asList(r.kind, r.status, r.number, r.operator, r.extra.get("TransactionNumber")));
    }

    /**
     * The old-number field is filled from UserSession.mobileNumber, which loginAs set to the
     * seeded 9000000004.
     */
    @Test
    public void mobileNumberIsChanged() throws Exception {
        loginAs("retailer");
        ChangeMobileNumberActivity screen = Robolectric.setupActivity(ChangeMobileNumberActivity.class);
        assertEquals("9000000004", ((EditText) screen.findViewById(R.id.editOldMobilNo)).getText().toString());
        type(screen, R.id.editNewMobilNo, "9111111111");
        type(screen, R.id.editConfirmMobilNo, "9111111111");
        click(screen, R.id.btnChange);
        assertEquals("Please confirm you want\nto change mobile number...", dialogText());
        pressDialog(R.id.btn_dialog);
        awaitDialog("Your mobile number has been changed to 9111111111");
        // The screen opened again shows the new number as the old one; it signs in as well.
        assertEquals("9111111111", ((EditText) Robolectric.setupActivity(ChangeMobileNumberActivity.class)
                .findViewById(R.id.editOldMobilNo)).getText().toString());
        assertNull(signIn("9111111111", "retail123"));
    }

    @Test
    public void pinIsChangedAndForgotPinSendsANewOne() throws Exception {
        // User 4 is the seeded retailer (PIN 1234, mobile 9000000004); the stub changes this same
        // object, so its pin field shows each server-side change.
        Store.User user = stub.store.user(4);
        ChangePinActivity screen = openFromMoreTab("retailer", R.id.changePin);
        type(screen, R.id.oldPinInput, "1234");
        type(screen, R.id.newPinInput, "4321");
        type(screen, R.id.confirmPinInput, "4312");
        click(screen, R.id.submitButton);
        // A mismatched confirmation is caught on the field itself, with no request, so the stored
        // PIN stays 1234.
        assertEquals("New Pin And Confirm Pin Should be Same", ((EditText) screen.findViewById(R.id.confirmPinInput)).getError().toString());
        assertEquals("1234", user.pin);
        type(screen, R.id.oldPinInput, "1111");
        type(screen, R.id.confirmPinInput, "4321");
        click(screen, R.id.submitButton);
        // A wrong old PIN reaches the stub and comes back as a dialog.
        assertEquals("Old PIN is incorrect", awaitDialog("PIN"));
        pressDialog(R.id.btn_dialog);
        type(screen, R.id.oldPinInput, "1234");
        click(screen, R.id.submitButton);
        awaitDialog("Your PIN has been changed");
        pressDialog(R.id.btn_dialog);
        assertEquals("4321", user.pin);

        // Forgot PIN opens its own dialog, and the stub replaces the PIN with a new one, different
        // from 4321.
        click(screen, R.id.forgotPin);
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.editMobileNo)).setText("9000000004");
        forgot.findViewById(R.id.btn_forget).performClick();
        awaitDialog("A new PIN has been sent to 9000000004");
        assertFalse("4321".equals(user.pin));

        // a mobile recharge from the Recharge tab still goes through with the changed PIN
        HomeActivity home = home("retailer");
        type(home, R.id.editMobile, "9811122233");
        select(home, R.id.spinnerOperator, 1);
        type(home, R.id.editAmount, "149");
        click(home, R.id.btnRecharge);
        // This press is Yes on the recharge confirm dialog.
        pressDialog(R.id.btn_dialog);
        awaitDialog("Recharge of Rs. 149.00 to 9811122233");
        assertEquals(5000 - 149, user.balance, 0.001);
    }

    /**
     * AddUserFragment is hosted in a bare FragmentActivity so it can be tested outside
     * HomeActivity.
     */
    @Test
    public void distributorAddsAUserWhoCanLogInOnceActivated() throws Exception {
        loginAs("distributor");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new co.rentaria.adduser.AddUserFragment()).commitNow();
        type(host, R.id.editUserName, "newshop");
        type(host, R.id.editMobileNo, "9222222222");
        type(host, R.id.editPassword, "shop123");
        click(host, R.id.btnRegister);
        String text = awaitDialog("registered");
        assertTrue(text, text.startsWith("Retailer newshop registered under distributor (user id "));
        // A newly registered user cannot sign in until activated.
        assertEquals("Your account is not active yet", signIn("newshop", "shop123"));

        Activity activation = openFromMoreTab("distributor", R.id.userActivation);
        click(activation, R.id.btnActivate);
        // Activating with an empty mobile field sets a field error instead of sending a request.
        assertNotNull(((EditText) activation.findViewById(R.id.editMobileNo)).getError());
        type(activation, R.id.editMobileNo, "9222222222");
        click(activation, R.id.btnActivate);
        awaitDialog("User newshop (9222222222) has been activated");
        assertNull(signIn("newshop", "shop123"));
    }

    /**
     * Each mismatch is refused locally with a dialog before the confirm step; the wrong old
     * password is refused only by the stub, after Yes.
     */
    @Test
    public void mismatchedConfirmationsAndAWrongOldPasswordAreRefused() throws Exception {
        loginAs("retailer");
        ChangePasswordActivity password = Robolectric.setupActivity(ChangePasswordActivity.class);
        type(password, R.id.editOldPassword, "retail123");
        type(password, R.id.editNewPassword, "fresh456");
        type(password, R.id.editConfirmPassword, "fresh457");
        click(password, R.id.submitButton);
        assertEquals("New Password And Confirm Password Should be Same", dialogText());
        pressDialog(R.id.btn_dialog);
        type(password, R.id.editOldPassword, "wrong");
        type(password, R.id.editConfirmPassword, "fresh456");
        click(password, R.id.submitButton);
        // This press is Yes on the confirm dialog, which sends the wrong old password.
        pressDialog(R.id.btn_dialog);
        assertEquals("Old password is incorrect", awaitDialog("incorrect"));

        ChangeMobileNumberActivity mobile = Robolectric.setupActivity(ChangeMobileNumberActivity.class);
        type(mobile, R.id.editNewMobilNo, "9111111111");
        type(mobile, R.id.editConfirmMobilNo, "9111111112");
        click(mobile, R.id.btnChange);
        assertEquals("New Mobile No And Confirm Mobile No Should be Same", dialogText());
    }

    /**
     * Which fields are required depends on the subject: subject 3 asks for customer number and
     * then operator, while subject 5 hides both and asks only for a description.
     */
    @Test
    public void complaintSubjectsAskForTheirFields() throws Exception {
        loginAs("retailer");
        AddComplaintActivity screen = Robolectric.setupActivity(AddComplaintActivity.class);
        click(screen, R.id.btnAddComplaint);
        assertEquals("Please select subject", dialogText());
        pressDialog(R.id.btn_dialog);

        // Checks run one at a time: each click reports only the first missing field, so each is
        // filled in turn.
        select(screen, R.id.spSubject, 3);
        click(screen, R.id.btnAddComplaint);
        assertEquals("Please enter cunstomer number", dialogText());
        pressDialog(R.id.btn_dialog);
        type(screen, R.id.edtCustomernumber, "1234567890");
        click(screen, R.id.btnAddComplaint);
        assertEquals("Please select operator", dialogText());
        pressDialog(R.id.btn_dialog);

        select(screen, R.id.spSubject, 5);
        // The hidden fields are skipped by validation, so the next error is the description.
        assertEquals(View.GONE, screen.findViewById(R.id.spOperatorr).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.edtCustomernumber).getVisibility());
        click(screen, R.id.btnAddComplaint);
        assertEquals("Please enter description", dialogText());
    }

    /**
     * Each payment mode shows a different set of fields, and the remark, amount and UTR are
     * checked per mode with errors on the fields, not dialogs.
     */
    @Test
    public void paymentModesShowTheirFieldsAndAskForTheirValues() throws Exception {
        loginAs("retailer");
        StockRequestActivity screen = Robolectric.setupActivity(StockRequestActivity.class);
        Spinner modes = screen.findViewById(R.id.paymentModeSpinner);
        assertEquals("Cash Deposit in Bank", modes.getItemAtPosition(3));

        click(screen, R.id.submitButton);
        // With no amount, the error lands on the amount field before any other check.
        assertEquals("Please enter Amount", ((EditText) screen.findViewById(R.id.amountInput)).getError().toString());
        type(screen, R.id.amountInput, "300");

        // Mode 1 hides both bank details and UTR, so the next missing value is the remark.
        select(screen, R.id.paymentModeSpinner, 1);
        assertEquals(View.GONE, screen.findViewById(R.id.layoutBankDetails).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.utrInput).getVisibility());
        click(screen, R.id.submitButton);
        assertEquals("Please enter Remark", ((EditText) screen.findViewById(R.id.remarkInput)).getError().toString());

        // Mode 3 shows bank details but keeps UTR hidden, and its default bank's details start
        // with Punjab National Bank.
        select(screen, R.id.paymentModeSpinner, 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutBankDetails).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.utrInput).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.bankDetailsInput)).getText().toString().startsWith("Punjab National Bank"));
    }
}
