/*
 * Holds the order's coupon summary, including an optional nested PreOrderVoucherEntity, for
 * passing through a Parcel. It uses the same 0/1 presence-flag scheme for nullable numbers and
 * nested objects. The nested coupon is written inline by its own writeToParcel and read back by
 * its CREATOR, which ties this class's byte layout to that class's field order. couponUseType
 * drives the two recommendation checks.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

data class PreOrderVoucherInfoEntity(
    val coupon_count: Int?,//优惠券数量
    val not_use_discount: Int?,//是否选择了不使用优惠券
    val coupon_desc: String?,//优惠券描述文案
    val noUseCouponText: String?,//不使用优惠券文案
    val coupon: PreOrderVoucherEntity?,//当前选中的优惠券
    val couponUseType: Int?,//优惠券使用类型 1 推荐优惠券 3 推荐券包
    val suggestBestPrice: String?,//券计算出的本单优惠结果
    val exchangeText: String?//券包兑换文案
) : Parcelable {
    /**
     * This is true only when couponUseType is 1; null or any other value gives false.
     */
    fun isSuggestCoupon(): Boolean {
        return couponUseType == 1
    }

    /**
     * This is true only when couponUseType is 3, so both checks are false for a null type.
     */
    fun isCouponsPackageRecommend(): Boolean {
        return couponUseType == 3
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (coupon_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coupon_count)
        }
        if (not_use_discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(not_use_discount)
        }
        parcel.writeString(coupon_desc)
        parcel.writeString(noUseCouponText)
        // The coupon is written inline, with no class name, so the reader must call
        // PreOrderVoucherEntity.createFromParcel at exactly this position.
        if (coupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coupon.writeToParcel(parcel, flags)
        }
        if (couponUseType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(couponUseType)
        }
        parcel.writeString(suggestBestPrice)
        parcel.writeString(exchangeText)
    }

    companion object CREATOR : Parcelable.Creator<PreOrderVoucherInfoEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderVoucherInfoEntity {
            // The reads mirror writeToParcel; the nested createFromParcel consumes all of the
            // coupon's fields before the couponUseType flag is read.
            return PreOrderVoucherInfoEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PreOrderVoucherEntity.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PreOrderVoucherInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
