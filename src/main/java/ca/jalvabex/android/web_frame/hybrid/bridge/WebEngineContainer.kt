package ca.jalvabex.android.web_frame.hybrid.bridge

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import ca.jalvabex.android.hybrid.core.container.HBEngineContainer
import org.json.JSONObject

/**
 * Sends plugin results back to the page by calling the page's
 * window.[HybridJsBridge.BRIDGE_NAME].onNativeResult(protocol, result).
 */
class WebEngineContainer(private var webView: WebView?) : HBEngineContainer<WebView> {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getEngine(): WebView? = webView

    override fun sendMessageToHybrid(protocol: String?, result: String?) {
        val target = webView ?: return
        val bridge = HybridJsBridge.BRIDGE_NAME
        val script = "window.$bridge && window.$bridge.onNativeResult && " +
                "window.$bridge.onNativeResult(${JSONObject.quote(protocol ?: "")}, " +
                "${JSONObject.quote(result ?: "")})"
        mainHandler.post { target.evaluateJavascript(script, null) }
    }

    override fun destroy() {
        mainHandler.removeCallbacksAndMessages(null)
        webView = null
    }
}
