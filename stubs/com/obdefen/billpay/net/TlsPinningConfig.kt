// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.net.TlsPinningConfig, the certificate pins of the SDK's connections.
package com.obdefen.billpay.net

data class TlsPinningConfig(
    val pinnedHosts: Set<String>,
    val sha256Pins: Set<String>,
    val allowHttpInDebug: Boolean = false,
)
