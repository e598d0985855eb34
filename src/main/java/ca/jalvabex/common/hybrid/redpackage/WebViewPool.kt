package ca.jalvabex.common.hybrid.redpackage

import java.util.ArrayDeque

/**
 * Keeps up to maxSize prepared WebViews; acquire hands out the oldest one, or null when the pool
 * is empty. Used from the main thread only (idle handler and dialog creation).
 */
class WebViewPool(private val maxSize: Int) {

    private val webViews = ArrayDeque<RedEnvelopeWebView>(maxSize)

    fun acquire(): RedEnvelopeWebView? = webViews.pollFirst()

    /**
     * Adds the view when there is room; a view offered to a full pool is dropped.
     */
    fun release(webView: RedEnvelopeWebView): Boolean {
        if (!canInPool()) {
            return false
        }
        webViews.addLast(webView)
        return true
    }

    fun canInPool(): Boolean = webViews.size < maxSize
}
