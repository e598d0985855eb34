package ca.jalvabex.android.web_frame.hybrid.bridge

import android.webkit.JavascriptInterface
import ca.jalvabex.android.hybrid.core.PluginHandleInterface

/**
 * Added to the page as window.[BRIDGE_NAME]; the page calls postMessage(uri) to run a plugin.
 * The platform posts each run to the main thread.
 */
class HybridJsBridge(private val platform: PluginHandleInterface) {

    @JavascriptInterface
    fun postMessage(uri: String?) {
        if (uri.isNullOrBlank()) {
            return
        }
        platform.asyncInvokeMessage(uri)
    }

    companion object {
        const val BRIDGE_NAME = "JalvabexHybrid"
    }
}
