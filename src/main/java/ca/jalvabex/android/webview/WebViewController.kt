package ca.jalvabex.android.webview

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Life-cycle steps for a page's WebView.
 */
object WebViewController {

    /**
     * Stops the page, detaches the view from its parent and destroys it. The view must not be used
     * afterwards.
     */
    @JvmStatic
    fun onDestroy(webView: WebView?) {
        webView ?: return
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.removeAllViews()
        webView.destroy()
    }
}
