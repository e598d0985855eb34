package com.ca.jalvabex.domain.common.request

import android.os.Parcel
import android.os.Parcelable

class ReportGrafanaMetricRequest @JvmOverloads constructor(
    val name: String?,
    val type: String = "counter",
    val deviceType: String? = null,
    val source: String? = null,
    // Sent as the metric's "value" tag (WMFragmentPresenter: the top tab bar's value).
    val value: String? = null
):Parcelable{
    companion object CREATOR : Parcelable.Creator<ReportGrafanaMetricRequest> {
        override fun createFromParcel(parcel: Parcel): ReportGrafanaMetricRequest {
            // Reads must follow the write order in writeToParcel: name, type, deviceType, source, value.
            // type is always written from a non-null String, so the !! holds for parcels written
            // by this class.
            return ReportGrafanaMetricRequest(parcel.readString(), parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ReportGrafanaMetricRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(deviceType)
        parcel.writeString(source)
        parcel.writeString(value)
    }
}
