// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.bridge.OriginAllowlist, the check of who may call the bridge.
package com.obdefen.billpay.bridge

import android.net.Uri

object OriginAllowlist {

    /** True only for an https origin whose host is one of the config's bridge hosts. */
    fun isBridgeCallerAllowed(origin: String?, config: OriginAllowlistConfig): Boolean {
        if (origin.isNullOrBlank()) return false
        val uri = Uri.parse(origin)
        if (!"https".equals(uri.scheme, ignoreCase = true)) return false
        val host = uri.host ?: return false
        return config.bridgeHosts.any { it.equals(host, ignoreCase = true) }
    }
}
