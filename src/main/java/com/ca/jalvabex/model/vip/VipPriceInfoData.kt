package com.ca.jalvabex.model.vip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The membership offered with an order: its configuration, the plans, what renewing costs, a
 * description and the amount it saves on this order.
 */
data class VipPriceInfoData(
    @SerializedName("configId")
    val configId: String?,
    @SerializedName("vipConfigPrices")
    val vipConfigPrices: List<VipPriceData>?,
    @SerializedName("renewalDescription")
    val renewalDescription: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("discountAmount")
    val discountAmount: String?,
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; the plan list is written typed, so
     * a null list comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(VipPriceData.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(configId)
        dest.writeTypedList(vipConfigPrices)
        dest.writeString(renewalDescription)
        dest.writeString(description)
        dest.writeString(discountAmount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipPriceInfoData> {
            override fun createFromParcel(parcel: Parcel): VipPriceInfoData = VipPriceInfoData(parcel)

            override fun newArray(size: Int): Array<VipPriceInfoData?> = arrayOfNulls(size)
        }
    }
}
