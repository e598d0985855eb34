// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk; the served 3.2.0 lacks
// MsgService.queryLastMessage): the message service NIMClient hands out here. There is no IM
// session, so there are no messages to find and a message sent goes nowhere.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

public final class NoSessionMsgService implements MsgService {

    public static final NoSessionMsgService INSTANCE = new NoSessionMsgService();

    private NoSessionMsgService() {
    }

    @Override
    public void sendMessage(IMMessage message, boolean resend) {
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return Collections.emptyList();
    }

    @Override
    public IMMessage queryLastMessage(String account, SessionTypeEnum sessionType) {
        return null;
    }
}
