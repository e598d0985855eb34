/*
 * Callback for a session change, reporting whether unread messages exist.
 */
package ca.jalvabex.android.udesk.listener;

/**
 * 客服会话有变化（收到新消息等）
 */
public interface UDeskSessionChangeListener {

    void notifySessionChange(boolean hasUnReadMsg);
}
