/*
 * Models a goods discount entry whose itemList holds further discount entries of the same type, so
 * a discount can nest sub-discounts to any depth, and writes it to an Android Parcel. Both
 * serialization sides handle six strings in declaration order, including the deprecated ones, then
 * a presence flag, a count and each child, recursing through the same code.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 商品打折
 */
data class PreOrderGoodsDiscountEntity(
    val desc: String?,
    @Deprecated("废弃不用")
    val exclusive: String?,
    var title: String?,
    var amount: String?,
    @Deprecated("废弃不用")
    var icon: String?,
    val discountHtmlDesc: String?,
    val itemList: List<PreOrderGoodsDiscountEntity>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PreOrderGoodsDiscountEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderGoodsDiscountEntity {
            return PreOrderGoodsDiscountEntity(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderGoodsDiscountEntity?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val arrayList = ArrayList<PreOrderGoodsDiscountEntity>(size)
            for (i in 0 until size) {
                // Children are read through CREATOR directly, matching writeToParcel, which writes
                // them inline without a class name.
                arrayList.add(CREATOR.createFromParcel(parcel))
            }
            arrayList
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(exclusive)
        parcel.writeString(title)
        parcel.writeString(amount)
        parcel.writeString(icon)
        parcel.writeString(discountHtmlDesc)
        val itemList = itemList
        if (itemList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemList.size)
            for (item in itemList) {
                // Example: one child with no children of its own gives six strings, 1, 1, then the
                // child's six strings and 0.
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
