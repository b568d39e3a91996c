/*
 * Drives the sender search fragment against BackendStub as a logged-in retailer. Typing a number
 * starts the lookup, which either fills the sender header and beneficiary list or launches
 * AAddSenderBeneficiaryActivity for a result. Each flow builds the launched screen from the
 * captured intent, acts on it, and hands its result back to the host with receiveResult so the
 * fragment reloads. Outcomes are checked both on screen and in stub.store, whose seeded sender
 * 9876543210 has two beneficiaries.
 */
package co.rentaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.allEDMT.aAddSenderBeneficiary.AAddSenderBeneficiaryActivity;
import co.rentaria.allEDMT.aMoneyTransfer.AMoneyTransferActivity;
import co.rentaria.beneficiary.SenderSearchFragment;
import co.rentaria.network.api.service.ApiClient;
import co.rentaria.stub.Store;
import co.rentaria.userContent.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "Money Tx." tab: sender lookup, beneficiaries and transfers against the stand-in. */
public class DmtTest extends StubTest {
    /**
     * A bare FragmentActivity that only hosts the fragment; every lookup, list and started intent
     * is read through it.
     */
    private FragmentActivity host;
    /**
     * The intent openTransfer captured, kept so a test can deliver the transfer screen's result
     * back to the host.
     */
    private Intent transferRequest;

    @Before
    public void openTab() {
        loginAs("retailer");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the first test
        // step.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SenderSearchFragment()).commitNow();
    }

