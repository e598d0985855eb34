package ca.jalvabex.android.tracker.meta

import com.google.gson.annotations.SerializedName

/**
 * One tracked event, as stored in the tracker database and uploaded. [id] is the database row and
 * is not sent.
 */
class TrackerEvent(
    @SerializedName("event")
    var eventKey: String,
    @SerializedName("params")
    var data: Map<String, Any?>? = null,
    @SerializedName("timestamp")
    var timestamp: Long = System.currentTimeMillis()
) {
    @Transient
    var id: Long = 0

    @SerializedName("user")
    var user: Map<String, String>? = null

    @SerializedName("extra")
    var extra: Map<String, String>? = null

    @SerializedName("channel")
    var channel: String? = null
}
