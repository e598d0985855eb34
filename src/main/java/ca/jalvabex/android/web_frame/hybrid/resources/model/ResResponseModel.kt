package ca.jalvabex.android.web_frame.hybrid.resources.model

/**
 * A resource's bytes and response headers, and where they came from ("disk", "network").
 */
class ResResponseModel(
    val url: String,
    val header: Map<String, String>?,
    val resource: ByteArray,
    val source: String
)
