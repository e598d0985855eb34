// Stand-in for JPush (cn.jiguang.sdk:jpush): cn.jpush.android.api.NotificationMessage, a push the
// client showed as a notification.
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The extras JSON the server sent with the push. */
    public String notificationExtras;
}
