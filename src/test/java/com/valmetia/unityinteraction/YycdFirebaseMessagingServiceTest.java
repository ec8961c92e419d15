/*
 * Tests the Firebase messaging service. A new token reaches Unity as RefreshFirebaseToken. A push
 * with a notification part is posted on fcm_default_channel with its title and body, and tapping
 * it opens UnityPlayerActivity. startGame runs init first, which creates that channel. Messages
 * without a notification part or without a body post nothing.
 */
package com.valmetia.unityinteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YycdFirebaseMessagingServiceTest {
    private Context context;
    private YycdFirebaseMessagingService service;

    @Before
    public void startGameAndService() throws Exception {
        context = UnityHost.startGame();
        // setupService creates the service and runs its onCreate, as Android does before
        // delivering messages to it.
        service = Robolectric.setupService(YycdFirebaseMessagingService.class);
    }

    @Test
    public void aNewTokenGoesToUnityUnderTheKeyToken() {
        service.onNewToken("abc");
        // The token goes under the key token, as one escaped JSON string in args.
        assertEquals("{\"function\":\"RefreshFirebaseToken\",\"args\":\"{\\\"token\\\":\\\"abc\\\"}\"}",
                UnityHost.lastUnityMessage());
    }

    @Test
    public void aNotificationMessageIsPostedAndOpensTheGame() {
        service.onMessageReceived(message("Event", "Come back"));
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Event", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("fcm_default_channel", notification.getChannelId());
        assertEquals(R.drawable.ete, notification.getSmallIcon().getResId());
        assertEquals("com.valmetia.unityinteraction.UnityPlayerActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushesToRecreatedServicesShowSeparately() {
        // Two service instances each post and both notifications stay. Posting again with the same
        // id and tag would replace the first, so the id must differ across instances.
        service.onMessageReceived(message("First", "1"));
        Robolectric.setupService(YycdFirebaseMessagingService.class).onMessageReceived(message("Second", "2"));
        assertEquals(2, notifications().size());
    }

    @Test
    public void aMessageWithoutNotificationOrBodyPostsNothing() {
        // A bundle without the gcm.n.e mark has no notification part. The next call has a
        // notification whose body is null, and it is skipped too.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        service.onMessageReceived(message("Event", null));
        assertTrue(notifications().isEmpty());
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /** A push as Firebase delivers it: gcm.n.e marks a notification part. */
    private static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        // body may be null, which Bundle stores as a null value, giving the no-body case.
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }
}
