package ca.jalvabex.android.im.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 收到的一条IM消息，带所属会话和业务类型
 */
public interface FTIMMessage extends IMMessage {

    /**
     * 会话id（对方账号）
     */
    String getSessionId();

    /**
     * 是否是本地生活的消息
     */
    boolean isFromLocalLife();
}
