/*
 * Callback invoked with each newly received unread message.
 */
package ca.jalvabex.android.udesk.listener;

import ca.jalvabex.android.udesk.model.FTMsgNotice;

public interface UnreadMessageListener {
    void onNewMessage(FTMsgNotice msgNotice);
}
