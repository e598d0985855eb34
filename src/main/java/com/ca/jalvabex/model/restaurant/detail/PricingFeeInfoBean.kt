/*
 * Carries a fee title plus the title and body of its alert, and passes them between Android
 * components as a Parcelable.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 费用信息 bean 类
 *
 */
data class PricingFeeInfoBean(
    val title: String? = null,
    val alertTitle: String? = null,
    val alertContent: String? = null,
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; changing only one order
     * would swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(alertTitle)
        parcel.writeString(alertContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PricingFeeInfoBean> {
        override fun createFromParcel(parcel: Parcel): PricingFeeInfoBean {
            return PricingFeeInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<PricingFeeInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
