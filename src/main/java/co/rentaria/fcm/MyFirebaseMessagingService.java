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

import java.text.DateFormat;
import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();


    private void broadcastBalance(String balance,String dmrBalance,String scroll){
        if (scroll!=null&&!scroll.isEmpty()) {
            Intent intent1 = new Intent("ScrollNotification");
            intent1.putExtra("ScrollNotification", scroll);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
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

        Intent registrationComplete = new Intent("BalanceReceive");
        registrationComplete.putExtra("balance", balance);
        registrationComplete.putExtra("dmrBalance", dmrBalance);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }


    private void sendRegistrationToServer(String token) {
        UserSession.fcmToken=token;
        String  FCMToken =UserSession.fcmToken;
        String msg = "sendRegistrationToServer: " + token;

    }

    private void saveToken(String token) {
        try {
            UserSession.fcmToken=token;
            SharedPreferences.Editor pref = getApplicationContext().getSharedPreferences("ah_firebase", 0).edit();
            pref.putString("FCMToken", token);
            pref.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        String msg = "Refreshed token: " + refreshedToken;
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
        if (remoteMessage.getNotification() != null) {
            String body = "Body: " + remoteMessage.getNotification();
            String msg=  remoteMessage.getNotification().getBody();
            String body1 = "Body: " +msg;
            NotificationCompat.Builder notificationadd = new NotificationCompat.Builder(this, "M_CH_ID");
            notificationadd.setSmallIcon(R.drawable.ic_launcher);
            Bitmap icon = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
            notificationadd.setLargeIcon(icon);

            notificationadd.setContentText((CharSequence)msg);

            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(msg);
            notificationadd.setStyle(bigStyle);

            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationadd.setSound(defaultSoundUri);
            long[] weser=new long[]{500,100,500,100};
            notificationadd.setVibrate(weser);
            notificationadd.setLights(0xFFFFFFFF, 500, 500);
            notificationadd.setAutoCancel(true);
            notificationadd.setColor(Color.parseColor("#303393"));
            notificationadd.setPriority(NotificationCompat.PRIORITY_HIGH);

            AudioAttributes att = null;
            if (Build.VERSION.SDK_INT >= 21)
            {
                att = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                        .build();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("M_CH_ID",
                        getResources().getString(R.string.app_name), importance);
                notificationChannel.setDescription(msg);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(0xFFFFFFFF);
                notificationChannel.setVibrationPattern(weser);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                if(att!=null)
                notificationChannel.setSound(defaultSoundUri,att);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationManager.notify(0 , notificationadd.build());
            } else {
                notificationadd.setContentTitle(getResources().getString(R.string.app_name));
                NotificationManagerCompat.from(this).notify(0,notificationadd.build());
            }


            DateFormat df = DateFormat.getDateTimeInstance();
            Date dateobj = new Date();
            String dateTime=df.format(dateobj);



        } else {
            if (remoteMessage.getData().size() > 0) {
                String msgg = "getData Body: " + remoteMessage.getData().get("balance");
                String scroll =remoteMessage.getData().get("ScrollNotification");
                broadcastBalance(remoteMessage.getData().get("balance"), remoteMessage.getData().get("dmrBalance"), scroll);
            }

        }


    }

}
