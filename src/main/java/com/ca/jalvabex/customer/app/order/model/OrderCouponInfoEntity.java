package com.ca.jalvabex.customer.app.order.model;

/**
 * The coupon row of the order page: how many coupons can be used, whether the user chose not to
 * use any (not_use_discount 1), the applied coupon, and the server's suggestion when it worked
 * out the best coupon itself (couponUseType 1).
 */
public class OrderCouponInfoEntity {

    private int coupon_count;
    private int not_use_discount;
    private String coupon_desc;
    private OrderCouponEntity coupon;
    private Integer couponUseType;
    private String suggestCouponId;
    private String suggestCouponType;

    public int getCoupon_count() {
        return coupon_count;
    }

    public int getNot_use_discount() {
        return not_use_discount;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public OrderCouponEntity getCoupon() {
        return coupon;
    }

    /** Whether the server suggested the coupon (couponUseType 1). */
    public boolean isSuggestCoupon() {
        return couponUseType != null && couponUseType == 1;
    }

    /** The suggested coupon's id, else the applied coupon's id as text (null without one). */
    public String getCouponId() {
        if (isSuggestCoupon()) {
            return suggestCouponId;
        }
        return coupon == null ? null : coupon.getSelected_coupon_id();
    }

    /** The type matching {@link #getCouponId()}. */
    public String getCouponTypeName() {
        if (isSuggestCoupon()) {
            return suggestCouponType;
        }
        return coupon == null ? null : coupon.getSelected_coupon_type();
    }
}
