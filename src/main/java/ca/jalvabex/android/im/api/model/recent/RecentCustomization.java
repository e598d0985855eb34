package ca.jalvabex.android.im.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近联系人列表的定制：会话摘要的显示
 */
public abstract class RecentCustomization {

    /**
     * 最近联系人最后一条消息的摘要
     */
    public abstract String getDefaultDigest(RecentContact recent);
}
