/*
 * Carries one metric report (name, type, unique-visitor flag and string tags) that Gson serializes
 * under the annotated keys and that can travel between Android components as a Parcelable. The
 * nullable backing fields are what get serialized and parceled, while the public getters add
 * defaults and the device tag.
 */
package com.ca.jalvabex.domain.common.request

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.common.utils.Utils

import com.google.gson.annotations.SerializedName

/**
 * Grafana 指标上报请求体 v2
 */
data class ReportGrafanaMetricRequest2(
    @SerializedName("name")
    private val _name: String?,
    @SerializedName("type")
    private val _type: String?,
    @SerializedName("recordUv")
    private val _recordUv: Boolean?,
    @SerializedName("tags")
    private val _tags: Map<String, String?> = emptyMap(),
) : Parcelable {
    val name: String
        get() = _name.orEmpty()
    /**
     * A null or empty type falls back to "counter".
     */
    val type: String
        get() = _type?.takeIf { it.isNotEmpty() } ?: "counter"
    val recordUv: Boolean
        get() = _recordUv ?: false
    /**
     * Each read builds a fresh copy with "deviceType" set, replacing any caller value under that
     * key; _tags itself is not modified.
     */
    val tagMap: Map<String, String?>
        get() = _tags.toMutableMap().apply {
            this["deviceType"] = Utils.getFtDeviceType()
        }

    /**
     * Reads fields in the order writeToParcel writes them; tag values read back as null become
     * empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        (0 until parcel.readInt()).associate { parcel.readString().orEmpty() to parcel.readString().orEmpty() },
    ) {}

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_name)
        dest.writeString(_type)
        // presence marker, written only when a value follows
        _recordUv?.let { dest.writeInt(1) }
        // Encoding of _recordUv: true writes 1,1, false writes 1,0 and null writes a single 0,
        // which the parcel constructor turns back into null.
        dest.writeInt(_recordUv?.let { if (it) 1 else 0 } ?: 0)
        dest.writeInt(_tags.size)
        _tags.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportGrafanaMetricRequest2> {
            override fun createFromParcel(parcel: Parcel): ReportGrafanaMetricRequest2 {
                return ReportGrafanaMetricRequest2(parcel)
            }

            override fun newArray(size: Int): Array<ReportGrafanaMetricRequest2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
