package ca.jalvabex.common.hybrid.redpackage

import android.content.Context

/**
 * Creates the red envelope WebViews for RedEnvelopWebPools.
 */
interface WebViewFactory {
    fun create(context: Context): RedEnvelopeWebView
}
