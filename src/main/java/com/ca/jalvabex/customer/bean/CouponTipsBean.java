package com.ca.jalvabex.customer.bean;

/**
 * Coupon tips per language. The zh sample has no "none" key, so that field is null.
 */
public class CouponTipsBean {

    /**
     * zh : {"have":"点我发现隐藏优惠"}
     * en : {"none":"No coupon code","have":"Coupon code can use"}
     */

    public DetailBean zh;
    public DetailBean en;

    public static class DetailBean {
        /**
         * have : 点我发现隐藏优惠
         */

        public String none;
        public String have;
    }
}
