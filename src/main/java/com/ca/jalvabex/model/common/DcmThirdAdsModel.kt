package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Links of a third-party (DCM) ad placed in a banner or pop view: [reportLink] and [traceLink] are
 * requested when the ad is shown, [clickLink] is opened when it is tapped.
 */
data class DcmThirdAdsModel(
    @SerializedName("reportLink")
    val reportLink: String?,
    @SerializedName("traceLink")
    val traceLink: String?,
    @SerializedName("clickLink")
    val clickLink: String? = null,
    /** Kind of ad link, reported with the view and click events. */
    @SerializedName("linkType")
    val linkType: String? = null,
    @SerializedName("adType")
    val adType: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in declaration order; [CREATOR] reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reportLink)
        dest.writeString(traceLink)
        dest.writeString(clickLink)
        dest.writeString(linkType)
        dest.writeString(adType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DcmThirdAdsModel> = object : Parcelable.Creator<DcmThirdAdsModel> {
            override fun createFromParcel(parcel: Parcel): DcmThirdAdsModel = DcmThirdAdsModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<DcmThirdAdsModel?> = arrayOfNulls(size)
        }
    }
}
