package com.ca.jalvabex.model.message;

import java.util.List;

/**
 * One page of the message center list, and whether another page follows.
 */
public class MessageListBean {
    private List<MessageListItemBean> rows;
    private Boolean hasNext;

    public MessageListBean(List<MessageListItemBean> rows, Boolean hasNext) {
        this.rows = rows;
        this.hasNext = hasNext;
    }

    public List<MessageListItemBean> getRows() {
        return rows;
    }

    public Boolean getHasNext() {
        return hasNext;
    }
}
