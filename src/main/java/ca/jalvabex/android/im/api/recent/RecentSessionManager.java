/*
 * Implements IRecentSessionManager around NIMClient's login status. Every query answers as if the
 * session list were empty, giving an empty list or a count of 0, and the unread-clearing calls do
 * nothing. The listener setters and the custom notification registry only store references.
 * deleteSession is the one path that calls a listener, and it does so only while logged in.
 */
package ca.jalvabex.android.im.api.recent;

import ca.jalvabex.android.im.api.notification.OnReceivedCustomNotificationListener;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * 最近会话的实现。会话都在云信里：未登录云信时没有会话，列表为空、未读数为0。
 * NetEase's IM service can't be reached from this build, so the client never logs in.
 */
public class RecentSessionManager implements IRecentSessionManager {

    /**
     * volatile, so a listener set on one thread is seen on another; setting null clears it.
     */
    private volatile INewMessageListener newMessageListener;
    private volatile ISessionChangeListener sessionChangeListener;
    /**
     * Holds one CustomListener per key. ConcurrentHashMap allows registration from any thread, but
     * it rejects null keys, which is why registration checks for them.
     */
    private final Map<String, CustomListener> customListeners = new ConcurrentHashMap<>();

    private static final class CustomListener {
        final Class<?> dataClass;
        final OnReceivedCustomNotificationListener listener;

        CustomListener(Class<?> dataClass, OnReceivedCustomNotificationListener listener) {
            this.dataClass = dataClass;
            this.listener = listener;
        }
    }

    /**
     * True only when NIMClient reports LOGINED; any other status counts as logged out.
     */
    private boolean isLogin() {
        return NIMClient.getStatus() == StatusCode.LOGINED;
    }

    @Override
    public void setINewMessageListener(INewMessageListener listener) {
        newMessageListener = listener;
    }

    @Override
    public void setSessionListener(ISessionChangeListener listener) {
        sessionChangeListener = listener;
    }

    @Override
    public void fetchAllIMMessageSession(Consumer<List<FTIMSession>> consumer) {
        // 未登录云信时没有会话
        if (consumer != null) {
            // Delivers a new empty list on the caller's thread before returning; a null consumer
            // gets nothing.
            consumer.accept(new ArrayList<>());
        }
    }

    @Override
    public int getAllMessagesCount() {
        return 0;
    }

    @Override
    public int getSessionMessagesCount(String sessionId) {
        return 0;
    }

    @Override
    public void clearAllUnreadCount() {
        // 没有会话，也就没有未读数
    }

    @Override
    public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        // 没有会话，也就没有未读数
    }

    @Override
    public void deleteSession(FTIMSession session) {
        if (session != null) {
            // Passes the session's contact id and type, both of which are null when the session
            // wraps no RecentContact.
            deleteSession(session.getContactId(), session.getSessionType());
        }
    }

    @Override
    public void deleteSession(String sessionId, SessionTypeEnum sessionType) {
        // 会话列表为空，没有可删除的会话；列表变化时通知监听者
        if (isLogin() && sessionChangeListener != null) {
            sessionChangeListener.onSessionChange();
        }
    }

    @Override
    public void registerCustomMessageListener(String key, Class<?> dataClass, OnReceivedCustomNotificationListener listener) {
        // A null key or listener is ignored; dataClass may be null and is stored as given.
        if (key == null || listener == null) {
            return;
        }
        // put replaces any earlier registration for the same key, so only the last listener for
        // each key is kept.
        customListeners.put(key, new CustomListener(dataClass, listener));
    }

    @Override
    public void unregisterCustomMessageListener(String key) {
        if (key != null) {
            customListeners.remove(key);
        }
    }

    @Override
    public void unregisterCustomMessageListener(String key, OnReceivedCustomNotificationListener listener) {
        if (key == null) {
            return;
        }
        CustomListener registered = customListeners.get(key);
        // Uses an identity comparison: an equal but different listener object leaves the
        // registration in place, and a null listener matches nothing, since registration refuses
        // null.
        if (registered != null && registered.listener == listener) {
            customListeners.remove(key);
        }
    }
}
