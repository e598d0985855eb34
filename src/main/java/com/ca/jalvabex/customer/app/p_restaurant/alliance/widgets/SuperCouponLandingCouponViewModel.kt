/*
 * Parcelable holder for the coupon list and total coupon count that the landing coupon view shows.
 * It is built directly or through buildModel, which applies a configuration lambda to a Builder
 * and passes that Builder to the secondary constructor. writeToParcel writes a null flag, the list
 * size, each coupon and then the total. Creator reads these back in the same order, so the two
 * methods must always change together.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.coupon.Coupon

class SuperCouponLandingCouponViewModel(
    val coupons: List<Coupon>?,
    val totalCouponsNum: Int
) : Parcelable {

    constructor(builder: Builder) : this(builder.coupons, builder.totalCouponsNum)

    class Builder {
        var coupons: List<Coupon>? = null
        var totalCouponsNum: Int = 0

        fun build() = SuperCouponLandingCouponViewModel(this)
    }

    companion object {
        /**
         * Builder defaults are a null list and a total of 0, so any field the lambda leaves unset
         * keeps that value.
         */
        fun buildModel(initialize: Builder.() -> Unit) = Builder().apply(initialize).build()

        @JvmField
        val CREATOR: Parcelable.Creator<SuperCouponLandingCouponViewModel> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (coupons == null) {
            // A flag of 0 marks a null list, so createFromParcel restores null rather than an
            // empty list.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coupons!!.size)
            for (coupon in coupons!!) {
                parcel.writeParcelable(coupon, flags)
            }
        }
        parcel.writeInt(totalCouponsNum)
    }

    class Creator : Parcelable.Creator<SuperCouponLandingCouponViewModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SuperCouponLandingCouponViewModel {
            // Reads in the same order as writeToParcel: with flag 1 and size 2, two parcelables
            // are read before the total.
            val coupons = if (parcel.readInt() == 0) null else mutableListOf<Coupon?>().apply {
                val couponsItemCount = parcel.readInt()
                for (i in 0 until couponsItemCount) {
                    add(parcel.readParcelable(SuperCouponLandingCouponViewModel::class.java.classLoader))
                }
            }
            // The total is read last because writeToParcel writes it after the list.
            return SuperCouponLandingCouponViewModel(coupons as List<Coupon>?, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SuperCouponLandingCouponViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
