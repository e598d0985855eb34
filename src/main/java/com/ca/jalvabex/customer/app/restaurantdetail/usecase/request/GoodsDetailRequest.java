/*
 * Holds the parameters for a goods-detail request, filled in through the nested Builder. Each
 * setter stores one value and returns the builder for chaining, and build() passes the builder to
 * the constructor, which copies every field onto a new request. No field is checked, so any field
 * that is never set stays null, and shippingType stays 0.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase.request;

import ca.jalvabex.common.base.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

/**
 * 商品详情接口参数
 */
public class GoodsDetailRequest extends BaseRequest {
    /**
     * pursuitSessionId (string)
     */
    @SerializedName("pursuitSessionId")
    public String pursuitSessionId;
    /**
     * goodsId (string),
     */
    public String goodsId;

    /**
     * Like most fields here it has no SerializedName annotation, so its JSON name comes from the
     * field name or from whatever naming policy the Gson instance uses.
     */
    public String restaurantId;
    /**
     * cartId (string),
     */
    public String cartId;

    /**
     * sn (string)
     */
    public String sn;

    /**
     * shippingType (int): 配送方式
     */
    public int shippingType;

    /**
     * itemId (string)
     */
    public String itemId;
    /**
     * 请求来源
     */
    public String reqSource;

    public String rTraceId;

    public String gTraceId;

    public String goodsIdentityCode;

    public String exCouponId;

    public String institutionId;

    /**
     * Copies all thirteen builder fields one by one. Any new field has to be added to the Builder,
     * this constructor and a setter, or it will never be sent.
     */
    public GoodsDetailRequest(Builder builder) {
        this.pursuitSessionId = builder.pursuitSessionId;
        this.goodsId = builder.goodsId;
        this.restaurantId = builder.restaurantId;
        this.cartId = builder.cartId;
        this.sn = builder.sn;
        // A primitive int, so an unset shipping type is sent as 0 rather than left out.
        this.shippingType = builder.shippingType;
        this.itemId = builder.itemId;
        // The builder fills this field through setSource, not a setter named after the field.
        this.reqSource = builder.reqSource;
        this.rTraceId = builder.rTraceId;
        this.gTraceId = builder.gTraceId;
        this.goodsIdentityCode = builder.goodsIdentityCode;
        this.exCouponId = builder.exCouponId;
        this.institutionId = builder.institutionId;
    }

    /**
     * Holds values until build() is called. Because build() copies them, the same builder can
     * build several requests, and later setter calls do not change requests already built.
     */
    public static class Builder {
        private String pursuitSessionId;
        private String goodsId;
        private String restaurantId;
        private String cartId;
        private String sn;
        private int shippingType;
        private String itemId;
        private String reqSource;
        private String rTraceId;
        private String gTraceId;
        private String goodsIdentityCode;
        private String exCouponId;
        private String institutionId;

        public Builder setPursuitSessionId(String pursuitSessionId) {
            this.pursuitSessionId = pursuitSessionId;
            return this;
        }

        public Builder setGoodsIdentityCode(String goodsIdentityCode) {
            this.goodsIdentityCode = goodsIdentityCode;
            return this;
        }


        public Builder setGoodsId(String goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public Builder setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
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

        public Builder setShippingType(int shippingType) {
            this.shippingType = shippingType;
            return this;
        }

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        /**
         * Sets reqSource. The setter name differs from the field name.
         */
        public Builder setSource(String source) {
            this.reqSource = source;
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

        public Builder setExCouponId(String exCouponId) {
            this.exCouponId = exCouponId;
            return this;
        }
        public Builder setInstitutionId(String institutionId) {
            this.institutionId = institutionId;
            return this;
        }

        /**
         * Creates a new request on each call from the builder's current values.
         */
        public GoodsDetailRequest build() {
            return new GoodsDetailRequest(this);
        }
    }
}
