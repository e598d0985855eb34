/*
 * Holds an optional membership-rights entry and an optional coupon, and answers which display
 * style applies. One check tests for membership rights; the rest compare the coupon's viewType
 * with codes from the imported CouponViewType enum, so a missing coupon makes each of those false.
 * When parcelled, each field is written as a presence flag followed by its nested data, and it is
 * read back in the same order.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.MembershipRightsInfo
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponData.CouponViewType as RestaurantCouponViewType

data class RestaurantCouponData(
    val membershipRights: MembershipRightsInfo?,
    val couponInfo: CouponInfo?
) : Parcelable {

    /**
     * Keyed only on membershipRights and independent of couponInfo, so it can be true at the same
     * time as any coupon-type check below.
     */
    fun isMembershipRightsStyle(): Boolean {
        return membershipRights != null
    }

    /**
     * Despite its name, returns the raw view type code rather than a Boolean. When
     * couponInfo?.viewType yields null, it falls back to the NORMAL_SHOP_COUPON code.
     */
    fun isNormalStyle(): Int {
        return couponInfo?.viewType ?: RestaurantCouponViewType.NORMAL_SHOP_COUPON.type
    }

    fun isMembershipStyle(): Boolean {
        return couponInfo?.viewType == RestaurantCouponViewType.MEMBER_SHIP.type
    }

    fun isNewUserStyle() = couponInfo?.viewType == RestaurantCouponViewType.NEW_USER.type

    fun isLargeAmountStyle() = couponInfo?.viewType == RestaurantCouponViewType.LARGE_DISCOUNT.type

    fun isSuperCouponStyle() = couponInfo?.viewType == RestaurantCouponViewType.SUPER_COUPON.type

    fun isSuperCouponUpgradeStyle(): Boolean {
        return couponInfo?.viewType == RestaurantCouponViewType.SUPER_COUPON_UPGRADE.type
    }

    fun isVoucherCouponStyle() = couponInfo?.viewType == RestaurantCouponViewType.VOUCHER_COUPON.type

    fun isMemberShipCoupon() = couponInfo?.isMemberShipCoupon() == true


    /**
     * Each argument reads a presence int (0 means null) before the nested body. Kotlin evaluates
     * arguments left to right, so membershipRights is read first, matching writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            MembershipRightsInfo.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            CouponInfo.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (membershipRights == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            membershipRights.writeToParcel(parcel, flags)
        }
        if (couponInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            couponInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up when rebuilding this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantCouponData> {
        override fun createFromParcel(parcel: Parcel): RestaurantCouponData {
            return RestaurantCouponData(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantCouponData?> {
            return arrayOfNulls(size)
        }
    }

}
