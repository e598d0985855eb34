package ca.jalvabex.common.hybrid.redpackage

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.android.webview.AgentWebView

/**
 * The WebView of the red envelope dialog. RedEnvelopWebPools creates it ahead of time on a
 * MutableContextWrapper, so that a pooled view can be rebound to the page that shows it.
 */
class RedEnvelopeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AgentWebView(context, attrs)
