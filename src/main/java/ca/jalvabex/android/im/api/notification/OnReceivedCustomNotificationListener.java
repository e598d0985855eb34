/*
 * Registered per key, together with a data class, through
 * IRecentSessionManager.registerCustomMessageListener.
 */
package ca.jalvabex.android.im.api.notification;

/**
 * 收到自定义通知
 */
public interface OnReceivedCustomNotificationListener {

    void onReceived(CustomMessage message);
}
