/*
 * Immutable section header holding a required title and an optional description, passed through a
 * Parcel.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

import android.os.Parcel
import android.os.Parcelable

data class VoucherOrderTitleBean(
    val title: String,
    val desc: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherOrderTitleBean> {
        override fun createFromParcel(parcel: Parcel): VoucherOrderTitleBean {
            return VoucherOrderTitleBean(parcel)
        }

        override fun newArray(size: Int): Array<VoucherOrderTitleBean?> {
            return arrayOfNulls(size)
        }
    }
}
