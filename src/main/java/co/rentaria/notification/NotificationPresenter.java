/*
 * fetchNotifications starts the request; the handle methods take the encrypted reply body, either
 * parsed into a list or only logged.
 */
package co.rentaria.notification;

/** Fetches the user's notifications (key GetNotification) for a NotificationView. */
public interface NotificationPresenter {
    void fetchNotifications();

    void handleNotifications(String body);

    void handleFailureResponse(String body);
}
