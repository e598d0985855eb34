/*
 * Holds the pre-order's chosen coupon and its flags and carries them through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must change together. Each nullable Int or Boolean is written as a
 * 0/1 presence marker, followed by its value only when present. Strings go through writeString
 * directly.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

data class PreOrderCouponEntity(
    val selected_coupon_id:Int?,
    val selected_coupon_type:String?,
    val selected_coupon_price:String?,
    val selected_coupon_desc:String?,
    val coupon_is_auto_set:Boolean?,
    val reach_uplimit:String?,
    val needPurchaseCouponPackage:Boolean?,
    val needPurchaseMembership:Boolean?
):Parcelable{

    /**
     * Each marker read decides whether a value int follows. For example, marker 1 then 0 gives
     * coupon_is_auto_set = false, while marker 0 gives null and consumes nothing more.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()==0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()==0) null else parcel.readInt()!=0,
        parcel.readString(),
        if(parcel.readInt()==0) null else parcel.readInt()!=0,
        if(parcel.readInt()==0) null else parcel.readInt()!=0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(selected_coupon_id== null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(selected_coupon_id!!)
        }

        parcel.writeString(selected_coupon_type)
        parcel.writeString(selected_coupon_price)
        parcel.writeString(selected_coupon_desc)
        if(coupon_is_auto_set== null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // True is stored as 1 and false as 0, and the constructor maps any nonzero value back
            // to true.
            parcel.writeInt(if(coupon_is_auto_set!!) 1 else 0)
        }

        parcel.writeString(reach_uplimit)

        if(needPurchaseCouponPackage== null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(needPurchaseCouponPackage!!) 1 else 0)
        }

        if(needPurchaseMembership== null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(needPurchaseMembership!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
      return 0
    }


    /**
     * Used by the platform, and by PreOrderCouponInfoEntity for its nested coupon, to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<PreOrderCouponEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderCouponEntity {
            return PreOrderCouponEntity(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderCouponEntity?> {
            return arrayOfNulls(size)
        }
    }
}
