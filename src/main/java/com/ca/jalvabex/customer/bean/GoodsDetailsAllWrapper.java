/*
 * Bundles one page of goods (a GoodsDetailsWrapper) with the restaurant and category ids it
 * belongs to, plus an optional category bean. It only stores and returns these references and
 * copies nothing.
 */
package com.ca.jalvabex.customer.bean;

public class GoodsDetailsAllWrapper {
    private String restaurantId;
    private String categoryId;
    private GoodsDetailsWrapper goodsDetail;
    private GoodsCategoryBean mGoodsCategoryBean;//商品分类

    /**
     * Leaves the category bean null; set it later with setGoodsCategoryBean or use the
     * four-argument constructor instead.
     */
    public GoodsDetailsAllWrapper(String restaurantId, String categoryId, GoodsDetailsWrapper goodsDetailsWrapper) {
        this.restaurantId = restaurantId;
        this.categoryId = categoryId;
        this.goodsDetail = goodsDetailsWrapper;
    }

    /**
     * Same as the three-argument form but also stores the category bean, which may itself be null.
     */
    public GoodsDetailsAllWrapper(String restaurantId, String categoryId, GoodsDetailsWrapper goodsDetailsWrapper, GoodsCategoryBean categoryBean) {
        this.restaurantId = restaurantId;
        this.categoryId = categoryId;
        this.goodsDetail = goodsDetailsWrapper;
        this.mGoodsCategoryBean = categoryBean;
    }

    public GoodsCategoryBean getGoodsCategoryBean() {
        return mGoodsCategoryBean;
    }

    public void setGoodsCategoryBean(GoodsCategoryBean goodsCategoryBean) {
        mGoodsCategoryBean = goodsCategoryBean;
    }


    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public GoodsDetailsWrapper getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsDetailsWrapper goodsDetail) {
        this.goodsDetail = goodsDetail;
    }
}
