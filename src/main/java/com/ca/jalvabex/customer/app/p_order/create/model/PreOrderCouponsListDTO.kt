/*
 * Holds one coupon entry of a pre-order package: a percentage or a fixed amount, a count and rule
 * texts. It is flattened into a Parcel field by field, and CREATOR reads the fields back in the
 * same order that writeToParcel writes them.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

data class PreOrderCouponsListDTO(
    val percent: String?,
    val quantity: Int?,
    val fixed: String?,
    val rules: List<String>?
) : Parcelable {
    /**
     * A null or non-numeric percent counts as 0.0, so "12.5" gives true, while "abc" or "0" gives
     * false and displayPrice falls back to fixed.
     */
    val isPercent : Boolean get() = percent?.toDoubleOrNull()?:0.0 > 0

    val displayPrice get() = if (isPercent) percent.toString() else fixed

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(percent)
        // A leading 0 or 1 marks whether an Int follows, because writeInt cannot carry null:
        // quantity 3 is written as 1 then 3, and null as a single 0.
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(fixed)
        parcel.writeStringList(rules)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreOrderCouponsListDTO>  = object : Parcelable.Creator<PreOrderCouponsListDTO> {
            override fun createFromParcel(parcel: Parcel) = PreOrderCouponsListDTO(
                percent = parcel.readString(),
                quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                fixed = parcel.readString(),
                rules = parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<PreOrderCouponsListDTO?> = arrayOfNulls(size)
        }
    }
}
