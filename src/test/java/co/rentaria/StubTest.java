/*
 * Base for the Robolectric tests: each test gets a new BackendStub, and ApiClient is pointed at it
 * before the test body runs. Helpers fill the static UserSession as a login would, open screens
 * the way the app does (login form, HomeActivity, a More-tab button) and wait for replies by
 * idling the main looper in a polling loop. UserSession and ApiClientHolder.baseUrl are static, so
 * these setups must happen before an activity is built, and they carry over between screens within
 * one test.
 */
package co.rentaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import co.rentaria.Home.HomeActivity;
import co.rentaria.login.LoginActivity;
import co.rentaria.network.api.service.ApiClient;
import co.rentaria.stub.BackendStub;
import co.rentaria.stub.Store;
import co.rentaria.userContent.UserSession;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Runs each test against a fresh backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {
    /**
     * Reset per test in startStub, so store changes from one test never reach another.
     */
    protected BackendStub stub;

    @Before
    public void startStub() throws Exception {
        stub = new BackendStub().start(0);
        // The URL is read after start, so ApiClient uses whatever address this test's stub is
        // listening on.
        ApiClient.ApiClientHolder.baseUrl = stub.url();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Fills the session as a login of this seeded user does. */
    protected Store.User loginAs(String name) {
        for (Store.User u : stub.store.users) {
            if (u.name.equals(name)) {
                // A fresh token goes both on the store's user and into UserSession, so the two
                // always match for this login.
                u.token = UUID.randomUUID().toString();
                UserSession.userId = u.id;
                UserSession.parentId = u.parentId;
                UserSession.userName = u.name;
                UserSession.userType = u.type;
                UserSession.mobileNumber = u.mobile;
                UserSession.emailId = u.email;
                UserSession.token = u.token;
                UserSession.currentBalance = u.balance;
                UserSession.dmrBalance = u.dmrBalance;
                return u;
            }
        }
        // Unknown names fail fast; matching is by exact, case-sensitive name.
        throw new IllegalArgumentException(name);
    }

    /** Signs in on the login screen as a user types it. */
    protected LoginActivity login(String name, String password) {
        // Only the click is made here; the reply arrives later, so callers poll for a started
        // activity or a dialog.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editUserName)).setText(name);
        ((EditText) activity.findViewById(R.id.editPassword)).setText(password);
        activity.findViewById(R.id.btnSignIn).performClick();
        return activity;
    }

    /** Logs in as this seeded user and opens HomeActivity, as a login does. */
    protected HomeActivity home(String user) {
        loginAs(user);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Switches without smooth scrolling and idles so the page's fragment is attached before its
     * views are looked up.
     */
    protected static void showPage(Activity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, opens HomeActivity on its More tab (the last page), taps the button and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openFromMoreTab(String user, int button) throws Exception {
        HomeActivity home = home(user);
        // getCount() - 1 is the last page, which holds the More tab.
        showPage(home, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount() - 1);
        home.findViewById(button).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The class comes from the started intent and is cast unchecked, so the caller's T must
        // match the screen the button opens or a ClassCastException follows at the call site.
        Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
        // The same intent is passed in, so the screen sees any extras HomeActivity put on it.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive there). */
    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds; each round idles the looper first, so a condition already
        // true returns after one idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Timing out throws AssertionError, so the test fails instead of hanging.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** The text of the newest dialog of DialogHelper that is showing, or null. */
    protected String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as none, so waits on a new message are not fooled by
        // an old one.
        if (d == null || !d.isShowing()) return null;
        // Dialogs without the text_dialog view, such as progress loaders, also yield null.
        TextView t = d.findViewById(R.id.text_dialog);
        return t == null ? null : t.getText().toString();
    }
}
