// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk; the served 3.2.0 lacks
// MsgService.queryLastMessage): com.netease.nimlib.sdk.msg.model.IMMessage, one IM message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {

    String getContent();

    MsgDirectionEnum getDirect();

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);
}
