/*
 * Wraps the single NotificationText string from a JSON response. The getter returns null if the
 * key was absent.
 */
package co.rentaria.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class NotificationResponse {

    @SerializedName("NotificationText")
    @Expose
    private String notificationText;

    public String getNotificationText() {
        return notificationText;
    }
}
