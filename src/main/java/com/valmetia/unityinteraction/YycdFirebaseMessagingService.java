/*
 * Turns Firebase Cloud Messaging pushes into system notifications and forwards new registration
 * tokens to Unity. A message with a notification part and a non-null body becomes a notification
 * that opens the app's UnityPlayerActivity when tapped; a message with no notification part is
 * only logged. It reuses the notification manager and activity held statically by Unity2Android,
 * falling back to its own system service when that manager has not been set. Notifications are
 * numbered with a shared static counter.
 */
package com.valmetia.unityinteraction;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valmetia.unityinteraction.tools.JsonUtils;

public class YycdFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCMMessage";

    /**
     * Notification id that increases per message, so each push shows as its own entry instead of
     * replacing the last one. It is kept across service instances, which the system stops and
     * recreates between pushes. Reset to 1 on a new token, after which ids repeat and replace older
     * entries with the same id.
     */
    private static int notifyId = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part, so they reach the error log rather than
        // the tray; a notification part with a null body is dropped without a log.
        if (remoteMessage.getNotification() != null) {
            // 如果接收到的通知消息中有内容,则新建一个通知栏消息
            if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
                        sendNotification(remoteMessage);
            }

        } else {
            Log.e(TAG, "接收到控制台下发的通知消息，为空空!!");
        }

    }
    /**
     * 创建并Push通知栏
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        // Relies on Unity2Android.getActivity returning the Unity activity for the package name.
        // The activity class name is built as the package plus .UnityPlayerActivity.
        String packageName = Unity2Android.getActivity().getPackageName();
        String activityClass = packageName + ".UnityPlayerActivity";
        ComponentName cn = new ComponentName(packageName, activityClass);
        Activity activity = Unity2Android.getActivity();
        Intent intent = new Intent(activity, YycdFirebaseMessagingService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setComponent replaces the service class given to the constructor, so a tap opens the
        // activity. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of
        // it.
        intent.setComponent(cn);
        // Request code 0 and an unchanged intent are used each time, so every notification opens
        // the same target and carries no per-message data.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ete)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setContentIntent(pendingIntent);
        //Android 8.0 通知栏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT);
            if (Unity2Android.notificationManager != null) {
                Unity2Android.notificationManager.createNotificationChannel(channel);
            } else {
                Log.e(TAG, "===1111  Unity2Android.notificationManager is null   ===");
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (Unity2Android.notificationManager != null) {
            // Post-increment: the first notification uses id 1, the next 2, and so on.
            Unity2Android.notificationManager.notify(notifyId++, notificationBuilder.build());
        } else {
            Log.e(TAG, "===2222  Unity2Android.notificationManager is null   ===");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notifyId++, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Forwards the token to Unity with the command RefreshFirebaseToken and data built by
        // JsonUtils.mapHash. It reaches the game object only if init has set the object's name in
        // this process.
        Unity2Android.callUnity("RefreshFirebaseToken", JsonUtils.mapHash("token", token));
        notifyId = 1;
    }
}
