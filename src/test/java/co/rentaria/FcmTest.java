/*
 * Checks the Firebase messaging side: the saved token on the splash screen, new tokens,
 * notification payloads, and data pushes that update the home header and marquee. RemoteMessage
 * objects are built directly from bundles and fed to MyFirebaseMessagingService. The main looper
 * is idled because local broadcasts and UI updates are delivered on it.
 */
package co.rentaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.rentaria.Home.HomeActivity;
import co.rentaria.fcm.MyFirebaseMessagingService;
import co.rentaria.userContent.UserSession;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FcmTest extends StubTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every intent caught by the receivers that listen registers, in arrival order.
     */
    private final List<Intent> received = new ArrayList<>();

    private void listen(String... actions) {
        for (String action : actions) {
            // One receiver per action, each appending to received.
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    received.add(intent);
                }
            }, new IntentFilter(action));
        }
    }

    private static RemoteMessage message(String... keyValues) {
        Bundle bundle = new Bundle();
        // Reads the arguments as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) bundle.putString(keyValues[i], keyValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    @Test
    public void splashKeepsTheSavedTokenWhenRegistrationFails() {
        // commit writes synchronously, so the saved token is in place before the splash reads
        // preferences.
        app.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit().putString("FCMToken", "saved-token").commit();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "co.rentaria.firebaseinitprovider");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals("saved-token", UserSession.fcmToken);
    }

    @Test
    public void newTokenIsSavedAndBroadcast() {
        listen("registrationComplete");
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-42");
        // LocalBroadcastManager delivers on the main looper, so received stays empty until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-42", UserSession.fcmToken);
        assertEquals("token-42", app.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("FCMToken", null));
        assertEquals("token-42", received.get(0).getStringExtra("token"));
    }

    @Test
    public void notificationMessageIsShown() {
        // These keys make RemoteMessage report a notification with this body; the service posts it
        // on channel M_CH_ID as both normal and big text.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message("gcm.n.e", "1", "gcm.notification.body", "Recharge offer today"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("M_CH_ID", n.getChannelId());
        assertEquals("Recharge offer today", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Recharge offer today", n.extras.getString(Notification.EXTRA_BIG_TEXT));
    }

    @Test
    public void dataPushUpdatesTheHomeHeaderAndMarqueeWithNumericBalancesOnly() throws Exception {
        // Clearing the store's notifications leaves the server's marquee text empty, so the later
        // text can only come from the push.
        stub.store.notifications.clear();
        HomeActivity home = home("retailer");
        TextView header = home.findViewById(R.id.txtAccountBalance);
        TextView marquee = home.findViewById(R.id.txtNotification);
        waitUntil(() -> header.length() > 0);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("balance", "1500.5", "dmrBalance", "300", "ScrollNotification", "Server maintenance at 2 AM"));
        shadowOf(Looper.getMainLooper()).idle();
        // RCH prints in Double's own form, 1500.5, and DMT with two decimals, 300.00.
        assertEquals("\u20b9 1500.5 :  RCH\n\u20b9 300.00 : DMT", header.getText().toString());
        assertEquals("Server maintenance at 2 AM", marquee.getText().toString());
        assertEquals(1500.5, UserSession.currentBalance, 0.001);
        assertEquals(300, UserSession.dmrBalance, 0.001);

        // A balance that is not a number leaves the header and both session balances as they were,
        // including the numeric dmrBalance of 200.
        service.onMessageReceived(message("balance", "n/a", "dmrBalance", "200"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u20b9 1500.5 :  RCH\n\u20b9 300.00 : DMT", header.getText().toString());
        assertEquals(300, UserSession.dmrBalance, 0.001);
    }
}
