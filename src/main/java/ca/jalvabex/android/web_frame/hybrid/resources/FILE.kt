package ca.jalvabex.android.web_frame.hybrid.resources

/**
 * The resource types the resource cache serves: file suffix and MIME type.
 */
enum class FILE(val value: String, val mineType: String) {
    JS(".js", "application/javascript"),
    CSS(".css", "text/css")
}
