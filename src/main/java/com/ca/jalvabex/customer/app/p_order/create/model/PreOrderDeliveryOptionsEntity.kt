/*
 * Describes one delivery option entry, with its text fields and a nullable list of option items,
 * and moves it between components as an Android Parcel. The Parcel constructor and writeToParcel
 * must keep the same field order: the five strings as declared, then a 0/1 presence flag for
 * options, then its size and each item. Reordering either side alone misaligns every later read.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryOptionsEntity

/**
 * 配送选项条目
 */
data class PreOrderDeliveryOptionsEntity(
    val title: String?,
    val value: String?,
    val desc: String?,
    val delivery_notes: String?, // 配送文本
    val amountPrompt: String?,
    val options: List<OrderDeliveryOptionsEntity.DeliveryOptionItem>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PreOrderDeliveryOptionsEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderDeliveryOptionsEntity {
            return PreOrderDeliveryOptionsEntity(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderDeliveryOptionsEntity?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // A flag of 1 is followed by the count, so the sequence 1, 2, item, item rebuilds a
            // two-element list.
            val size = parcel.readInt()
            val arrayList = ArrayList<OrderDeliveryOptionsEntity.DeliveryOptionItem>(size)
            for (i in 0 until size) {
                arrayList.add(parcel.readParcelable(PreOrderDeliveryOptionsEntity::class.java.classLoader))
            }
            arrayList
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(desc)
        parcel.writeString(delivery_notes)
        parcel.writeString(amountPrompt)
        // The local copy lets Kotlin smart-cast options to non-null in the else branch.
        val options = options
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (option in options) {
                parcel.writeParcelable(option, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
