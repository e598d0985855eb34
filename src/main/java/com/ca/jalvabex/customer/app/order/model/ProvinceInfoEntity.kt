/*
 * Holds a province-level label, an amount kept as a string and an optional prompt hint. They are
 * parcelled in the order label, amount, hint, and the private constructor must read them in that
 * same order.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.common.PromptTipEntity

data class ProvinceInfoEntity(
    val label: String?,
    val amount: String?,
    val hint: PromptTipEntity?,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ProvinceInfoEntity::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        // amount stays a string through the parcel, so no number formatting or parsing happens
        // here.
        parcel.writeString(amount)
        parcel.writeParcelable(hint, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProvinceInfoEntity> {
            override fun createFromParcel(parcel: Parcel): ProvinceInfoEntity {
                return ProvinceInfoEntity(parcel)
            }

            override fun newArray(size: Int): Array<ProvinceInfoEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
