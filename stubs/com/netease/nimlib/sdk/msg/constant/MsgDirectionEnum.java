// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk; the served 3.2.0 lacks
// MsgService.queryLastMessage): com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
