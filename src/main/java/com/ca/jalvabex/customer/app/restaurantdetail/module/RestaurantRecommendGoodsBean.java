/*
 * Read-only pair of a section title and its goods. With no setter or constructor, both getters
 * return null on a plain new instance.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import com.ca.jalvabex.model.good.GoodsDetailsBean;

import java.util.List;

/**
 * 商家页推荐商品（热销推荐）列表数据
 */
public class RestaurantRecommendGoodsBean {

    private String typeName; //推荐类型名称，作为标题
    private List<GoodsDetailsBean> list; //推荐商品列表

    public String getTypeName() {
        return typeName;
    }

    public List<GoodsDetailsBean> getList() {
        return list;
    }
}
