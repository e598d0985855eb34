package com.ca.jalvabex.model.vip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One membership plan offered with an order: its type, price and price tip, and whether it is
 * selected.
 */
data class VipPriceData(
    @SerializedName("primeType")
    val primeType: String?,
    @SerializedName("primePrice")
    val primePrice: String?,
    @SerializedName("priceTip")
    val priceTip: String?,
    @SerializedName("isSelected")
    val isSelected: Boolean?,
) : Parcelable {

    /**
     * Reads the strings, then isSelected behind its 0/1 marker, the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(primeType)
        dest.writeString(primePrice)
        dest.writeString(priceTip)
        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipPriceData> {
            override fun createFromParcel(parcel: Parcel): VipPriceData = VipPriceData(parcel)

            override fun newArray(size: Int): Array<VipPriceData?> = arrayOfNulls(size)
        }
    }
}
