/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification payload into a
 * system notification showing the payload's body under a fixed title; tapping the notification
 * opens MainActivity.
 */
package com.seltevex.pratiyogita;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = Config.LOGCAT;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (Config.isShowLOGTAG) Log.d(TAG, "onMessageReceived");
        // Only messages with a notification payload are handled; getNotification() returns null
        // for data-only messages, which show nothing.
        if (remoteMessage.getNotification() == null) return;
        if (Config.isShowLOGTAG)Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        if (Config.isShowLOGTAG)Log.d(TAG, "Notification Message Title: " + remoteMessage.getNotification().getTitle());
        // The payload's own title is only logged; the notification shows the fixed string passed
        // here instead.
        createNotification(remoteMessage.getNotification().getBody(), "रोजगार समाचार हिंदी");

    }

    private void createNotification(String notificationText, String title) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP closes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT, the pending intent can fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(notificationText)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification uses id 0, so a new message replaces the previous notification
        // instead of adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private int getNotificationIcon() {

        // Both SDK branches return the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.drawable.ic_launcher;
        }
        return R.drawable.ic_launcher;
    }
}
