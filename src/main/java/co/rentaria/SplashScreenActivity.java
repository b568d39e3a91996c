/*
 * Shows a splash layout while registering the device for Firebase push messages, then after a
 * short pause opens LoginActivity. onCreate opens the "loginPrefs" preferences into a static field
 * and starts push registration; onResume starts a background thread that sleeps out the splash
 * delay and launches the login screen. The push token is kept in UserSession.fcmToken and
 * persisted in the "ah_firebase" preferences under "FCMToken".
 */
package co.rentaria;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import co.rentaria.fcm.MyFirebaseMessagingService;
import co.rentaria.login.LoginActivity;
import co.rentaria.userContent.UserSession;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

public class SplashScreenActivity extends AppCompatActivity {
    public static SharedPreferences loginPrefs;

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /** indicates whether or not splash delay is occurring */
    protected boolean waiting = true;
    /** the amount of time to display the splash screen */
    protected int splashDelayMs = 2000;
    Context context = this;
    private void setFcmToken(String token) {
        UserSession.fcmToken= token;
    }


    private void registerForPush(){
        // Subscribe to the "all" topic
        FirebaseMessaging.getInstance().subscribeToTopic("all")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        task.isSuccessful();
                    }
                });
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // Fetches the instance token asynchronously; on success with a result, the token goes both
        // into UserSession and into preferences, so a later launch can start from the stored
        // value.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            task.getException();

                            return;
                        }

                        // Get new Instance ID token
                        if (task.getResult() != null) {
                            String token = task.getResult().getToken();

                            setFcmToken(token);
                            saveFcmToken(token);
                        }

                    }
                });
        // The listener above runs later on the main thread, so this line executes first and seeds
        // UserSession.fcmToken with the token saved by an earlier launch, or "1" when none is
        // saved, until the callback overwrites it.
        SharedPreferences prefs = getSharedPreferences("ah_firebase", MODE_PRIVATE);
        UserSession.fcmToken= prefs.getString("FCMToken", "1");
    }

    private void saveFcmToken(String token) {
        try {
            UserSession.fcmToken= token;

            SharedPreferences prefs = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("FCMToken", token);
            // apply writes the change asynchronously without blocking the caller.
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startSplashDelay() {
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Splash screen pause time
                    while (waiting && (waited < splashDelayMs)) {
                        sleep(500);
                        if(waiting){
                            waited += 500;
                        }
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }finally {
                        // Placed in finally, so the login screen opens and this activity finishes
                        // even when the sleep throws.
                        Intent mainIntent = new Intent(SplashScreenActivity.this.context, LoginActivity.class);
                        startActivity(mainIntent);
                        finish();
                }
            }
        };

        splashThread.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        registerForPush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSplashDelay();

    }
}
