// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.bridge.OriginAllowlistConfig, the hosts the cashier's web bridge trusts.
package com.obdefen.billpay.bridge

data class OriginAllowlistConfig(
    val trustedOrigins: List<String>,
    val loginSpaHostExclusions: List<String> = emptyList(),
    val redirectSchemePrefixes: List<String> = emptyList(),
    val trustedResourceOrigins: List<String> = emptyList(),
) {
    /** The pages that get the bridge object: the trusted page origins (bare hosts). */
    val bridgeHosts: List<String>
        get() = trustedOrigins
}
