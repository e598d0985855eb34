package ca.jalvabex.android.web_frame.hybrid.bridge

import android.webkit.WebView
import ca.jalvabex.android.hybrid.core.window.AbsContainerDelegate

/**
 * What plugins may do with the page's WebView: back and reload.
 */
class WebContainerDelegate(webView: WebView) : AbsContainerDelegate<WebView>(webView) {

    override fun goBack() {
        container.goBack()
    }

    override fun canGoBack(): Boolean = container.canGoBack()

    override fun reload() {
        container.reload()
    }
}
