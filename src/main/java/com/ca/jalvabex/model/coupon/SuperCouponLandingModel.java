package com.ca.jalvabex.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Coupons of the super coupon page, as the coupon service returns them, plus the list rows built
 * from them (couponListData, filled in after parsing).
 */
public class SuperCouponLandingModel {
    /** Number of super coupons the user holds. */
    @SerializedName("couponsNum")
    private Integer couponsNum;
    @SerializedName("couponList")
    private List<Coupon> couponList;
    /** Today's boost, if any. */
    @SerializedName("dailyBoost")
    private SuperCouponBoostModel dailyBoost;
    /** Rows of the coupon list; not part of the response. */
    private transient List<SuperCouponListItemData> couponListData;

    public Integer getCouponsNum() {
        return couponsNum;
    }

    public void setCouponsNum(Integer couponsNum) {
        this.couponsNum = couponsNum;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public SuperCouponBoostModel getDailyBoost() {
        return dailyBoost;
    }

    public void setDailyBoost(SuperCouponBoostModel dailyBoost) {
        this.dailyBoost = dailyBoost;
    }

    public List<SuperCouponListItemData> getCouponListData() {
        return couponListData;
    }

    public void setCouponListData(List<SuperCouponListItemData> couponListData) {
        this.couponListData = couponListData;
    }
}
