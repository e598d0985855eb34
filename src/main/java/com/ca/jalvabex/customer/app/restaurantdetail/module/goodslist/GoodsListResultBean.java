/*
 * Holds one page of goods and exposes it through getters only.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist;

import com.ca.jalvabex.model.good.GoodsDetailsBean;

import java.util.List;

/**
 * 单个分类商品列表的一页：商品、是否还有下一页，以及请求下一页用的 sessionId 和 sorts
 */
public class GoodsListResultBean {

    private List<GoodsDetailsBean> list;
    private boolean hasNext;
    private String sessionId;
    private String sorts;

    /**
     * Sets only list and hasNext. sessionId and sorts stay null on an instance made here, so it
     * carries no cursor for a next page.
     */
    public GoodsListResultBean(List<GoodsDetailsBean> list, boolean hasNext) {
        this.list = list;
        this.hasNext = hasNext;
    }

    public List<GoodsDetailsBean> getList() {
        return list;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSorts() {
        return sorts;
    }
}
