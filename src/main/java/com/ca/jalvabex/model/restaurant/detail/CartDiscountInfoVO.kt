/*
 * Holds the cart discount summary, which Gson maps from JSON by the SerializedName keys, and
 * passes it between Android components as a Parcelable. The strings are parceled in declaration
 * order, with the details list placed between savingsAmount and discountTotalTitle. The Parcel
 * constructor must mirror that order exactly. Each list item is parceled by CartDiscountItemVO's
 * own code.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartDiscountInfoVO(
    /**
     * 原价
     */
    @field:SerializedName("originPrice") val originPrice: String? = null,
    /**
     * 已省
     */
    @field:SerializedName("savingsTitle") val savingsTitle: String? = null,
    /**
     * 已省金额
     */
    @field:SerializedName("savingsAmount") val savingsAmount: String? = null,
    /**
     * 已省详情
     */
    @field:SerializedName("details") val details: List<CartDiscountItemVO?>? = null,
    /**
     * 总计title
     */
    @field:SerializedName("discountTotalTitle") val discountTotalTitle: String? = null,
    /**
     * 总计金额
     */
    @field:SerializedName("discountTotalAmount") val discountTotalAmount: String? = null,
    /**
     * 总计描述
     */
    @field:SerializedName("discountTotalDesc") val discountTotalDesc: String? = null
) : Serializable,Parcelable{
    /**
     * The arguments are evaluated top to bottom, so the reads follow the write order. Any mismatch
     * would shift every later string into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, size, then a presence flag per item
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // List(size) runs this block once per index, in order, so each item is read right
            // after its flag. For example, 1,2,0,1,<item> becomes [null, item].
            if (parcel.readInt() == 0) null else CartDiscountItemVO.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originPrice)
        parcel.writeString(savingsTitle)
        parcel.writeString(savingsAmount)
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the items so that the reader knows how many flags to consume.
            // An empty list writes 1,0 and reads back as an empty list, not null.
            parcel.writeInt(details.size)
            for (item in details) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The item's strings are written inline with no type marker, so the reader
                    // creates it through CartDiscountItemVO.CREATOR directly.
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // These three strings follow the list and match the last three reads in the constructor.
        parcel.writeString(discountTotalTitle)
        parcel.writeString(discountTotalAmount)
        parcel.writeString(discountTotalDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartDiscountInfoVO> {
        override fun createFromParcel(parcel: Parcel): CartDiscountInfoVO {
            return CartDiscountInfoVO(parcel)
        }

        override fun newArray(size: Int): Array<CartDiscountInfoVO?> {
            return arrayOfNulls(size)
        }
    }

}
