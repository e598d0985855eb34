// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.android.BillpayWebViewClient, the cashier web view's navigation rules.
package com.obdefen.billpay.android

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obdefen.billpay.BillpayLog
import com.obdefen.billpay.bridge.OriginAllowlistConfig

/** The web view loads https pages of the trusted origins only; every other navigation is refused. */
class BillpayWebViewClient(private val allowlist: OriginAllowlistConfig) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        val trusted = "https".equals(url.scheme, ignoreCase = true) &&
            allowlist.trustedOrigins.any { it.equals(url.host, ignoreCase = true) }
        if (!trusted) {
            BillpayLog.i("Navigation refused: ${url.scheme}://${url.host}")
        }
        return !trusted
    }
}
