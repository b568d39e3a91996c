package co.rentaria.model;

/**
 * Wraps one text value, which is null when absent.
 */
public class NotificationResponse {

    @b.a.c.v.c_2("NotificationText")
    @b.a.c.v.a_2
    private String notificationText;

    public String getNotificationText() {
        return notificationText;
    }
}
