package ca.jalvabex.android.push.bean

import org.json.JSONObject

/**
 * A push message: its JPush message id, the notification it was shown as (0 when none), title,
 * content and the extras JSON the server sent with it. [url] is the extras' "url", the link the
 * message opens.
 */
class JPushNotifyMessage(
    var msgId: String? = null,
    var notificationId: Int = 0,
    var title: String? = null,
    var content: String? = null,
    var extras: String? = null
) {
    val url: String
        get() = try {
            if (extras.isNullOrBlank()) "" else JSONObject(extras!!).optString(KEY_URL)
        } catch (e: Exception) {
            ""
        }

    companion object {
        const val KEY_URL = "url"
    }
}
