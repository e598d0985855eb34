package ca.jalvabex.android.web_frame.instrumentation

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.WebView
import ca.jalvabex.android.hybrid.core.HybridPlatformManager
import ca.jalvabex.android.hybrid.core.window.WindowDelegate
import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.HBWebRequestManager
import ca.jalvabex.android.web_frame.hybrid.bridge.HybridJsBridge
import ca.jalvabex.android.web_frame.hybrid.bridge.WebContainerDelegate
import ca.jalvabex.android.web_frame.hybrid.bridge.WebEngineContainer
import ca.jalvabex.android.web_frame.hybrid.bridge.WebMsgParser

/**
 * Joins a hybrid page (activity, dialog) to the hybrid core: the page's WebView gets the JS
 * bridge, plugins run against the page's window, and the page's results, intents and end reach
 * the plugins.
 */
abstract class HybridCoreInstrumentation {

    private val webRequestManager = HBWebRequestManager()

    /**
     * Set by attachWebView; null before and after the page's end.
     */
    var platformManager: HybridPlatformManager<WebView>? = null
        private set

    /**
     * The Android component plugins act on.
     */
    abstract fun getWindowDelegate(): WindowDelegate<*>

    fun getHBWebRequestManager(): HBWebRequestManager = webRequestManager

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    open fun attachWebView(webView: WebView) {
        val containerDelegate = WebContainerDelegate(webView)
        val manager = HybridPlatformManager.Builder<WebView>()
            .setEngineContainer(WebEngineContainer(webView))
            .setMessageParser(WebMsgParser.Factory())
            .setWindowDelegate(getWindowDelegate())
            .setContainerDelegate(containerDelegate)
            .build()
        manager.pluginManager.setContainerDelegate(containerDelegate)
        webView.addJavascriptInterface(HybridJsBridge(manager), HybridJsBridge.BRIDGE_NAME)
        platformManager = manager
    }

    /**
     * Called by the page's WebViewClient when the page has loaded.
     */
    open fun onPageFinished(url: String?) {
        HybridWebManager.printLog("hybrid page finished:$url")
        getWindowDelegate().pageLoadComplete()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        platformManager?.pluginManager?.dispatchPluginOnActivityResult(requestCode, resultCode, data)
    }

    fun onNewIntent(intent: Intent) {
        platformManager?.pluginManager?.dispatchPluginOnNewIntent(intent)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        platformManager?.pluginManager?.dispatchPluginOnPermissionResult(
            requestCode, arrayOf(*permissions), grantResults
        )
    }

    open fun onDestroy() {
        platformManager?.let {
            it.pluginManager.destroy()
            it.onDestroy()
        }
        platformManager = null
    }
}
