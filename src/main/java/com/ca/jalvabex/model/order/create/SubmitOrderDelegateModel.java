/*
 * Immutable carrier of the cart checkout parameters: a caller fills a Builder through its setters
 * and calls build(), and the private constructor copies each builder field into a final field. The
 * model exposes getters only, and its values are immutable strings and boxed numbers, so nothing
 * changes after build(). No setter or build() checks or defaults any value, so whoever reads the
 * model must expect null in any of its twelve fields.
 */
package com.ca.jalvabex.model.order.create;

/**
 * 购物车"去结算"时交给 SubmitOrderDelegate 的下单参数，由 [Builder] 组装。
 */
public class SubmitOrderDelegateModel {
    // 链路追踪 id
    private final String rTraceId;
    private final String gTraceId;
    private final String restaurantId;
    // 批量下单单号
    private final String bulkSn;
    // 批量下单 id
    private final String restaurantSnId;
    // 配送方式，为空时按配送（1）
    private final Integer shippingType;
    private final String cartId;
    // 校验来源页面
    private final String checkPageSource;
    // 下单来源
    private final String createOrderSource;
    // 购买资格
    private final String buyEligibility;
    // 无购买资格时直接下单
    private final Boolean noEligibility;
    // 学校餐机构 id
    private final String institutionId;

    /**
     * Takes each value straight from the builder with no validation; a new field needs a line here
     * as well as in Builder, or it stays null.
     */
    private SubmitOrderDelegateModel(Builder builder) {
        this.rTraceId = builder.rTraceId;
        this.gTraceId = builder.gTraceId;
        this.restaurantId = builder.restaurantId;
        this.bulkSn = builder.bulkSn;
        this.restaurantSnId = builder.restaurantSnId;
        // A null shippingType passes through unchanged, so unboxing it without a check throws
        // NullPointerException.
        this.shippingType = builder.shippingType;
        this.cartId = builder.cartId;
        this.checkPageSource = builder.checkPageSource;
        this.createOrderSource = builder.createOrderSource;
        this.buyEligibility = builder.buyEligibility;
        // Boxed Boolean: null differs from false here, and auto-unboxing a null throws
        // NullPointerException.
        this.noEligibility = builder.noEligibility;
        this.institutionId = builder.institutionId;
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

    public String getBulkSn() {
        return bulkSn;
    }

    public String getRestaurantSnId() {
        return restaurantSnId;
    }

    public Integer getShippingType() {
        return shippingType;
    }

    public String getCartId() {
        return cartId;
    }

    public String getCheckPageSource() {
        return checkPageSource;
    }

    public String getCreateOrderSource() {
        return createOrderSource;
    }

    public String getBuyEligibility() {
        return buyEligibility;
    }

    public Boolean getNoEligibility() {
        return noEligibility;
    }

    /**
     * Null whenever setInstitutionId was never called on the builder.
     */
    public String getInstitutionId() {
        return institutionId;
    }

    /**
     * Fields not set stay null; build() copies the current values, so one builder can build
     * several models.
     */
    public static class Builder {
        /**
         * These mirror the model's fields one to one and start as null, so a builder with nothing
         * set yields a model whose getters all return null.
         */
        private String rTraceId;
        private String gTraceId;
        private String restaurantId;
        private String bulkSn;
        private String restaurantSnId;
        private Integer shippingType;
        private String cartId;
        private String checkPageSource;
        private String createOrderSource;
        private String buyEligibility;
        private Boolean noEligibility;
        private String institutionId;

        /**
         * The builder getters let a caller read back what has been set before calling build().
         */
        public String getRTraceId() {
            return rTraceId;
        }

        /**
         * Setters return void, so calls cannot be chained; each overwrites any earlier value, and
         * passing null clears it.
         */
        public void setRTraceId(String rTraceId) {
            this.rTraceId = rTraceId;
        }

        public String getGTraceId() {
            return gTraceId;
        }

        public void setGTraceId(String gTraceId) {
            this.gTraceId = gTraceId;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
        }

        public String getBulkSn() {
            return bulkSn;
        }

        public void setBulkSn(String bulkSn) {
            this.bulkSn = bulkSn;
        }

        public String getRestaurantSnId() {
            return restaurantSnId;
        }

        public void setRestaurantSnId(String restaurantSnId) {
            this.restaurantSnId = restaurantSnId;
        }

        public Integer getShippingType() {
            return shippingType;
        }

        public void setShippingType(Integer shippingType) {
            this.shippingType = shippingType;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getCheckPageSource() {
            return checkPageSource;
        }

        public void setCheckPageSource(String checkPageSource) {
            this.checkPageSource = checkPageSource;
        }

        public String getCreateOrderSource() {
            return createOrderSource;
        }

        public void setCreateOrderSource(String createOrderSource) {
            this.createOrderSource = createOrderSource;
        }

        public String getBuyEligibility() {
            return buyEligibility;
        }

        public void setBuyEligibility(String buyEligibility) {
            this.buyEligibility = buyEligibility;
        }

        public Boolean getNoEligibility() {
            return noEligibility;
        }

        public void setNoEligibility(Boolean noEligibility) {
            this.noEligibility = noEligibility;
        }

        public String getInstitutionId() {
            return institutionId;
        }

        public void setInstitutionId(String institutionId) {
            this.institutionId = institutionId;
        }

        /**
         * The builder is not reset here, so values set for one model carry into the next build()
         * unless a setter overwrites them.
         */
        public SubmitOrderDelegateModel build() {
            return new SubmitOrderDelegateModel(this);
        }
    }
}
