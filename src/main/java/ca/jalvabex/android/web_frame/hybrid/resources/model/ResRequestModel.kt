package ca.jalvabex.android.web_frame.hybrid.resources.model

/**
 * A resource the page asked for: its URL and the request headers.
 */
data class ResRequestModel(
    val url: String,
    val header: Map<String, String>? = null
)
