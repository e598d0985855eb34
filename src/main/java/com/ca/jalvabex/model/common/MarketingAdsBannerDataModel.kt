package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.google.gson.annotations.SerializedName

/**
 * 营销广告位返回数据: the ad banners of one placement.
 */
data class MarketingAdsBannerDataModel(
    //广告位id; list rows that hold a banner use it as their id
    @SerializedName("id") val id: String? = null,
    @SerializedName("adwareBannerList") val adwareBannerList: MutableList<MarketingAdsBannerModel>? = null
) : Parcelable {

    /**
     * The id, then a presence int (0 for null) and the list, so a null list comes back null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (adwareBannerList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeTypedList(adwareBannerList)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketingAdsBannerDataModel> {
        override fun createFromParcel(parcel: Parcel): MarketingAdsBannerDataModel {
            val id = parcel.readString()
            val list = if (parcel.readInt() == 0) null
            else ArrayList<MarketingAdsBannerModel>().also { parcel.readTypedList(it, MarketingAdsBannerModel.CREATOR) }
            return MarketingAdsBannerDataModel(id, list)
        }

        override fun newArray(size: Int): Array<MarketingAdsBannerDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
