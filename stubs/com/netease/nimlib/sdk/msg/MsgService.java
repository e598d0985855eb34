// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk; the served 3.2.0 lacks
// MsgService.queryLastMessage): com.netease.nimlib.sdk.msg.MsgService, the message service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgService {

    void sendMessage(IMMessage message, boolean resend);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /** The newest message of a session, or null when there is none. */
    IMMessage queryLastMessage(String account, SessionTypeEnum sessionType);
}
