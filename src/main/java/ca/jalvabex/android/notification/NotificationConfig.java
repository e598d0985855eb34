package ca.jalvabex.android.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * One kind of notification shown through NotificationFactory: the channel it is posted on and the
 * builder of its content.
 */
public interface NotificationConfig {

    /**
     * The builder of the notification; null shows nothing.
     */
    NotificationCompat.Builder createNotification(Context context);

    String getChannelId();
}
