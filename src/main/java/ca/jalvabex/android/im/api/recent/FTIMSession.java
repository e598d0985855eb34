/*
 * Wraps a RecentContact and adds display fields set by the caller: icon, title, time, unread
 * count, business tag and an extension map. Contact id, session type and content come from the
 * RecentContact and are null when it is null. The title falls back to the contact id.
 */
package ca.jalvabex.android.im.api.recent;

import ca.jalvabex.android.im.api.model.IMBusinessType;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 一个IM会话：云信最近联系人，加上对方的头像、名称和未读数
 */
public class FTIMSession {

    private RecentContact recentContact;
    private String icon;
    private String title;
    private long time;
    private int unreadCount;
    /**
     * 会话所属业务，取值为{@link IMBusinessType#getType()}
     */
    private int tag = IMBusinessType.TAKE_OUT.getType();
    private Map<String, Object> extension;

    public FTIMSession(RecentContact recentContact) {
        this.recentContact = recentContact;
    }

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public String getContactId() {
        return recentContact == null ? null : recentContact.getContactId();
    }

    public SessionTypeEnum getSessionType() {
        return recentContact == null ? null : recentContact.getSessionType();
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 会话名称，没有对方名称时显示对方账号
     */
    public String getTitle() {
        // Returns null only when both the title and the contact id are null.
        return title != null ? title : getContactId();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 最后一条消息的内容
     */
    public String getContent() {
        return recentContact == null ? null : recentContact.getContent();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 最后一条消息的时间，没有时间时为空串
     */
    public String getFormatData() {
        // A time at or below 0 counts as missing; positive values are read as epoch milliseconds
        // in the default time zone.
        if (time <= 0) {
            return "";
        }
        // Builds a new formatter on each call, because SimpleDateFormat is not thread-safe and
        // must not be shared.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean hasRead() {
        // Negative counts also count as read; for example, both -1 and 0 return true.
        return unreadCount <= 0;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isFromLocalLife() {
        // Compares against 2 (LOCAL_LIFE); every other tag value, including unknown ones, counts
        // as not local life.
        return tag == IMBusinessType.LOCAL_LIFE.getType();
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
