/*
 * Holds the coupon choice that goes with one order request: a "use no discount" flag, a coupon id
 * and type, and two flags saying whether that coupon needs a coupon package or a membership bought
 * with the order. GoodsDiscountView keeps one per shipping type and reads those two flags.
 */
package com.ca.jalvabex.customer.app.order.model;

/**
 * The coupon choice the confirm-order page sends with its next request: either "use no discount"
 * or a coupon id and type, and whether using that coupon means buying its coupon package or a
 * membership along with the order.
 */
public class OrderCouponRequestEntity {

    private boolean notUseDiscount;
    private String selected_coupon_id;
    private String selected_coupon_type;
    private boolean needPurchaseCouponPackage;
    private boolean needPurchaseMembership;

    /**
     * Leaves every flag false and the id and type null.
     */
    public OrderCouponRequestEntity() {
    }

    /**
     * Shorthand for a choice that needs nothing bought: both purchase flags are false.
     */
    public OrderCouponRequestEntity(boolean notUseDiscount, String selectedCouponId, String selectedCouponType) {
        this(notUseDiscount, selectedCouponId, selectedCouponType, false, false);
    }

    /**
     * The only place the two purchase flags are set; no setter changes them afterwards, while the
     * discount flag, id and type stay writable.
     */
    public OrderCouponRequestEntity(boolean notUseDiscount, String selectedCouponId, String selectedCouponType,
                                    boolean needPurchaseCouponPackage, boolean needPurchaseMembership) {
        this.notUseDiscount = notUseDiscount;
        this.selected_coupon_id = selectedCouponId;
        this.selected_coupon_type = selectedCouponType;
        this.needPurchaseCouponPackage = needPurchaseCouponPackage;
        this.needPurchaseMembership = needPurchaseMembership;
    }

    public boolean isNotUseDiscount() {
        return notUseDiscount;
    }

    public void setNotUseDiscount(boolean notUseDiscount) {
        this.notUseDiscount = notUseDiscount;
    }

    public String getSelected_coupon_id() {
        return selected_coupon_id;
    }

    public void setSelected_coupon_id(String selected_coupon_id) {
        this.selected_coupon_id = selected_coupon_id;
    }

    public String getSelected_coupon_type() {
        return selected_coupon_type;
    }

    public void setSelected_coupon_type(String selected_coupon_type) {
        this.selected_coupon_type = selected_coupon_type;
    }

    public boolean isNeedPurchaseCouponPackage() {
        return needPurchaseCouponPackage;
    }

    public boolean isNeedPurchaseMembership() {
        return needPurchaseMembership;
    }
}
