/*
 * Parcelable holder for five nullable strings of a swelled super coupon: currency, fixed amount,
 * rule text, expiry time and subsidy description. The Parcel constructor reads them in the exact
 * order writeToParcel writes them, so changing one order without the other misassigns the fields.
 */
package com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity

import android.os.Parcel
import android.os.Parcelable

//膨胀的需求
class SuperCouponSwelledData(val currency: String?, val fixed: String?, val ruleString: String?,
                             val expiredTime: String?, val subsidyAmountDesc: String?) :
    Parcelable {

    /**
     * Each readString may return null, which matches the nullable properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(fixed)
        parcel.writeString(ruleString)
        parcel.writeString(expiredTime)
        parcel.writeString(subsidyAmountDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperCouponSwelledData> {
        override fun createFromParcel(parcel: Parcel): SuperCouponSwelledData {
            return SuperCouponSwelledData(parcel)
        }

        override fun newArray(size: Int): Array<SuperCouponSwelledData?> {
            return arrayOfNulls(size)
        }
    }
}
