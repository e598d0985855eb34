// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk; the served 3.2.0 lacks
// MsgService.queryLastMessage): com.netease.nimlib.sdk.StatusCode, the IM login state.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID,
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    LOGINED,
    KICKOUT,
    FORBIDDEN,
    PWD_ERROR
}
