/*
 * An immutable coupon request that can only be made through its Builder, since the constructor is
 * private. The Builder takes a shared-delivery flag rather than a code, and the constructor maps
 * it to cardShipping, so only 1 or 3 can be sent. shippingType passes through unchanged and may be
 * null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase.request;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * 进店领券请求：商家、券、领券的配送类别（普通配送 1，拼单配送 3）和当前配送方式
 */
public class ReceiveCouponRequest extends BaseRequest {

    private static final int NORMAL_DELIVERY = 1;
    private static final int SHARED_DELIVERY = 3;

    private final String restaurantId;
    private final String cardId;
    /**
     * cardShipping is never null because it is always set from one of the two constants.
     * shippingType stays null unless setShippingType is called.
     */
    private final Integer cardShipping;
    private final Integer shippingType;

    private ReceiveCouponRequest(Builder builder) {
        this.restaurantId = builder.restaurantId;
        this.cardId = builder.cardId;
        // Example: isSharedDeliveryRestaurant(true) yields cardShipping 3, and false yields 1.
        this.cardShipping = builder.isSharedDeliveryRestaurant ? SHARED_DELIVERY : NORMAL_DELIVERY;
        this.shippingType = builder.shippingType;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getCardId() {
        return cardId;
    }

    public Integer getCardShipping() {
        return cardShipping;
    }

    public Integer getShippingType() {
        return shippingType;
    }

    public static class Builder {
        private String restaurantId;
        private String cardId;
        private boolean isSharedDeliveryRestaurant;
        private Integer shippingType;

        public Builder setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
            return this;
        }

        public Builder setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        /**
         * Defaults to false if not called, which sends normal delivery (1).
         */
        public Builder isSharedDeliveryRestaurant(boolean isSharedDeliveryRestaurant) {
            this.isSharedDeliveryRestaurant = isSharedDeliveryRestaurant;
            return this;
        }

        public Builder setShippingType(Integer shippingType) {
            this.shippingType = shippingType;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public ReceiveCouponRequest build() {
            return new ReceiveCouponRequest(this);
        }
    }
}
