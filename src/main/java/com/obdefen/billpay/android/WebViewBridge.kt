/*
 * Connects H5 messages to native handling through a WebMessageListener on the given WebView.
 * install first checks that the feature exists, then allows only https origins built from the
 * allowlist's bridgeHosts. Each message is checked again: it must come from the main frame and
 * pass OriginAllowlist.isBridgeCallerAllowed. Its string payload is then handed to BridgeRouter in
 * a coroutine on the injected scope.
 */
package com.obdefen.billpay.android

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.obdefen.billpay.BillpayLog
import com.obdefen.billpay.bridge.BridgeHandler
import com.obdefen.billpay.bridge.BridgeRouter
import com.obdefen.billpay.bridge.OriginAllowlist
import com.obdefen.billpay.bridge.OriginAllowlistConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * H5 → Android 桥。
 *
 * 通过 [WebViewCompat.addWebMessageListener] 注入对象 [OBJECT_NAME]，允许来源为 allowlist 中
 * bridgeHosts 的 https origin。只处理主 frame 且通过 [OriginAllowlist.isBridgeCallerAllowed]
 * 校验的消息，交给 [BridgeRouter] 在 [scope] 中处理。
 */
class WebViewBridge(
    handler: BridgeHandler,
    private val allowlist: OriginAllowlistConfig,
    private val scope: CoroutineScope
) {

    /** 装桥时记下的 WebView。 */
    private var webView: WebView? = null

    /**
     * Every accepted message goes through this one router, which wraps the handler passed to the
     * constructor.
     */
    private val router = BridgeRouter(handler)

    /**
     * 把桥装到 wv 上。成功返回 true；WebView 不支持时返回 false，调用方应放弃本次会话。
     */
    fun install(wv: WebView): Boolean {
        // Stored before the support check, so it is kept even when install returns false.
        this.webView = wv

        if (!isSupported()) {
            BillpayLog.e(
                "桥安装失败：当前 System WebView 不支持 addWebMessageListener。" +
                    "需要 Android System WebView / Chrome ≥ 66。请在设备上升级 WebView 后重试。"
            )
            return false
        }

        val origins: Set<String> = allowlist.bridgeHosts.map { "https://$it" }.toSet()
        WebViewCompat.addWebMessageListener(
            wv,
            OBJECT_NAME,
            origins
        ) { _, originMsg, sourceOrigin, isMainFrame, _ ->
            // 只接受主 frame 且来源在白名单内的消息。
            if (!isMainFrame) return@addWebMessageListener
            // Origin rules only limit where the object is injected; the allowlist check below runs
            // again on each message's actual origin.
            val farOrigin = sourceOrigin?.toString()
            if (!OriginAllowlist.isBridgeCallerAllowed(farOrigin, allowlist)) {
                return@addWebMessageListener
            }
            // Messages without string data, such as array-buffer payloads, give null here and are
            // dropped.
            val data = originMsg.data ?: return@addWebMessageListener
            // The listener returns at once; dispatch runs later inside scope.
            scope.launch { router.dispatch(data) }
        }
        BillpayLog.d("桥已注入，允许来源 = $origins")
        return true
    }

    /**
     * isSupported is also what install checks, so calling it first predicts whether install will
     * fail for lack of the listener feature.
     */
    companion object {
        /** H5 端使用的桥对象名。 */
        const val OBJECT_NAME = "obdefenBillpayBridge"
        /** H5 端回调函数名（window.__obdefenBillpayCallback）。 */
        const val CALLBACK = "__obdefenBillpayCallback"

        /** 运行期可用性查询：供调用方早于会话创建判断桥是否可用。 */
        fun isSupported(): Boolean =
            WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)
    }
}
