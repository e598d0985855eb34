package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A tag of a fan deals goods: its text and its type ("SELL", "REPURCHASE", "MONTH_SALE",
 * "FLASH_DELIVERY", ...). Selling and repurchase tags are drawn strong; a flash delivery tag
 * gets its icon.
 */
data class FanDealsGoodsTagBean(
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("type")
    val type: String?,
) : Parcelable {

    val isFlashDelivery: Boolean
        get() = type == TYPE_FLASH_DELIVERY

    val isStrong: Boolean
        get() = type == TYPE_SELL || type == TYPE_REPURCHASE

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val TYPE_SELL = "SELL"
        private const val TYPE_REPURCHASE = "REPURCHASE"
        private const val TYPE_FLASH_DELIVERY = "FLASH_DELIVERY"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FanDealsGoodsTagBean> {
            override fun createFromParcel(parcel: Parcel): FanDealsGoodsTagBean {
                return FanDealsGoodsTagBean(parcel)
            }

            override fun newArray(size: Int): Array<FanDealsGoodsTagBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
