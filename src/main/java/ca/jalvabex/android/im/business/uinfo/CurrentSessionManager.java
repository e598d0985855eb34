/*
 * Stack of open chat session ids shared across the process, with each method synchronized on the
 * class; only the top id counts as current.
 */
package ca.jalvabex.android.im.business.uinfo;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 当前打开的会话栈：会话页打开时压入，关闭或要被通知重新打开时弹出
 */
public final class CurrentSessionManager {

    private static final Deque<String> sessions = new ArrayDeque<>();

    private CurrentSessionManager() {
    }

    public static synchronized void pushSession(String sessionId) {
        if (sessionId != null) {
            sessions.push(sessionId);
        }
    }

    /**
     * 移除该会话
     */
    public static synchronized void popSession(String sessionId) {
        if (sessionId != null) {
            // remove drops the first match from the top, e.g. pushes A, B, A followed by
            // popSession(A) leave B current.
            sessions.remove(sessionId);
        }
    }

    public static synchronized boolean isCurrentSession(String sessionId) {
        return sessionId != null && sessionId.equals(sessions.peek());
    }
}
