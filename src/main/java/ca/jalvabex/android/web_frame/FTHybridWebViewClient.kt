package ca.jalvabex.android.web_frame

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation

/**
 * The hybrid pages' WebViewClient: drives the loading delegate, tells the instrumentation when
 * the page has loaded and serves JS and CSS from the resource cache.
 */
open class FTHybridWebViewClient(
    private val loadingDelegate: WebLoadingDelegate?,
    private val instrumentation: HybridCoreInstrumentation
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadingDelegate?.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadingDelegate?.onPageFinished()
        instrumentation.onPageFinished(url)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return instrumentation.getHBWebRequestManager().shouldInterceptRequest(request)
            ?: super.shouldInterceptRequest(view, request)
    }
}
