package ca.jalvabex.android.web_frame

import android.app.Application
import android.util.Log

/**
 * Process-wide set-up of the hybrid web frame, done once at start by init.
 */
object HybridWebManager {

    private const val TAG = "HybridWeb"

    lateinit var application: Application
        private set

    private var debug: Boolean = false

    private var webResourceCacheConfig: IWebResourceCacheConfig? = null

    @JvmStatic
    @JvmOverloads
    fun init(
        application: Application,
        debug: Boolean,
        webResourceCacheConfig: IWebResourceCacheConfig? = null
    ) {
        this.application = application
        this.debug = debug
        this.webResourceCacheConfig = webResourceCacheConfig
    }

    @JvmStatic
    fun isDebug(): Boolean = debug

    /**
     * Off until init is given a config that turns it on.
     */
    @JvmStatic
    fun isOpenResourceCache(): Boolean = webResourceCacheConfig?.isOpenResourceCache() ?: false

    @JvmStatic
    fun printLog(message: String) {
        if (debug) {
            Log.d(TAG, message)
        }
    }
}
