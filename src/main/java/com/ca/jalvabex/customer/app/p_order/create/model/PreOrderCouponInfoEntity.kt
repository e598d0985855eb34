/*
 * Wraps a pre-order's coupon summary, including an optional nested PreOrderCouponEntity, and
 * parcels it the same way: a 0/1 marker before each nullable Int or nested object, strings written
 * directly, and the constructor reading in write order. The nested coupon is written inline, so
 * its layout is part of this one. The helper methods choose where the reported coupon id and type
 * come from. When couponUseType is 1, the suggest fields are used; otherwise the nested coupon's
 * selection is used.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

data class PreOrderCouponInfoEntity(
    val coupon_count:Int?,
    val not_use_discount:Int?,
    val coupon_desc:String?,
    val noUseCouponText:String?,
    val coupon : PreOrderCouponEntity?,
    //优惠券计算方式 1 通过代金券为有效的订单金额（建议方案）
    val couponUseType:Int?,
    //通过代金券为有效的订单金额 展示价格描述
    val bestPriceText:String?,
    //通过代金券为有效计算方案 优惠相关的id
    val suggestCouponId:String?,
    //通过代金券为有效计算方案 优惠类型
    val suggestCouponType:String?,
    //优惠类型 2：神券
    val superCouponType:Int?,
    //神券礼包ID
    val selectedCouponPackageId:Int?
): Parcelable {
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()==0) null else PreOrderCouponEntity.CREATOR.createFromParcel(parcel),
        if(parcel.readInt()==0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(coupon_count== null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(coupon_count!!)
        }

        if(not_use_discount== null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(not_use_discount!!)
        }

        parcel.writeString(coupon_desc)
        parcel.writeString(noUseCouponText)
        if(coupon== null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // Passes flags through, and the reader relies on PreOrderCouponEntity consuming
            // exactly the ints and strings written here.
            coupon!!.writeToParcel(parcel, flags)
        }

        if(couponUseType== null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(couponUseType!!)
        }

        parcel.writeString(bestPriceText)
        parcel.writeString(suggestCouponId)
        parcel.writeString(suggestCouponType)
        if(superCouponType== null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(superCouponType!!)
        }
        if(selectedCouponPackageId== null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(selectedCouponPackageId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    //返回是否是代金券建议
    fun isSuggestCoupon():Boolean{
        // A null couponUseType counts as not suggested, so the getters fall back to the nested
        // coupon.
        return couponUseType == 1
    }
    //获取最有优惠券id
    fun getCouponId():String?{
        // If couponUseType is 1, suggestCouponId is returned as-is. Otherwise a selected_coupon_id
        // of 42 becomes "42", and a missing coupon or id gives null.
        return if(isSuggestCoupon()) suggestCouponId else coupon?.selected_coupon_id?.toString()
    }
    //获取最有优惠券类型
    fun getCouponTypeName():String?{
        // Uses the same switch as getCouponId, so the id and the type always come from the same
        // source.
        return if(isSuggestCoupon()) suggestCouponType else coupon?.selected_coupon_type
    }

    //是否是神券
    fun isDeityPackCoupon():Boolean{
        // A superCouponType that is null or any value other than 2 gives false.
        return superCouponType == 2
    }


    companion object CREATOR : Parcelable.Creator<PreOrderCouponInfoEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderCouponInfoEntity {
            return PreOrderCouponInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderCouponInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
