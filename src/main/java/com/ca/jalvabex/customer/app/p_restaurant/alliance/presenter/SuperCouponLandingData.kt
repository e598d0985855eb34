/*
 * Carries the super coupon list and its total for the landing page, with hand-written Parcelable
 * code whose writer and private constructor must agree on field order and null flags;
 * getCouponsNum reads a null total as zero.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.coupon.Coupon

data class SuperCouponLandingData(
    val couponList: List<Coupon?>?,
    val total: Int?
) : Parcelable {

    /**
     * Each nullable field is preceded by an int flag, 0 for null and 1 for present; for couponList
     * = [a, b] and total = 5 the parcel holds 1, 2, a, b, 1, 5.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<Coupon?>(size).apply {
                for (i in 0 until size) {
                    // A null element written by writeParcelable reads back as null, which is why
                    // the list holds Coupon?.
                    add(parcel.readParcelable(SuperCouponLandingData::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    fun getCouponsNum() = total ?: 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (couponList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(couponList.size)
            couponList.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SuperCouponLandingData> {
        override fun createFromParcel(parcel: Parcel): SuperCouponLandingData {
            return SuperCouponLandingData(parcel)
        }

        override fun newArray(size: Int): Array<SuperCouponLandingData?> {
            return arrayOfNulls(size)
        }
    }
}
