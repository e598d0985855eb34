package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One picture of a home, flow or market banner. A tap opens the goods ([goodsId]), the landing page
 * of the activity ([activityId]) or [link]; a third-party (DCM) ad brings its own links in
 * [mapUrl], or the report and trace links in [reportUrl] and [traceLink].
 */
data class BannerItemBean(
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("goodsId")
    val goodsId: String?,
    @SerializedName("activityId")
    val activityId: String?,
    @SerializedName("reportUrl")
    val reportUrl: String?,
    @SerializedName("traceLink")
    val traceLink: String?,
    @SerializedName("mapUrl")
    val mapUrl: DcmThirdAdsModel?,
    @SerializedName("itemTracking")
    val itemTracking: HomeEntranceItemTrackingBean?,
) : Parcelable {

    /**
     * Reads the seven strings, then each nested bean behind its 0/1 marker, the order
     * writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else DcmThirdAdsModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else HomeEntranceItemTrackingBean.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(photo)
        dest.writeString(link)
        dest.writeString(type)
        dest.writeString(goodsId)
        dest.writeString(activityId)
        dest.writeString(reportUrl)
        dest.writeString(traceLink)
        if (mapUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mapUrl.writeToParcel(dest, flags)
        }
        if (itemTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemTracking.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerItemBean> {
            override fun createFromParcel(parcel: Parcel): BannerItemBean {
                return BannerItemBean(parcel)
            }

            override fun newArray(size: Int): Array<BannerItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
