/*
 * Turns each incoming push message into a single notification. The title and body come from the
 * notification payload when present, otherwise from the data payload. On Android 8 and later a
 * channel is created first. A data flag decides whether tapping opens an update link or relaunches
 * MainActivity. Every message uses notification id 1, so a new one replaces the last.
 */
package com.quarino.assetsmanager.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.snipeit.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These are kept across messages on this instance. A message with neither payload reuses the
     * previous title and body, or null on the first message.
     */
    public String title = null;
    public String body= null;


    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {


        remoteMessage.bundle.getString("from");

        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle() ;
            body = remoteMessage.getNotification().getBody() ;
        }else if(remoteMessage.getData().size() > 0) {

            remoteMessage.getData().toString();

            // A missing key falls back to "no title" or "no body"; a present key keeps its value
            // even if it is empty.
            title = remoteMessage.getData().containsKey("title") ? remoteMessage.getData().getOrDefault("title", null) : "no title";
            body = remoteMessage.getData().containsKey("body")  ? remoteMessage.getData().getOrDefault("body", null) : "no body";
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            remoteMessage.getData().toString();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, null);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, which every notification needs from Android 8 on
            NotificationChannel channel = NotificationChannels.updates();
            // The channel id "01" set on the builder must match the id of the channel returned by
            // NotificationChannels.updates(), or the notification is not shown on these versions.
            notificationManager.createNotificationChannel(channel);
            // Set the Notification Channel for the notification.
            builder.mChannelId = "01";
        }

        // Boolean.valueOf is true only for "true" in any letter case. So "TRUE" opens update_url
        // in a viewer, while "yes" or "1" falls through to MainActivity.
        if(remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("update") && Boolean.valueOf(remoteMessage.getData().getOrDefault("update", null))   ){
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteMessage.getData().getOrDefault("update_url", null)));
        }else{
            // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, dropping the
            // activities already in it.
            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so its intent is
        // replaced by the latest message's.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);



        // Set the small icon of the notification
        builder.mNotification.icon = R.drawable.notification_icon;
        // Set title for Notification
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        // Set text for Notification
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(body);

        // Cancel the notification when clicking on it
        builder.setAutoCancel(true);
        builder.mContentIntent = pendingIntent;

        // Create new BigTextStyle notification
        NotificationCompat.BigTextStyle mBigText = new NotificationCompat.BigTextStyle();
        mBigText.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        mBigText.mBigText = NotificationCompat.Builder.limitCharSequenceLength(body);

        builder.setStyle(mBigText);


        // Issue the notification
        notificationManager.notify(1, builder.build());

        }



}
