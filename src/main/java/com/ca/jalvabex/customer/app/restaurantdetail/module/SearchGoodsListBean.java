/*
 * One search result page. list, hasNext, sessionId and sorts are only read here, and
 * goodsListTypeList is the one field with a setter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import com.ca.jalvabex.model.good.GoodsDetailsBean;

import java.util.List;

/**
 * 商家内搜索商品结果一页；goodsListTypeList 由客户端根据 list 生成，不来自接口
 */
public class SearchGoodsListBean {

    private List<GoodsDetailsBean> list; //搜索到的商品
    private boolean hasNext; //是否还有下一页
    private String sessionId; //分页会话id
    private String sorts; //下一页请求带回的排序游标

    /**
     * transient keeps this field out of Java serialization and out of Gson's default output and
     * parsing, so it is null until setGoodsListTypeList is called.
     */
    private transient List<GoodsListViewTypeBean> goodsListTypeList;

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

    public List<GoodsListViewTypeBean> getGoodsListTypeList() {
        return goodsListTypeList;
    }

    public void setGoodsListTypeList(List<GoodsListViewTypeBean> goodsListTypeList) {
        this.goodsListTypeList = goodsListTypeList;
    }
}
