package ca.jalvabex.android.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView the hybrid pages run in. Pools create it on a MutableContextWrapper so that a reused
 * view can be rebound to the page that takes it.
 */
open class AgentWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
