/*
 * Holds one page of the favourite restaurant list: its flow blocks plus the paging state.
 */
package com.ca.jalvabex.customer.app.restaurants.model;

import java.util.List;

/**
 * 收藏餐厅列表，分页由后台实现：与其它信息流列表一样，按 sessionId 取下一页
 */
public class FavoriteRestaurantListBean {
    /**
     * 是否还有下一页
     */
    private boolean hasNext;
    /**
     * 请求下一页数据需要携带的sessionId
     */
    private String sessionId;
    /**
     * Not initialized here, so it stays null until it is set.
     */
    private List<InformationModuleBean> blocks;

    public boolean isHasNext() {
        return hasNext;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<InformationModuleBean> getBlocks() {
        return blocks;
    }
}
