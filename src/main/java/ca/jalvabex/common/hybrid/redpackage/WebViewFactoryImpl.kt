package ca.jalvabex.common.hybrid.redpackage

import android.content.Context
import android.content.MutableContextWrapper

/**
 * Builds each WebView on a MutableContextWrapper, so that RedEnvelopWebPools.obtain can swap in
 * the context of the page that finally shows it.
 */
class WebViewFactoryImpl : WebViewFactory {
    override fun create(context: Context): RedEnvelopeWebView {
        return RedEnvelopeWebView(MutableContextWrapper(context))
    }
}
