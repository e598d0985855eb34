/*
 * Holds one receipt record's display fields as nullable strings and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the five fields in declaration order, the
 * Parcel constructor reads them back in that same order, and CREATOR builds instances from a
 * Parcel.
 */
package com.ca.jalvabex.customer.app.recepipt.bean

import android.os.Parcel
import android.os.Parcelable

data class ReceiptsRecordBean (
    var receiptTime: String? = null,
    var receiptCount: String? = null,
    var email: String? = null,
    var status: String? = null,
    var statusColor: String? = null
) : Parcelable {
    // Reads the five strings in the order writeToParcel writes them.
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * Changing the order here without also changing the Parcel constructor would put values into
     * the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(receiptTime)
        writeString(receiptCount)
        writeString(email)
        writeString(status)
        writeString(statusColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptsRecordBean> = object : Parcelable.Creator<ReceiptsRecordBean> {
            override fun createFromParcel(source: Parcel): ReceiptsRecordBean = ReceiptsRecordBean(source)
            override fun newArray(size: Int): Array<ReceiptsRecordBean?> = arrayOfNulls(size)
        }
    }
}
