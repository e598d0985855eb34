/*
 * Posts notifications through the system NotificationManager. The three showNotification overloads
 * chain from a NotificationConfig to a NotificationCompat.Builder to a built Notification, and
 * each one returns without posting when its config, builder or notification is null.
 */
package ca.jalvabex.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationFactory {

    public static void showNotification(NotificationManager manager, Notification notification, int notificationId) {
        if (notification == null) return;

        manager.notify(notificationId, notification);
    }


    public static void showNotification(Context context, NotificationCompat.Builder builder, String channelId, int notificationId) {
        if (builder == null) return;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0 a notification without a registered channel is not shown, so the
        // channel is created first and the builder is tied to its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,"mine", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }

        // The first build is set as the public version, the variant shown on a secure lock screen,
        // and the second build produces the notification that carries it.
        Notification notification = builder.build();
        builder.setPublicVersion(notification);
        notification = builder.build();

        showNotification(manager, notification, notificationId);
    }



    public static void showNotification(Context context, NotificationConfig config, int notificationId) {
        if (config == null) return;

        // If createNotification returns null, the builder overload returns early and nothing is
        // posted.
        showNotification(context, config.createNotification(context), config.getChannelId(), notificationId);
    }
}
