/*
 * Parcelable wrapper around a nullable list of receipt records. The parcel layout is a presence
 * flag (0 for null, 1 otherwise), then the list size, then each record written by its own
 * writeToParcel. The constructor reads those fields back in the same order. For example, a
 * two-item list writes 1, 2, record, record.
 */
package com.ca.jalvabex.customer.app.recepipt.bean

import android.os.Parcel
import android.os.Parcelable

data class InvoiceDownloadRecordInfo(var invoiceDownloadRecordInfo: List<ReceiptsRecordBean>?):
    Parcelable {
    // null marker, then size and items
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null
        else List(source.readInt()) { ReceiptsRecordBean.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val list = invoiceDownloadRecordInfo
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            // Each record must be read back through ReceiptsRecordBean.CREATOR so the read order
            // matches this write order.
            list.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceDownloadRecordInfo> = object :
            Parcelable.Creator<InvoiceDownloadRecordInfo> {
            override fun createFromParcel(source: Parcel): InvoiceDownloadRecordInfo =
                InvoiceDownloadRecordInfo(source)

            override fun newArray(size: Int): Array<InvoiceDownloadRecordInfo?> = arrayOfNulls(size)
        }
    }
}
