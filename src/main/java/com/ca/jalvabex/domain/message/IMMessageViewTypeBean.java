package com.ca.jalvabex.domain.message;

import java.util.List;

import ca.jalvabex.android.im.api.recent.FTIMSession;

/**
 * One row of the IM message list: a section title (take-out IM or local-life IM), a session, or
 * the closing mark. A title row holds the session rows of its section in imList and, for the
 * local-life section, their unread message count.
 */
public class IMMessageViewTypeBean {

    public static final int VIEW_TYPE_IM_TITLE = 0;
    public static final int VIEW_TYPE_LOCAL_LIFE_IM_TITLE = 1;
    public static final int VIEW_TYPE_IM_MESSAGE = 2;
    public static final int VIEW_TYPE_LAST_MARK = 3;

    private final int viewType;
    private FTIMSession imMessageBean;
    private List<IMMessageViewTypeBean> imList;
    private int unReadNum;

    public IMMessageViewTypeBean(int viewType) {
        this.viewType = viewType;
    }

    /**
     * A session row.
     */
    public IMMessageViewTypeBean(FTIMSession imMessageBean) {
        this.viewType = VIEW_TYPE_IM_MESSAGE;
        this.imMessageBean = imMessageBean;
    }

    public int getViewType() {
        return viewType;
    }

    public FTIMSession getImMessageBean() {
        return imMessageBean;
    }

    public List<IMMessageViewTypeBean> getImList() {
        return imList;
    }

    public void setImList(List<IMMessageViewTypeBean> imList) {
        this.imList = imList;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public boolean isImTitle() {
        return viewType == VIEW_TYPE_IM_TITLE;
    }

    public boolean isLocalLifeImTitle() {
        return viewType == VIEW_TYPE_LOCAL_LIFE_IM_TITLE;
    }

    public boolean isImMessage() {
        return viewType == VIEW_TYPE_IM_MESSAGE;
    }
}
