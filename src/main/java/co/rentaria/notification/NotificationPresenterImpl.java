/*
 * fetchNotifications sends an empty encrData with the user's keyData under key GetNotification,
 * through a fresh ScreenRouter that holds this presenter. The router answers through
 * handleNotifications or handleFailureResponse with an encrypted body. Both decrypt with
 * AesCipher. The success path parses the plain text as a JSON array of NotificationResponse and
 * passes it on only when the parse gives a non-null list. Any decryption or parse error is printed
 * and swallowed, so the view is never told of a failure.
 */
package co.rentaria.notification;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.rentaria.crypto.AesCipher;
import co.rentaria.crypto.KeyDataBuilder;
import co.rentaria.logging.DebugLog;
import co.rentaria.model.NotificationResponse;
import co.rentaria.navigation.ScreenRouter;

import java.util.ArrayList;

/**
 * Asks the server for the notifications (key GetNotification) and hands the decrypted list to the
 * NotificationView.
 */
public class NotificationPresenterImpl implements NotificationPresenter {

    DebugLog logger = new DebugLog();
    NotificationView view;

    public NotificationPresenterImpl(NotificationView view) {
        this.view = view;
    }

    @Override
    public void fetchNotifications() {
        String keyData = new KeyDataBuilder().build();
        ScreenRouter router = new ScreenRouter();
        router.notificationScreen = this;
        router.sendRequest("", keyData, "GetNotification");
    }

    @Override
    public void handleNotifications(String body) {
        try {
            String response = new AesCipher().decrypt(body);
            ArrayList<NotificationResponse> notifications = new Gson().fromJson(response,
                    new TypeToken<ArrayList<NotificationResponse>>() {
                    }.getType());
            if (notifications != null) {
                view.showNotifications(notifications);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view has no message area, so the text is only logged.
     */
    @Override
    public void handleFailureResponse(String body) {
        try {
            logger.validate("Notification", new AesCipher().decrypt(body));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
