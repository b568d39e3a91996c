/*
 * Receives only non-null lists, already decrypted and parsed by
 * NotificationPresenterImpl.handleNotifications.
 */
package co.rentaria.notification;

import co.rentaria.model.NotificationResponse;

import java.util.ArrayList;

/** A screen that shows the server's notifications. */
public interface NotificationView {
    void showNotifications(ArrayList<NotificationResponse> notifications);
}
