/*
 * Holds the mini shop cart bar's request and ordering state, built once through the nested
 * Builder. Each builder setter stores a value and returns the builder, and build passes the
 * builder to the private constructor, which copies every field. After that the fields are read
 * through getters. Only cartId and the cart data can change, through setCartId and
 * setMiniShopCartData. Values never set on the builder stay null, and supportSuggestRestaurant
 * stays false.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module;

import com.ca.jalvabex.model.good.MiniShopCartBean;

/**
 * State of the mini shop cart bar of a restaurant page: which restaurant, shipping type and cart
 * it requests, whether the restaurant takes orders now (and the message and restaurant state
 * shown when it does not), and the last cart data.
 */
public class MiniShopCartPageModel {
    private final String pursuitSessionId;
    private final String rTraceId;
    private final String gTraceId;
    private final String restaurantId;
    private final Integer shippingType;
    /**
     * Not final, unlike most fields, so setCartId can replace it after the model is built.
     */
    private String cartId;
    /**
     * Boxed, so it is null when the builder never set it, and unboxing it directly would then
     * throw.
     */
    private final Boolean couldSubmitOrder;
    private final String disableMessage;
    private final Integer restaurantState;
    /**
     * A primitive, so an unset value reads as false rather than null.
     */
    private final boolean supportSuggestRestaurant;
    /**
     * Not final, so setMiniShopCartData can swap in a newer cart. The model holds the same object
     * reference it was given.
     */
    private MiniShopCartBean miniShopCartData;
    private final String restaurantSn;
    private final String schoolMealsInstitutionId;

    /**
     * Private, so instances only come from Builder.build. The builder's values are read once here,
     * so changing the builder later leaves this model as it was.
     */
    private MiniShopCartPageModel(Builder builder) {
        pursuitSessionId = builder.pursuitSessionId;
        rTraceId = builder.rTraceId;
        gTraceId = builder.gTraceId;
        restaurantId = builder.restaurantId;
        shippingType = builder.shippingType;
        cartId = builder.cartId;
        couldSubmitOrder = builder.couldSubmitOrder;
        disableMessage = builder.disableMessage;
        restaurantState = builder.restaurantState;
        supportSuggestRestaurant = builder.supportSuggestRestaurant;
        miniShopCartData = builder.miniShopCartData;
        restaurantSn = builder.restaurantSn;
        schoolMealsInstitutionId = builder.schoolMealsInstitutionId;
    }

    public String getPursuitSessionId() {
        return pursuitSessionId;
    }

    public String getRTraceId() {
        return rTraceId;
    }

    public String getGTraceId() {
        return gTraceId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    /**
     * May be null when no shipping type was set.
     */
    public Integer getShippingType() {
        return shippingType;
    }

    /**
     * Returns the latest value, which comes either from the builder or from a later setCartId
     * call.
     */
    public String getCartId() {
        return cartId;
    }

    /** Replaces the cart id of a built model, when the page learns the cart id after building it. */
    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public Boolean getCouldSubmitOrder() {
        return couldSubmitOrder;
    }

    public String getDisableMessage() {
        return disableMessage;
    }

    /**
     * Null when the builder never received a restaurant state.
     */
    public Integer getRestaurantState() {
        return restaurantState;
    }

    public boolean isSupportSuggestRestaurant() {
        return supportSuggestRestaurant;
    }

    public MiniShopCartBean getMiniShopCartData() {
        return miniShopCartData;
    }

    /**
     * The bar keeps the newest cart it was notified of, so later dialogs and requests see it.
     */
    public void setMiniShopCartData(MiniShopCartBean miniShopCartData) {
        this.miniShopCartData = miniShopCartData;
    }

    public String getRestaurantSn() {
        return restaurantSn;
    }

    public String getSchoolMealsInstitutionId() {
        return schoolMealsInstitutionId;
    }

    /**
     * The bar's own requests do not come from adding a goods item, so they carry no add key.
     */
    public String getGeneralKey() {
        return "";
    }

    /**
     * Collects the values for one model. Every setter returns this builder, so calls can be
     * chained in any order before build.
     */
    public static class Builder {
        private String pursuitSessionId;
        private String rTraceId;
        private String gTraceId;
        private String restaurantId;
        private Integer shippingType;
        private String cartId;
        private Boolean couldSubmitOrder;
        private String disableMessage;
        private Integer restaurantState;
        private boolean supportSuggestRestaurant;
        private MiniShopCartBean miniShopCartData;
        private String restaurantSn;
        private String schoolMealsInstitutionId;

        public Builder setPursuitSessionId(String pursuitSessionId) {
            this.pursuitSessionId = pursuitSessionId;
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

        public Builder setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
            return this;
        }

        public Builder setShippingType(Integer shippingType) {
            this.shippingType = shippingType;
            return this;
        }

        public Builder setCartId(String cartId) {
            this.cartId = cartId;
            return this;
        }

        public Builder setCouldSubmitOrder(Boolean couldSubmitOrder) {
            this.couldSubmitOrder = couldSubmitOrder;
            return this;
        }

        public Builder setDisableMessage(String disableMessage) {
            this.disableMessage = disableMessage;
            return this;
        }

        public Builder setRestaurantState(Integer restaurantState) {
            this.restaurantState = restaurantState;
            return this;
        }

        public Builder setSupportSuggestRestaurant(boolean supportSuggestRestaurant) {
            this.supportSuggestRestaurant = supportSuggestRestaurant;
            return this;
        }

        public Builder setMiniShopCartData(MiniShopCartBean miniShopCartData) {
            this.miniShopCartData = miniShopCartData;
            return this;
        }

        public Builder setRestaurantSn(String restaurantSn) {
            this.restaurantSn = restaurantSn;
            return this;
        }

        public Builder setSchoolMealsInstitutionId(String schoolMealsInstitutionId) {
            this.schoolMealsInstitutionId = schoolMealsInstitutionId;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values, so one builder can
         * produce several models. Models built this way share any MiniShopCartBean object the
         * builder holds.
         */
        public MiniShopCartPageModel build() {
            return new MiniShopCartPageModel(this);
        }
    }
}
