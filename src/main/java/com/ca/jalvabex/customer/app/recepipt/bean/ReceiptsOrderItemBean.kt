/*
 * Parcelable order row holding four nullable strings. writeToParcel and the Parcel constructor
 * must keep the same field order, orderSn, restaurantName, createOrderTime, orderPrice, because
 * the strings are read back by position.
 */
package com.ca.jalvabex.customer.app.recepipt.bean

import android.os.Parcel
import android.os.Parcelable

data class ReceiptsOrderItemBean(
    var orderSn: String?,
    var restaurantName: String?,
    var createOrderTime: String?,
    var orderPrice: String?
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; a null written for any field
     * comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderSn)
        writeString(restaurantName)
        writeString(createOrderTime)
        writeString(orderPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptsOrderItemBean> = object : Parcelable.Creator<ReceiptsOrderItemBean> {
            override fun createFromParcel(source: Parcel): ReceiptsOrderItemBean =
                ReceiptsOrderItemBean(source)

            override fun newArray(size: Int): Array<ReceiptsOrderItemBean?> = arrayOfNulls(size)
        }
    }
}