    private String text(Object from, int id) {
        // Finds the view in an activity, a dialog or a view's subtree, whichever is passed, and
        // reads it as a TextView.
        View v = from instanceof Activity ? ((Activity) from).findViewById(id)
                : from instanceof Dialog ? ((Dialog) from).findViewById(id) : ((View) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private RecyclerView list() {
        return host.findViewById(R.id.recyclerBeneficiaries);
    }

    private View row(int i) {
        RecyclerView list = list();
        // Measures and lays out the list at a fixed 480 by 1600 so it actually creates child rows;
        // without a layout pass getChildAt finds nothing. The index counts laid-out children, so
        // only rows that fit are reachable.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    /** Types the sender's number and waits for the beneficiary list to show this many rows. */
    private void lookUp(String number, int rows) throws Exception {
        ((EditText) host.findViewById(R.id.editMobileNumber)).setText(number);
        // Setting the text is enough to start the lookup. The wait ends only once the adapter
        // exists and holds exactly the expected count, so a stale list of another size does not
        // pass.
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == rows);
    }

    private Intent started() throws Exception {
        // Peeking waits without consuming the intent; the get below then removes it, so the next
        // call sees only a later launch.
        waitUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    private void clickDialog(int id) {
        // Acts on whichever dialog was shown last, so callers must wait for the dialog they mean
        // before clicking.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void senderLookup() throws Exception {
        // Row 0 is unverified and shows the verify icon, while row 1 is verified. The limits print
        // in Double form: 25000.0 available and 0.0 used.
        lookUp("9876543210", 2);
        assertEquals("Ravi Kumar", text(host, R.id.textSenderName));
        assertEquals("\u20B9 25000.0", text(host, R.id.textAvailableLimit));
        assertEquals("\u20B9 0.0", text(host, R.id.textUsedLimit));
        assertEquals("Anita Sharma", text(row(0), R.id.txtBeneficiaryName));
        assertEquals("SBIN0001234", text(row(0), R.id.txtIFSCode));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.imageVerify).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.imageVerified).getVisibility());

        ((EditText) host.findViewById(R.id.editMobileNumber)).setText("9999999999");
        // A number the stub does not know leads to the add-sender screen, carrying the typed
        // number.
        Intent add = started();
        assertEquals(AAddSenderBeneficiaryActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("AddSender", add.getStringExtra("Type"));
        assertEquals("9999999999", add.getStringExtra("SenderMobileNumber"));

        ((EditText) host.findViewById(R.id.editMobileNumber)).setText("9876543211");
        // A known sender with no beneficiary opens the same screen in AddBeneficiary mode.
        assertEquals("AddBeneficiary", started().getStringExtra("Type"));
    }

    @Test
    public void addSenderThenBeneficiary() throws Exception {
        ((EditText) host.findViewById(R.id.editMobileNumber)).setText("9999999999");
        Intent request = started();
        AAddSenderBeneficiaryActivity add = Robolectric.buildActivity(AAddSenderBeneficiaryActivity.class, request).setup().get();
        ((EditText) add.findViewById(R.id.editSenderName)).setText("Kiran Rao");
        ((EditText) add.findViewById(R.id.editPinCode)).setText("4000");
        add.findViewById(R.id.btnSubmit).performClick();
        // A four-digit pin code is refused with a field error; the six-digit one below passes.
        assertEquals("Please enter a valid pin code", ((EditText) add.findViewById(R.id.editPinCode)).getError().toString());
        ((EditText) add.findViewById(R.id.editPinCode)).setText("400001");
        add.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> dialogText() != null);
        assertEquals("Sender 9999999999 registered successfully", dialogText());
        clickDialog(R.id.btn_dialog);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // receiveResult plays the part of onActivityResult, which makes the fragment look the new
        // sender up again.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());

        // the lookup runs again: the new sender has no beneficiary yet
        request = started();
        assertEquals("AddBeneficiary", request.getStringExtra("Type"));
        assertEquals("Kiran Rao", text(host, R.id.textSenderName));
        add = Robolectric.buildActivity(AAddSenderBeneficiaryActivity.class, request).setup().get();
        ((EditText) add.findViewById(R.id.editBeneficiaryName)).setText("Meera Rao");
        ((EditText) add.findViewById(R.id.editAccountNumber)).setText("55667788");
        ((EditText) add.findViewById(R.id.editIfsc)).setText("icic0001122");
        ((EditText) add.findViewById(R.id.editBankName)).setText("ICICI Bank");
        add.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> dialogText() != null);
        assertEquals("Beneficiary Meera Rao added successfully", dialogText());
        clickDialog(R.id.btn_dialog);
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 1);
        // The IFSC typed in lower case comes back upper-cased in the list.
        assertEquals("ICIC0001122", text(row(0), R.id.txtIFSCode));
    }

    @Test
    public void verifyAccount() throws Exception {
        lookUp("9876543210", 2);
        // The first dialog asks for confirmation and its button starts the verification; the
        // answer dialog then names the holder, bank and account.
        row(0).findViewById(R.id.imageVerify).performClick();
        clickDialog(R.id.btn_dialog);
        waitUntil(() -> dialogText() != null);
        assertEquals("Beneficiary Name :- Anita Sharma\nBank Name :- State Bank of India\nAccount Number :- 123456789012", dialogText());
        assertEquals("Account verified", text(ShadowDialog.getLatestDialog(), R.id.a));
        // Dismissing the answer reloads the list, after which row 0 shows verified and hides the
        // verify icon.
        clickDialog(R.id.btn_dialog);
        waitUntil(() -> list().getAdapter() != null && row(0).findViewById(R.id.imageVerified).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(0).findViewById(R.id.imageVerify).getVisibility());
    }

    @Test
    public void beneficiaryOtp() throws Exception {
        lookUp("9876543210", 2);
        // Resend OTP answers with a toast and then an OTP dialog; submitting that dialog empty
        // only sets a field error.
        row(0).findViewById(R.id.btnResendOTP).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.editOTP) != null);
        assertEquals("OTP has been sent on your registered mobile number 9876543210", ShadowToast.getTextOfLatestToast());
        Dialog otp = ShadowDialog.getLatestDialog();
        otp.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter OTP", ((EditText) otp.findViewById(R.id.editOTP)).getError().toString());

        // The next line picks a code that always differs from the stored one: 111111 when the
        // stored OTP is 000000, otherwise 000000.
        Store.Beneficiary anita = stub.store.senders.get(0).beneficiaries.get(0);
        ((EditText) otp.findViewById(R.id.editOTP)).setText(anita.otp.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> dialogText() != null);
        assertEquals("OTP invalid. We will send new OTP on your registered mobile number.", dialogText());
        // Closing the invalid-OTP answer opens a fresh OTP dialog, which is looked up again before
        // the right code is typed.
        clickDialog(R.id.btn_dialog);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.editOTP) != null);
        otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.editOTP)).setText(anita.otp);
        otp.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> dialogText() != null);
        assertEquals("Beneficiary Anita Sharma verified with OTP", dialogText());
    }

    @Test
    public void deleteBeneficiary() throws Exception {
        lookUp("9876543210", 2);
        // Row 1 is Mohan Das. The first dialog click confirms the deletion; the second closes the
        // answer and reloads the list.
        row(1).findViewById(R.id.btnDelete).performClick();
        clickDialog(R.id.btn_dialog);
        waitUntil(() -> dialogText() != null);
        assertEquals("Beneficiary Mohan Das deleted successfully", dialogText());
        clickDialog(R.id.btn_dialog);
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 1);
        assertEquals("Anita Sharma", text(row(0), R.id.txtBeneficiaryName));
    }

    /** Opens the transfer screen from the first row of the seeded sender. */
    private AMoneyTransferActivity openTransfer() throws Exception {
        lookUp("9876543210", 2);
        row(0).findViewById(R.id.btnTransfer).performClick();
        // Stored in the field as well, for the result handed back at the end of a transfer.
        transferRequest = started();
        return Robolectric.buildActivity(AMoneyTransferActivity.class, transferRequest).setup().get();
    }

    private void transfer(AMoneyTransferActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.amountInput)).setText(amount);
        screen.findViewById(R.id.transferButton).performClick();
    }

    @Test
    public void transferToBeneficiary() throws Exception {
        AMoneyTransferActivity screen = openTransfer();
        assertEquals("SBIN0001234", text(screen, R.id.ifscText));
        ((Spinner) screen.findViewById(R.id.typeSpinner)).setSelection(1);
        // Position 1 selects NEFT, which hides the button with a toast; position 0 is IMPS and
        // shows the button again.
        waitUntil(() -> screen.findViewById(R.id.transferButton).getVisibility() == View.GONE);
        assertEquals("NEFT is coming soon! Please try with IMPS.", ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.typeSpinner)).setSelection(0);
        waitUntil(() -> screen.findViewById(R.id.transferButton).getVisibility() == View.VISIBLE);

        transfer(screen, "500");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Anita Sharma", text(confirm, R.id.txtName));
        assertEquals("IMPS", text(confirm, R.id.txtType));
        confirm.findViewById(R.id.btnYes).performClick();
        waitUntil(() -> dialogText() != null);
        // The newest record in the store is this transfer; its RefNo extra is what the answer
        // dialog must quote.
        Store.Record record = stub.store.records.get(stub.store.records.size() - 1);
        assertEquals("Dmt", record.kind);
        assertEquals("IMPS SUCCESS", text(ShadowDialog.getLatestDialog(), R.id.a));
        assertEquals("Beneficiary : Anita Sharma\nA/C : 123456789012\nAmount : 500\nType : IMPS\nRef No : "
                + record.extra.get("RefNo"), dialogText());
        // The store's DMT balance for the retailer has been debited, leaving 19500.
        assertEquals(19500, stub.store.user(4).dmrBalance, 0.001);

        clickDialog(R.id.btn_dialog);
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(transferRequest, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Once the result reaches the host, the lookup runs again: used shows 500.0 and available
        // shows 25000 minus 500, which is 24500.0.
        waitUntil(() -> text(host, R.id.textUsedLimit).equals("\u20B9 500.0"));
        assertEquals("\u20B9 24500.0", text(host, R.id.textAvailableLimit));
    }

    @Test
    public void transferChecks() throws Exception {
        AMoneyTransferActivity screen = openTransfer();
        // A lone dot and an empty field are both rejected on the screen with the same field error.
        transfer(screen, ".");
        assertEquals("Please enter valid amount", ((EditText) screen.findViewById(R.id.amountInput)).getError().toString());
        transfer(screen, "");
        assertEquals("Please enter valid amount", ((EditText) screen.findViewById(R.id.amountInput)).getError().toString());

        // The balance check reads UserSession, so setting it here is enough: 20001 against 20000
        // is refused before any confirmation dialog.
        UserSession.dmrBalance = 20000.0;
        transfer(screen, "20001");
        assertEquals("Insufficient balance to transfer amount, please contact to admin.", dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        UserSession.dmrBalance = 50000.0;
        // Both the session and the store get 50000, so balance no longer blocks and only the 2 to
        // 25000 range applies. The amounts 1.99 and 25000.01 fall just outside it.
        stub.store.user(4).dmrBalance = 50000;
        transfer(screen, "1.99");
        assertEquals("Please enter amount between \u20B9 2 and \u20B9 25000", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        transfer(screen, "25000.01");
        assertEquals("Please enter amount between \u20B9 2 and \u20B9 25000", dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        // the sender's monthly limit is the server's rule: its refusal is shown
        stub.store.senders.get(0).used = 24800;
        // With 24800 already used, 25000 passes the screen's checks but exceeds the server's
        // monthly limit, and the server's refusal text is shown.
        transfer(screen, "25000");
        clickDialog(R.id.btnYes);
        waitUntil(() -> dialogText() != null);
        assertEquals("Sender's monthly limit exceeded", dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        // no answer at all: the loader goes and the error is shown
        ApiClient.ApiClientHolder.baseUrl = "http://127.0.0.1:9/";
        transfer(screen, "100");
        clickDialog(R.id.btnYes);
        waitUntil(() -> dialogText() != null);
        assertEquals("Something went wrong. Please try again.", dialogText());
        // The button is back, and the store's balance is untouched at 50000, so the failed request
        // debited nothing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.transferButton).getVisibility());
        assertEquals(50000, stub.store.user(4).dmrBalance, 0.001);
    }
}
