package ca.jalvabex.android.udesk.model;

import cn.udesk.model.MsgNotice;

/**
 * 封装 unreadMessage 收到的消息体
 */
public class FTMsgNotice extends MsgNotice {
}
