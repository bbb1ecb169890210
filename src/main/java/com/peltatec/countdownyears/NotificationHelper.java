/*
 * Wraps a Context to post notifications on its own "Post Notification" channel. The constructor
 * registers the channel. getNotification builds a notification with the default sound and
 * expandable big text, and notify builds and posts it under a caller-chosen id. A caller creates a
 * helper, obtains a builder from getNotification, optionally adjusts it, then passes it to notify.
 */
package com.peltatec.countdownyears;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager manager;
    public static final String CHANNEL_ID = "Post Notification";
    public static final String CHANNEL_NAME = "Post Notification";
    /**
     * Default notification ringtone URI, resolved once for each helper when the field initializers
     * run.
     */
    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    public NotificationHelper(Context base) {
        super(base);
        createChannels();
    }

    private void createChannels() {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists does not add a second channel, so each new
        // helper can repeat this call.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            channel.setAllowBubbles(true);
        }
        notificationManager.createNotificationChannel(channel);
    }

    public NotificationCompat.Builder getNotification(String title, String content) {
        // BigTextStyle repeats the content, so long text can be expanded instead of being cut off
        // at one line.
        return new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setSound(soundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));
    }

    public void notify(int id, NotificationCompat.Builder notification) {
        getManager().notify(id, notification.build());

    }

    /**
     * Looks up the system service on first use and caches it in manager for later notify calls.
     */
    private NotificationManager getManager() {
        if(manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }
}
