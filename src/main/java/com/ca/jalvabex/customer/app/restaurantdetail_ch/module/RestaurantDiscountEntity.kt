/*
 * Holds the marketing discounts of a restaurant: coupons, activity tags and VIP entries. Each list
 * is parcelled as a 0/1 presence int, then its size, then its elements. Coupon and VIP elements
 * each get their own null marker and are written inline. Tag elements go through writeParcelable.
 * The Parcel constructor reads the lists in the same order they are written.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData

/**
 * describe: 营销优惠
 **/
data class RestaurantDiscountEntity(
    val couponList: List<RestaurantCouponData?>?,//  优惠券
    val descInfoList: List<RestaurantDiscountTagsData?>?,// 活动
    val vipDiscList: List<RestaurantJoinVipEntity?>?,//  vip信息
) : Parcelable {
    /**
     * For each list, a leading 0 gives null. Otherwise the next int is the count, and repeat reads
     * that many elements. For example, the ints 1, 2, 1, <coupon>, 0 yield [coupon, null].
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<RestaurantCouponData?>().apply { repeat(parcel.readInt()) { add(if (parcel.readInt() == 0) null else RestaurantCouponData.CREATOR.createFromParcel(parcel)) } },
        if (parcel.readInt() == 0) null else mutableListOf<RestaurantDiscountTagsData?>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(RestaurantDiscountEntity::class.java.classLoader)) } },
        if (parcel.readInt() == 0) null else mutableListOf<RestaurantJoinVipEntity?>().apply { repeat(parcel.readInt()) { add(if (parcel.readInt() == 0) null else RestaurantJoinVipEntity.CREATOR.createFromParcel(parcel)) } }
       ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (couponList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(couponList.size)

            // Each element gets its own null marker, so a list may hold null entries and still
            // keep its size.
            for (i in couponList) {
                if (i == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    i.writeToParcel(parcel, flags)
                }
            }
        }
        if (descInfoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(descInfoList.size)

            for (i in descInfoList) {
                // No marker is written here because writeParcelable records null itself. It also
                // writes the class name, which the reader resolves with this class's loader.
                parcel.writeParcelable(i, flags)
            }
        }

        if (vipDiscList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vipDiscList.size)
            // This loop follows the same per-element scheme as couponList, so the reader's third
            // repeat block must match it.
            for (i in vipDiscList) {
                if (i == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    i.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantDiscountEntity> {
        /**
         * Delegates to the Parcel constructor, which holds the actual read order.
         */
        override fun createFromParcel(parcel: Parcel): RestaurantDiscountEntity {
            return RestaurantDiscountEntity(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantDiscountEntity?> {
            return arrayOfNulls(size)
        }
    }

}
