/*
 * Carries a cancel-order prompt's title and content between Android components by writing both
 * strings to a Parcel and reading them back in the same order.
 */
package com.ca.jalvabex.android.orderservice.view.dialogs

import android.os.Parcel
import android.os.Parcelable

data class CancelOrderPromptData(
    val title:String,
    val content:String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<CancelOrderPromptData> {
        override fun createFromParcel(parcel: Parcel): CancelOrderPromptData {
            // Reads title before content, matching writeToParcel; a null string here throws.
            return CancelOrderPromptData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CancelOrderPromptData?> {
            return arrayOfNulls(size)
        }
    }
}
