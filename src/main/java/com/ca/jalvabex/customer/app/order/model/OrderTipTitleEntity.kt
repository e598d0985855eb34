/*
 * Holds the text, sub-text and optional prompt hint for the tip section's title. It writes them to
 * a Parcel in that order, and the private constructor reads them back in the same order.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.common.PromptTipEntity

data class OrderTipTitleEntity(
    val text: String?,
    val subText: String?,
    val hint: PromptTipEntity?,
): Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(OrderTipTitleEntity::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(subText)
        // writeParcelable also records the hint's class, or a null marker, so readParcelable can
        // rebuild it or return null.
        parcel.writeParcelable(hint, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderTipTitleEntity> {
            override fun createFromParcel(parcel: Parcel): OrderTipTitleEntity {
                return OrderTipTitleEntity(parcel)
            }

            override fun newArray(size: Int): Array<OrderTipTitleEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
