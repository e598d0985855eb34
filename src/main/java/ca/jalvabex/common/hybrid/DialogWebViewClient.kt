package ca.jalvabex.common.hybrid

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import ca.jalvabex.android.web_frame.FTHybridWebViewClient
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation

/**
 * WebViewClient of [CustomerHybridDialogFragment]: the hybrid client's loading and caching, and
 * when the page itself fails to load (a network error or an HTTP status other than
 * [CustomerHybridDialogFragment.LOAD_SUCCESS]) the dialog is closed instead of showing a blank
 * page. Failures of sub-resources leave the dialog open.
 */
class DialogWebViewClient(
    private val fragment: CustomerHybridDialogFragment,
    instrumentation: HybridCoreInstrumentation
) : FTHybridWebViewClient(null, instrumentation) {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (view != null && request?.isForMainFrame == true) {
            fragment.closeWebView(view)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (view != null && request?.isForMainFrame == true &&
            errorResponse?.statusCode != CustomerHybridDialogFragment.LOAD_SUCCESS
        ) {
            fragment.closeWebView(view)
        }
    }
}
