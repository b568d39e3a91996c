/*
 * Drives the sign-in flow through Robolectric-built activities against the backend held by the
 * inherited stub. It covers the splash hand-off, a retailer login that fills UserSession, refused
 * and empty credentials, and the forgotten-password dialog. Each test reads its results from
 * static UserSession fields, the shadow application's started-activity queue and the latest shown
 * dialog. That is why a test clears the session fields it checks before acting.
 */
package co.rentaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import co.rentaria.Home.HomeActivity;
import co.rentaria.login.LoginActivity;
import co.rentaria.userContent.UserSession;

import com.google.firebase.provider.FirebaseInitProvider;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends StubTest {

    @Test
    public void launchOpensTheLoginScreenOnce() throws Exception {
        // Creating the Firebase init provider under this authority initializes Firebase before the
        // splash screen is built, as the provider would in a running app.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.rentaria.firebaseinitprovider");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = null;
        // Polls for up to 60 rounds of 100 ms, about six seconds of wall time, idling the main
        // looper each round so delayed posts run; the loop stops at the first started activity and
        // leaves next null if none came.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Waiting 2.5 s more and idling again gives any second launch time to be queued, so the
        // null check below proves the login screen was started only once.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the splash is gone, so going back from the login screen does not open it again
        assertTrue(splash.isFinishing());
    }

    @Test
    public void retailerLogsInAndHomeOpens() throws Exception {
        // the start loads the device id once phone and camera are granted: Android 13 and later never grant storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // Clearing deviceId first means the assertion after setup shows that the login screen's
        // own start loaded it once the two permissions were granted.
        UserSession.deviceId = null;
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNotNull(UserSession.deviceId);
        // Cleared again so the assertion at the end shows that the login path sets the id by
        // itself.
        UserSession.deviceId = null;
        LoginActivity activity = login("retailer", "retail123");
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Retailer", UserSession.userType);
        assertEquals("9000000004", UserSession.mobileNumber);
        assertEquals(Integer.valueOf(4), UserSession.userId);
        // The session token must be the very one the store issued to user 4, and the balance the
        // 5000 that user holds.
        assertEquals(stub.store.user(4).token, UserSession.token);
        assertEquals(5000.0, UserSession.currentBalance, 0.001);
        assertNotNull(UserSession.deviceId);
    }

    @Test
    public void refusedAndEmptyLogins() throws Exception {
        // Nulling the token lets the check after the refusal show that a failed login stores none.
        UserSession.token = null;
        LoginActivity activity = login("retailer", "wrong");
        // No permission is granted in this test, and the login's request includes the phone-state
        // permission.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        waitUntil(() -> dialogText() != null);
        assertEquals("Invalid username or password", dialogText());
        assertNull(UserSession.token);

        // An empty user name is caught on the form: the error is set on the field, not shown in a
        // dialog.
        LoginActivity empty = login("", "retail123");
        assertEquals("Please enter Username", ((EditText) empty.findViewById(R.id.editUserName)).getError().toString());
    }

    @Test
    public void forgotPassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.txtForgotPass).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // Pressing send with no number shows the form's own check text before anything reaches the
        // server.
        form.findViewById(R.id.btn_forget).performClick();
        assertEquals("Please enter Mobile No", dialogText());

        activity.findViewById(R.id.txtForgotPass).performClick();
        form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.editMobileNo)).setText("9000000004");
        form.findViewById(R.id.btn_forget).performClick();
        // The number is confirmed in a second dialog; the answer arrives later, so the wait
        // matches its leading text before the whole text is compared.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        waitUntil(() -> dialogText() != null && dialogText().startsWith("A new password"));
        assertEquals("A new password has been sent to 9000000004", dialogText());
    }
}
