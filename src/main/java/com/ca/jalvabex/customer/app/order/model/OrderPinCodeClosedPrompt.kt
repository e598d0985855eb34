/*
 * Holds the texts of the prompt for the closed pin code state and carries them through an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same four-string order, because
 * the fields are read back by position alone.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.common.ktx.getFTHtmlFormatValue

data class OrderPinCodeClosedPrompt(
    val title: String?,
    val subTitle: String?,
    val promptTitle: String,
    private val promptContents: String?
) : Parcelable {

    /**
     * This is recomputed through getFTHtmlFormatValue on every read rather than stored, so the raw
     * promptContents stays the only form that is parcelled.
     */
    val promptContentHtml: CharSequence
        get() = promptContents.getFTHtmlFormatValue()

    /**
     * promptTitle is the third string and is asserted non-null; this holds because writeToParcel
     * always writes it from a non-null String.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(promptTitle)
        parcel.writeString(promptContents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPinCodeClosedPrompt> {
        override fun createFromParcel(parcel: Parcel): OrderPinCodeClosedPrompt {
            return OrderPinCodeClosedPrompt(parcel)
        }

        override fun newArray(size: Int): Array<OrderPinCodeClosedPrompt?> {
            return arrayOfNulls(size)
        }
    }

}
