/*
 * Reports whether the mobile or Wi-Fi network is currently in the CONNECTED state.
 */
package co.rentaria;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {

    public boolean isNetworkConnected(Context context) {
        // Starts false and stays false when the connectivity service is unavailable, so a missing
        // service reads as no connection instead of an exception.
        boolean connect = false;
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Only these two network types are queried, so a connection of any other type gives
            // false.
            final NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            final NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Either network may be absent on the device
            if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                    || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
                connect = true;
            }
        }
        return connect;
    }
}
