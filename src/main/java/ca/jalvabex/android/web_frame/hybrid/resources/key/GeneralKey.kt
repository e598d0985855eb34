package ca.jalvabex.android.web_frame.hybrid.resources.key

/**
 * Gives the directory a resource URL is cached in.
 */
interface GeneralKey {
    fun createKey(url: String): String
}
