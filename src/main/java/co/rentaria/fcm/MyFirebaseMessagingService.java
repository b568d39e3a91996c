/*
 * Receives Firebase Cloud Messaging callbacks and turns them into effects inside the app. A new
 * registration token is stored in UserSession and in private shared preferences, then announced
 * through a local "registrationComplete" broadcast. A message that carries a notification payload
 * is shown as a high-priority system notification, with its channel created on Android O and
 * later. A data-only message is instead forwarded as local broadcasts for scroll text and for
 * balance values. All broadcasts go through LocalBroadcastManager, so only receivers registered
 * inside this app get them.
 */
package co.rentaria.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.rentaria.R;
import co.rentaria.userContent.UserSession;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();


    /**
     * Scroll text is sent before and apart from the balance checks, so a message with scroll text
     * but no balance still delivers it. A null balance falls back to the session's current
     * balance, while a null or empty dmrBalance stops the balance broadcast. Both strings must
     * parse as floats: "120.50" gets through, "N/A" returns early.
     */
    private void broadcastBalance(String balance,String dmrBalance,String scroll){
        if (scroll!=null&&!scroll.isEmpty()) {
            Intent scrollIntent = new Intent("ScrollNotification");
            scrollIntent.putExtra("ScrollNotification", scroll);
            LocalBroadcastManager.getInstance(this).sendBroadcast(scrollIntent);
        }
        if(balance==null)
        balance= UserSession.currentBalance.toString();
        if(balance.isEmpty())return;
        if(dmrBalance==null)return;
        if(dmrBalance.isEmpty())return;
        // only numeric balances are broadcast
        try {
            float num=Float.parseFloat(balance);
            float dmrNum= Float.parseFloat(dmrBalance);

        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        // Receivers get the original strings rather than the parsed floats, so formatting such as
        // trailing zeros is kept.
        Intent balanceIntent = new Intent("BalanceReceive");
        balanceIntent.putExtra("balance", balance);
        balanceIntent.putExtra("dmrBalance", dmrBalance);
        LocalBroadcastManager.getInstance(this).sendBroadcast(balanceIntent);
    }


    private void sendRegistrationToServer(String token) {
        UserSession.fcmToken=token;

    }

    /**
     * Stores the token under "FCMToken" in the private "ah_firebase" preferences so it survives a
     * process restart; apply() writes to disk in the background, and any exception is only
     * printed.
     */
    private void saveToken(String token) {
        try {
            UserSession.fcmToken=token;
            SharedPreferences.Editor pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).edit();
            pref.putString("FCMToken", token);
            pref.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The token is stored in UserSession before the "registrationComplete" broadcast goes out, so
     * a receiver that reads UserSession.fcmToken on that broadcast finds the new value.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        saveToken(refreshedToken);
        sendRegistrationToServer(refreshedToken);
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = "From: " + remoteMessage.getFrom();

        if (remoteMessage == null)
            return;
        // Only the notification fields are rendered on this branch; the data map is not read, so
        // balance and scroll updates arrive only through data-only messages.
        if (remoteMessage.getNotification() != null) {
            String msg=  remoteMessage.getNotification().getBody();
            // The channel id "M_CH_ID" must match the channel created below on Android O and
            // later, or the notification is not posted there.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "M_CH_ID");
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            Bitmap icon = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
            notificationBuilder.setLargeIcon(icon);

            notificationBuilder.setContentText(msg);

            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(msg);
            notificationBuilder.setStyle(bigStyle);

            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(defaultSoundUri);
            // Values alternate off and on durations in milliseconds, starting with off: wait 500,
            // vibrate 100, wait 500, vibrate 100.
            long[] vibrationPattern=new long[]{500,100,500,100};
            notificationBuilder.setVibrate(vibrationPattern);
            // White light, on for 500 ms and off for 500 ms. Before Android O the builder's light,
            // sound and vibration settings apply; from O on, the channel's settings apply.
            notificationBuilder.setLights(0xFFFFFFFF, 500, 500);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(Color.parseColor("#303393"));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            AudioAttributes audioAttributes = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                        .build();
            }
            // The channel is created on every message. Creating an existing channel id again only
            // updates its name and description, so the sound, vibration and light settings fixed
            // when it was first created stay in effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("M_CH_ID",
                        getResources().getString(R.string.app_name), importance);
                // The description comes from the message body, so the channel description in
                // system settings follows the latest message.
                notificationChannel.setDescription(msg);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(0xFFFFFFFF);
                notificationChannel.setVibrationPattern(vibrationPattern);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                if(audioAttributes!=null)
                notificationChannel.setSound(defaultSoundUri,audioAttributes);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                // A fixed id of 0 makes each new notification replace the previous one instead of
                // stacking.
                notificationManager.notify(0 , notificationBuilder.build());
            } else {
                // The title is set only on this pre-O branch; both branches post with id 0.
                notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
                NotificationManagerCompat.from(this).notify(0,notificationBuilder.build());
            }

        } else {
            // Only data messages with at least one key are passed on. The three keys are looked up
            // by name, and a missing key arrives as null, which broadcastBalance handles.
            if (remoteMessage.getData().size() > 0) {
                String scroll =remoteMessage.getData().get("ScrollNotification");
                broadcastBalance(remoteMessage.getData().get("balance"), remoteMessage.getData().get("dmrBalance"), scroll);
            }

        }


    }

}
