/*
 * Set through IRecentSessionManager.setINewMessageListener; each call delivers a batch of
 * FTIMMessage items.
 */
package ca.jalvabex.android.im.api.recent;

import ca.jalvabex.android.im.api.model.FTIMMessage;

import java.util.List;

/**
 * 收到新消息
 */
public interface INewMessageListener {

    void onMessage(List<? extends FTIMMessage> messages);
}
