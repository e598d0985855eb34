/*
 * Wraps an optional membership-rights block and an optional coupon, answers which display style
 * applies, and flattens both into a Parcel. The style checks compare couponInfo.viewType against
 * the codes in CouponViewType, except isMembershipRightsStyle, which looks only at
 * membershipRights. writeToParcel and Creator.createFromParcel share one layout. For each field in
 * turn it holds an int flag (0 absent, 1 present), then that field's own payload. membershipRights
 * comes first, so both sides must keep the same field order.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.os.Parcel
import android.os.Parcelable

class RestaurantCouponData(
    val membershipRights: MembershipRightsInfo?,
    val couponInfo: CouponInfo?
) : Parcelable {
    fun isMembershipRightsStyle(): Boolean = membershipRights != null


    /**
     * Returns the raw view-type code rather than a Boolean. When couponInfo or its viewType is
     * null, it falls back to 0, the NORMAL_SHOP_COUPON code.
     */
    fun isNormalStyle(): Int {
        return couponInfo?.viewType ?: CouponViewType.NORMAL_SHOP_COUPON.type
    }

    fun isMembershipStyle(): Boolean {
        return couponInfo?.viewType == CouponViewType.MEMBER_SHIP.type
    }

    fun isNewUserStyle(): Boolean {
        return couponInfo?.viewType == CouponViewType.NEW_USER.type
    }

    fun isLargeAmountStyle(): Boolean {
        return couponInfo?.viewType == CouponViewType.LARGE_DISCOUNT.type
    }

    fun isSuperCouponStyle(): Boolean {
        return couponInfo?.viewType == CouponViewType.SUPER_COUPON.type
    }

    fun isSuperCouponUpgradeStyle(): Boolean {
        return couponInfo?.viewType == CouponViewType.SUPER_COUPON_UPGRADE.type
    }

    fun isVoucherCouponStyle(): Boolean {
        return couponInfo?.viewType == CouponViewType.VOUCHER_COUPON.type
    }

    override fun describeContents(): Int {
        return 0
    }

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

    /**
     * The codes skip 4, so a viewType of 4, or any value not listed, makes every Boolean style
     * check in this class false.
     */
    enum class CouponViewType(val type: Int) {
        NORMAL_SHOP_COUPON(0),//普通券
        MEMBER_SHIP(1),
        NEW_USER(2),
        LARGE_DISCOUNT(3),//大折扣
        SUPER_COUPON(5),// 超级省
        SUPER_COUPON_UPGRADE(6),//升级为超级省后 的超级省
        VOUCHER_COUPON(7)//代金券
    }

    class Creator : Parcelable.Creator<RestaurantCouponData> {
        override fun createFromParcel(parcel: Parcel): RestaurantCouponData {
            return RestaurantCouponData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    MembershipRightsInfo.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() != 0) {
                    CouponInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<RestaurantCouponData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantCouponData> = Creator()
    }
}
