/*
 * Parcelable page of order items with a nullable hasNext flag. Each field is written as a presence
 * int followed by its value. The list writes its size and then each item. The boolean is stored as
 * 1 or 0. The Parcel constructor must read these back in exactly this sequence, so both sides
 * change together.
 */
package com.ca.jalvabex.customer.app.recepipt.bean

import android.os.Parcel
import android.os.Parcelable

data class ReceiptsOrderBean(
    val orderList: List<ReceiptsOrderItemBean>?,
    var hasNext: Boolean?
) : Parcelable {
    // each field is preceded by a null marker
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null
        else List(source.readInt()) { ReceiptsOrderItemBean.CREATOR.createFromParcel(source) },
        if (source.readInt() == 0) null else source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val list = orderList
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        }
        // Copied to a local so the null check and the value written refer to the same read.
        val next = hasNext
        if (next == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, hasNext = true writes 1, 1, while null writes only 0.
            writeInt((if (next) 1 else 0))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptsOrderBean> = object : Parcelable.Creator<ReceiptsOrderBean> {
            override fun createFromParcel(source: Parcel): ReceiptsOrderBean = ReceiptsOrderBean(source)
            override fun newArray(size: Int): Array<ReceiptsOrderBean?> = arrayOfNulls(size)
        }
    }
}
