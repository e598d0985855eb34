package ca.jalvabex.android.tracker.meta

import com.google.gson.annotations.SerializedName

/**
 * Reply body of the tracker and Grafana report endpoints.
 */
class TrackerTransportResponse {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null
}
