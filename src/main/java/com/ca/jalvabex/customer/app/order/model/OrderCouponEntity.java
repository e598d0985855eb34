package com.ca.jalvabex.customer.app.order.model;

/**
 * The coupon the order page applied: its id and type, the discount and its description, whether
 * it was picked automatically, the usage-limit note, and whether using it needs a coupon package
 * bought with the order.
 */
public class OrderCouponEntity {

    private String selected_coupon_id;
    private String selected_coupon_type;
    private String selected_coupon_price;
    private String selected_coupon_desc;
    private boolean coupon_is_auto_set;
    private String reach_uplimit;
    private boolean needPurchaseCouponPackage;

    public String getSelected_coupon_id() {
        return selected_coupon_id;
    }

    public String getSelected_coupon_type() {
        return selected_coupon_type;
    }

    public String getSelected_coupon_price() {
        return selected_coupon_price;
    }

    public String getSelected_coupon_desc() {
        return selected_coupon_desc;
    }

    public boolean isCoupon_is_auto_set() {
        return coupon_is_auto_set;
    }

    public String getReach_uplimit() {
        return reach_uplimit;
    }

    public boolean isNeedPurchaseCouponPackage() {
        return needPurchaseCouponPackage;
    }
}
