/*
 * Immutable parameter set for loading a restaurant's goods list. Callers chain Builder setters,
 * build copies the values into final fields, and the getters hand them out, turning a null
 * rTraceId or shippingType into a fixed default. The coupon getters unwrap the entry coupon bean
 * and return null when it is absent. Unlike GoodsListRequestEntity, it carries no SerializedName
 * keys.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist;

import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean;

import java.util.List;

/**
 * 商家页商品列表的查询参数：商家、购物车、配送方式、要查询的分类，以及是否一并查询顶部活动 Banner。
 * Each category is then requested with its own {@link GoodsListRequestEntity}.
 */
public class RestaurantGoodsListRequestEntity {

    /**
     * Fields are final and set only by the constructor, so a built entity keeps its values, though
     * the category list it holds is still the caller's list.
     */
    private final String pursuitSessionId;
    private final String restaurantId;
    private final String rTraceId;
    private final String gTraceId;
    private final String cartId;
    private final String sn;
    private final String shippingType;
    private final List<GoodsCategoryBean> categoryBeanList;
    private final GoodsCouponInfoBean goodsCouponInfoBean;
    private final boolean queryGoodsBanner;

    private RestaurantGoodsListRequestEntity(Builder builder) {
        pursuitSessionId = builder.pursuitSessionId;
        restaurantId = builder.restaurantId;
        rTraceId = builder.rTraceId;
        gTraceId = builder.gTraceId;
        cartId = builder.cartId;
        sn = builder.sn;
        shippingType = builder.shippingType;
        categoryBeanList = builder.categoryBeanList;
        goodsCouponInfoBean = builder.goodsCouponInfoBean;
        queryGoodsBanner = builder.queryGoodsBanner;
    }

    public String getPursuitSessionId() {
        return pursuitSessionId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    /**
     * Never null: it is sent as a query parameter.
     */
    public String getRTraceId() {
        // Only null is replaced: a null rTraceId gives "", and any other value, including blank
        // text, is returned unchanged.
        return rTraceId == null ? "" : rTraceId;
    }

    /**
     * Unlike getRTraceId, this returns null when unset.
     */
    public String getGTraceId() {
        return gTraceId;
    }

    public String getCartId() {
        return cartId;
    }

    public String getSn() {
        return sn;
    }

    /**
     * Never null: 1 (delivery) when none was given.
     */
    public String getShippingType() {
        // Example: null gives "1", while "" or "2" is returned unchanged, since only null falls
        // back to the default.
        return shippingType == null ? "1" : shippingType;
    }

    /**
     * Returned as stored; may be null.
     */
    public List<GoodsCategoryBean> getCategoryBeanList() {
        return categoryBeanList;
    }

    public GoodsCouponInfoBean getGoodsCouponInfoBean() {
        return goodsCouponInfoBean;
    }

    /**
     * 进店带入的商品券
     */
    public String getCouponId() {
        // Null when no coupon bean was set; otherwise whatever the bean holds, which may itself be
        // null.
        return goodsCouponInfoBean == null ? null : goodsCouponInfoBean.getGoodsCouponId();
    }

    /**
     * 进店带入的商品券对应的商品
     */
    public String getGoodId() {
        // Follows the same null rule as getCouponId.
        return goodsCouponInfoBean == null ? null : goodsCouponInfoBean.getGoodId();
    }

    public boolean isQueryGoodsBanner() {
        return queryGoodsBanner;
    }

    /**
     * Fields start null; the setters store values unchecked and return this for chaining.
     */
    public static class Builder {
        private String pursuitSessionId;
        private String restaurantId;
        private String rTraceId;
        private String gTraceId;
        private String cartId;
        private String sn;
        private String shippingType;
        private List<GoodsCategoryBean> categoryBeanList;
        private GoodsCouponInfoBean goodsCouponInfoBean;
        private boolean queryGoodsBanner;

        public Builder setPursuitSessionId(String pursuitSessionId) {
            this.pursuitSessionId = pursuitSessionId;
            return this;
        }

        public Builder setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
            return this;
        }

        public Builder setRTraceId(String rTraceId) {
            this.rTraceId = rTraceId;
            return this;
        }

        public Builder setGTraceId(String gTraceId) {
            this.gTraceId = gTraceId;
            return this;
        }

        public Builder setCartId(String cartId) {
            this.cartId = cartId;
            return this;
        }

        public Builder setSn(String sn) {
            this.sn = sn;
            return this;
        }

        public Builder setShippingType(String shippingType) {
            this.shippingType = shippingType;
            return this;
        }

        /**
         * Stored by reference, not copied.
         */
        public Builder setCategoryBeanList(List<GoodsCategoryBean> categoryBeanList) {
            this.categoryBeanList = categoryBeanList;
            return this;
        }

        public Builder setGoodsCouponInfoBean(GoodsCouponInfoBean goodsCouponInfoBean) {
            this.goodsCouponInfoBean = goodsCouponInfoBean;
            return this;
        }

        /**
         * Defaults to false: only the first page asks for the banner.
         */
        public Builder setQueryGoodsBanner(boolean queryGoodsBanner) {
            this.queryGoodsBanner = queryGoodsBanner;
            return this;
        }

        /**
         * Each call makes a new entity from the Builder's current values.
         */
        public RestaurantGoodsListRequestEntity build() {
            return new RestaurantGoodsListRequestEntity(this);
        }
    }
}
