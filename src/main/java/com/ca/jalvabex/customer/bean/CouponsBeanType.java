package com.ca.jalvabex.customer.bean;

/**
 * How a coupon is shown (its display_kind): a restaurant's discount, a platform discount or a
 * cash voucher.
 */
public enum CouponsBeanType {
    /**
     * 享受餐厅优惠
     */
    TYPE_MERCHANT(0),
    /**
     * 享受平台优惠
     */
    TYPE_PLATFORM(1),
    /**
     * 抵扣券
     */
    TYPE_CASH(2);

    private final int typeCode;

    CouponsBeanType(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
