/*
 * Describes one promotion line of the cart discount details, mapped from JSON by Gson and parceled
 * as four nullable strings. CartDiscountInfoVO writes it inline for each non-null list entry, so
 * its write order and read order must stay in step.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *  des:单品折扣条目
 */
data class CartDiscountItemVO(
    /**
     * 促销活动类型
     */
    @field:SerializedName("type") val type: String? = null,
    /**
     * 促销活动名称
     */
    @field:SerializedName("name") val name: String? = null,
    /**
     * 促销金额
     */
    @field:SerializedName("amount") val amount: String? = null,
    /**
     * 标签文字
     */
    @field:SerializedName("tagText") val tagText: String? = null
) : Serializable,Parcelable {
    /**
     * Reads the four strings in the order writeToParcel writes them. A null written by writeString
     * reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(amount)
        parcel.writeString(tagText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CartDiscountInfoVO calls createFromParcel directly while reading its list, so any layout
     * change here also changes what that reader consumes.
     */
    companion object CREATOR : Parcelable.Creator<CartDiscountItemVO> {
        override fun createFromParcel(parcel: Parcel): CartDiscountItemVO {
            return CartDiscountItemVO(parcel)
        }

        override fun newArray(size: Int): Array<CartDiscountItemVO?> {
            return arrayOfNulls(size)
        }
    }

}
