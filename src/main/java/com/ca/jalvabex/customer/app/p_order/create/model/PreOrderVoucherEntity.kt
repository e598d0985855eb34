/*
 * Carries one selected coupon's details through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order, since the parcel holds values
 * only, with no field names. Each nullable Int or Boolean is preceded by a 0/1 presence flag so
 * that null survives the round trip. Strings are written directly, because Parcel strings already
 * encode null.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

data class PreOrderVoucherEntity(
    val selected_coupon_id: Int?,//选择的优惠券ID
    val selected_coupon_type: String?,//优惠券类型
    val selected_coupon_price: String?,//优惠券的价格
    val selected_coupon_desc: String?,//优惠券描述
    val coupon_is_auto_set: Boolean?,//优惠券是否为自动选择
    val reach_uplimit: String?,//满减最大值
    val needPurchaseCouponPackage: Boolean?,//该券是否需要购买券包,true 需要购买券包,false 不需要购买券包
    val needPurchaseMembership: Boolean?,//该券是否需要购买会员
    val packageId: String?//券包ID
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The presence flag is 0 for null, with no value after it, or 1 followed by the value; an
        // id of 42 writes 1 then 42.
        if (selected_coupon_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selected_coupon_id)
        }
        parcel.writeString(selected_coupon_type)
        parcel.writeString(selected_coupon_price)
        parcel.writeString(selected_coupon_desc)
        if (coupon_is_auto_set == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after the flag, so true writes 1,1, false writes 1,0
            // and null writes only 0.
            parcel.writeInt(if (coupon_is_auto_set) 1 else 0)
        }
        parcel.writeString(reach_uplimit)
        if (needPurchaseCouponPackage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (needPurchaseCouponPackage) 1 else 0)
        }
        if (needPurchaseMembership == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (needPurchaseMembership) 1 else 0)
        }
        parcel.writeString(packageId)
    }

    companion object CREATOR : Parcelable.Creator<PreOrderVoucherEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderVoucherEntity {
            // The arguments are evaluated left to right, so each readInt takes the flag before its
            // value; this order must match writeToParcel exactly, or every later field shifts.
            return PreOrderVoucherEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Parcelable.Creator requires this; it returns an empty array of the requested size, ready
         * to be filled.
         */
        override fun newArray(size: Int): Array<PreOrderVoucherEntity?> {
            return arrayOfNulls(size)
        }
    }

}
