package ca.jalvabex.android.web_frame

/**
 * The app's switch for the hybrid resource cache (JS and CSS of the app's own pages kept on disk).
 */
interface IWebResourceCacheConfig {
    fun isOpenResourceCache(): Boolean
}
