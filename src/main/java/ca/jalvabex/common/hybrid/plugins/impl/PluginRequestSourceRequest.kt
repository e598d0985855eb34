package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback

/**
 * A page call waiting for its activity result: the callback to answer and the handle the page
 * gave for it.
 */
data class PluginRequestSourceRequest(
    val callback: OnHybridInvokeCallback?,
    val handleCallback: String?
)
