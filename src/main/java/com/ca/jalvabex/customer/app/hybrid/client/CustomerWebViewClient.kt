package com.ca.jalvabex.customer.app.hybrid.client

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ca.jalvabex.android.web_frame.hybrid.HBWebRequestManager
import ca.jalvabex.android.web_frame.WebLoadingDelegate

/**
 * The WebViewClient of the app's hybrid pages (CommonHybridWebView): drives the page's loading
 * delegate, serves JS and CSS from the hybrid resource cache, keeps http(s) links in the page and
 * hands every other scheme (tel:, mailto:, market:, app links) to the apps that handle it, as
 * CommonWebviewActivity does.
 */
open class CustomerWebViewClient(
    private val loadingDelegate: WebLoadingDelegate?,
    private val activity: Activity,
    private val webRequestManager: HBWebRequestManager
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadingDelegate?.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadingDelegate?.onPageFinished()
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return webRequestManager.shouldInterceptRequest(request)
            ?: super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Resolved through the URI and the BROWSABLE category only, never an explicit target.
            intent.component = null
            intent.selector = null
            activity.startActivity(intent)
        } catch (e: Exception) {
            // No app handles the scheme: the load is still consumed, the page does not show it.
        }
        return true
    }
}
