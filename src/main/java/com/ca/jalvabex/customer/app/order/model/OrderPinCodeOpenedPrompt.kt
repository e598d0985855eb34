/*
 * Holds the prompt shown when the pin code is opened: a nullable list of nullable items, plus a
 * title and a subtitle. The list goes first in the parcel and the two strings follow it; the
 * constructor reads them back in that order.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable

data class OrderPinCodeOpenedPrompt(
    val list: List<OrderPinCodeOpenedPromptItem?>?,
    val title: String?,
    val subTitle: String?
) : Parcelable {

    // The list is written as a presence flag, its size, then a presence flag before each item.
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            // The capacity is preset to the written size. Each slot reads its own flag, so null
            // items keep their positions.
            ArrayList<OrderPinCodeOpenedPromptItem?>(size).apply {
                repeat(size) {
                    add(
                        if (parcel.readInt() == 0) null
                        else OrderPinCodeOpenedPromptItem.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A list of [item, null] writes 1, 2, 1, the item's three strings, then 0. An empty list
        // writes 1 and 0 and comes back as an empty list rather than null.
        list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPinCodeOpenedPrompt> {
        override fun createFromParcel(parcel: Parcel): OrderPinCodeOpenedPrompt {
            return OrderPinCodeOpenedPrompt(parcel)
        }

        override fun newArray(size: Int): Array<OrderPinCodeOpenedPrompt?> {
            return arrayOfNulls(size)
        }
    }

}
