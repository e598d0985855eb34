package ca.jalvabex.android.udesk.core

import android.webkit.WebView

/**
 * 处理H5一个bridge方法的插件
 */
interface IBridgePlugin {

    /**
     * 处理请求，结果交给callback，每个请求只回调一次
     */
    fun onExecute(
        activity: UDeskSessionActivity, engine: WebView,
        request: BridgeRequest, callback: (Result<BridgeResult>) -> Unit
    )
}
