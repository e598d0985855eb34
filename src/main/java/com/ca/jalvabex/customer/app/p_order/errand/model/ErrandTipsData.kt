/*
 * Holds an amount, display text and a nullable selection flag, and lets the value pass through an
 * Android Parcel, with createFromParcel reading fields in the same order writeToParcel writes
 * them.
 */
package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcel
import android.os.Parcelable

data class ErrandTipsData (
    val amount: String?,
    val displayText: String?,
    val isSelected: Boolean?
) : Parcelable{

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrandTipsData>{
            override fun createFromParcel(parcel: Parcel): ErrandTipsData {
                // The two strings are read first, then the presence int: 0 gives a null isSelected
                // and no further read, otherwise the next int maps nonzero to true, so 1,0 becomes
                // false.
                return ErrandTipsData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it!=0 }?.let { parcel.readInt()!=0 }
                )

            }

            override fun newArray(size: Int): Array<ErrandTipsData?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(amount)
            writeString(displayText)
            // presence flag, followed by the value only when present
            writeInt(isSelected?.let { 1 } ?: 0)
            isSelected?.let { writeInt(if (it) 1 else 0) }

        }

    }
}
