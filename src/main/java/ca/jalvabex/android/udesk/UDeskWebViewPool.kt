/*
 * Builds the AgentWebView for the session page.
 */
package ca.jalvabex.android.udesk

import android.app.Activity
import android.content.MutableContextWrapper
import ca.jalvabex.android.webview.AgentWebView

/**
 * 客服页面的WebView，创建在MutableContextWrapper上，和其它页面的WebView一样可以换绑页面
 */
object UDeskWebViewPool {

    /**
     * Each call builds a new view wrapped around the given Activity; nothing is kept between
     * calls.
     */
    @JvmStatic
    fun obtain(activity: Activity): AgentWebView = AgentWebView(MutableContextWrapper(activity))
}
