/*
 * Callback that receives the current number of unread support messages.
 */
package ca.jalvabex.android.udesk.listener;

/**
 * 客服未读消息数
 */
public interface UnreadCountListener {

    void onUnreadCount(int count);
}
