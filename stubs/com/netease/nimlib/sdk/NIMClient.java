// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk; the served 3.2.0 lacks
// MsgService.queryLastMessage): com.netease.nimlib.sdk.NIMClient, the entry point to the IM services.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.NoSessionMsgService;

/**
 * NetEase's IM servers can't be reached from this build: the client is never logged in, and its
 * services answer that there is no session.
 */
public final class NIMClient {

    private static volatile boolean notificationEnabled = true;

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class) {
            return (T) NoSessionMsgService.INSTANCE;
        }
        throw new IllegalArgumentException("No IM service " + clazz.getName());
    }

    public static StatusCode getStatus() {
        return StatusCode.UNLOGIN;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }
}
