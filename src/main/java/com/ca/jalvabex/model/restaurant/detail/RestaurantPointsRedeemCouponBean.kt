/*
 * Merges every redeemable coupon of the points redeem list into a single list item. The list is
 * parceled with writeTypedList and read back with createTypedArrayList through CouponInfo.CREATOR.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.google.gson.annotations.SerializedName

/**
 * 积分兑换列表里的一组可兑换的券（所有券合成一项）
 */
data class RestaurantPointsRedeemCouponBean(
    @SerializedName("coupons")
    val coupons: List<CouponInfo>? = null
) : Parcelable {

    /**
     * A null list written by writeTypedList reads back as null, and an empty list reads back as
     * empty, so both states survive parceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CouponInfo.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(coupons)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantPointsRedeemCouponBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantPointsRedeemCouponBean {
            return RestaurantPointsRedeemCouponBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantPointsRedeemCouponBean?> {
            return arrayOfNulls(size)
        }
    }
}
