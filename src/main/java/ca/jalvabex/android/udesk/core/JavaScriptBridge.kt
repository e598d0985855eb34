/*
 * The page calls postMessage through @JavascriptInterface. Each message is parsed into a
 * BridgeRequest and handed to onRequest, the function the creator supplies; blank or unreadable
 * messages stop here with no reply to the page.
 */
package ca.jalvabex.android.udesk.core

import android.webkit.JavascriptInterface
import ca.jalvabex.android.udesk.UDeskManager
import com.google.gson.Gson

/**
 * 注入页面的bridge对象。H5调用 postMessage(json)，json为 {"method":..,"params":{..},"callback":..}
 * 调用在WebView的后台线程到达，交给onRequest处理
 */
class JavaScriptBridge private constructor(
    private val onRequest: (BridgeRequest) -> Unit,
) {

    private val gson = Gson()

    @JavascriptInterface
    fun postMessage(message: String?) {
        // A blank message is ignored without logging.
        if (message.isNullOrBlank()) return
        // A parse error is logged; a message of "null" parses to null. Either way nothing reaches
        // onRequest.
        val request = try {
            gson.fromJson(message, BridgeRequest::class.java)
        } catch (e: Exception) {
            UDeskManager.getInstance().error(null, "bridge消息解析失败:$message", e)
            null
        } ?: return
        onRequest(request)
    }

    companion object {
        fun create(onRequest: (BridgeRequest) -> Unit): JavaScriptBridge = JavaScriptBridge(onRequest)
    }
}
