/*
 * Asks the user for runtime permissions and fills UserSession.deviceId with an identifier chosen
 * by Android version. checkPermissions is the entry point: when its checks pass it calls
 * loadDeviceId, otherwise it asks for the whole permission set through the Activity. loadDeviceId
 * only writes the shared static field and reads nothing back. The Context given to the constructor
 * must be an Activity whenever a request is made.
 */
package co.rentaria.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.rentaria.userContent.UserSession;

public class PermissionHelper {
    /**
     * Used for permission checks, system services and the content resolver. requestPermissions
     * casts it to Activity, so any other Context throws ClassCastException there.
     */
    private Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    private void requestPermissions() {

        String[] PERMISSIONS = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION

        };

        // Request code 0 is passed, so the Activity's onRequestPermissionsResult receives the
        // outcome with that code; nothing here waits for or handles the answer.
        ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, 0);

    }


    /**
     * Only three of the six requested permissions are checked here; if any one is missing, all six
     * are requested and no device id is loaded on this call. Android 13 and later never grant the
     * storage permission, so it is checked only below that.
     */
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        } else {
            loadDeviceId();
        }
    }

    /**
     * Changes UserSession.deviceId only while READ_PHONE_STATE is granted; otherwise the field
     * keeps its earlier value.
     */
    public void loadDeviceId() {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // Android 10 and later use ANDROID_ID; Android 9 tries the IMEI, then the serial;
                // older versions try getDeviceId, then Build.ID.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    @SuppressLint("HardwareIds")
                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    UserSession.deviceId = androidId;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (telephonyManager.getImei() != null)
                        UserSession.deviceId = telephonyManager.getImei();
                    else
                        UserSession.deviceId = Build.getSerial();
                } else
                    UserSession.deviceId = telephonyManager.getDeviceId() != null ? telephonyManager.getDeviceId() : Build.ID;

                // Last fallback, for when the chosen source itself returned null, such as a null
                // ANDROID_ID.
                if (UserSession.deviceId == null)
                    UserSession.deviceId = Build.ID;
            }
        } catch (Exception e) {
            // Any exception, for example a SecurityException from the telephony calls, is only
            // printed, and deviceId keeps its previous value.
            e.printStackTrace();
        }
    }
}
