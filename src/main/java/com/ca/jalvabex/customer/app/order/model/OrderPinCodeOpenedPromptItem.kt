/*
 * One entry of the opened pin code prompt, with a title, an image string and content, parcelled as
 * three strings in a fixed order.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.common.ktx.getFTHtmlFormatValue

data class OrderPinCodeOpenedPromptItem(
    val title: String?,
    val image: String?,
    private val content: String?
) : Parcelable {

    /**
     * content is private; this getter runs getFTHtmlFormatValue on it again on every access
     * instead of caching the result.
     */
    val htmlContent: CharSequence
        get() = content.getFTHtmlFormatValue()


    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order must match the Parcel constructor, because the strings are read back by position
     * only.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPinCodeOpenedPromptItem> {
        override fun createFromParcel(parcel: Parcel): OrderPinCodeOpenedPromptItem {
            return OrderPinCodeOpenedPromptItem(parcel)
        }

        override fun newArray(size: Int): Array<OrderPinCodeOpenedPromptItem?> {
            return arrayOfNulls(size)
        }
    }

}
