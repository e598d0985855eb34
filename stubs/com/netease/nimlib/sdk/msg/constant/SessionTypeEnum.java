// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk; the served 3.2.0 lacks
// MsgService.queryLastMessage): com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None,
    P2P,
    Team,
    SUPER_TEAM,
    System,
    ChatRoom
}
