/*
 * Wraps one row of the points-redeem list as an int type code plus a parcelable payload, which may
 * be a title, a goods item or a coupon. Each typed getter casts the payload and returns null when
 * its class does not match, whatever type says. Parcelling writes type, then the payload.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsRedeemCouponBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsRedeemTitleBean

class RestaurantPointsRedeemUIModuleBean(
    val type: Int,
    private val data: Parcelable?
) : Parcelable {

    val redeemGoods: GoodsDetailsBean?
        get() = (data as? GoodsDetailsBean)

    val redeemCoupon: RestaurantPointsRedeemCouponBean?
        get() = (data as? RestaurantPointsRedeemCouponBean)

    val title: RestaurantPointsRedeemTitleBean?
        get() = (data as? RestaurantPointsRedeemTitleBean)

    /**
     * Reads type, then the payload with readParcelable, which rebuilds the payload's own class
     * from the name that writeParcelable stored.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(RestaurantPointsRedeemUIModuleBean::class.java.classLoader)
    )

    // type: 0 = title, 1 = goods, 2 = coupon
    fun isTitleType() = type == 0
    fun isGoodsType() = 1 == type
    fun isCouponType() = 2 == type

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantPointsRedeemUIModuleBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantPointsRedeemUIModuleBean {
            return RestaurantPointsRedeemUIModuleBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantPointsRedeemUIModuleBean?> {
            return arrayOfNulls(size)
        }
    }

}
