/*
 * The contract for recent sessions: listeners for new messages and list changes, a callback-based
 * session fetch, unread counts, deletion by session or by id and type, and custom notification
 * listeners keyed by string.
 */
package ca.jalvabex.android.im.api.recent;

import ca.jalvabex.android.im.api.notification.OnReceivedCustomNotificationListener;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;
import java.util.function.Consumer;

/**
 * 最近会话：会话列表、未读数和自定义通知监听
 */
public interface IRecentSessionManager {

    void setINewMessageListener(INewMessageListener listener);

    void setSessionListener(ISessionChangeListener listener);

    /**
     * Results come back through the consumer rather than as a return value, so an implementation
     * can answer later.
     */
    void fetchAllIMMessageSession(Consumer<List<FTIMSession>> consumer);

    int getAllMessagesCount();

    int getSessionMessagesCount(String sessionId);

    void clearAllUnreadCount();

    void clearUnreadCount(String contactId, SessionTypeEnum sessionType);

    void deleteSession(FTIMSession session);

    void deleteSession(String sessionId, SessionTypeEnum sessionType);

    void registerCustomMessageListener(String key, Class<?> dataClass, OnReceivedCustomNotificationListener listener);

    void unregisterCustomMessageListener(String key);

    void unregisterCustomMessageListener(String key, OnReceivedCustomNotificationListener listener);
}
