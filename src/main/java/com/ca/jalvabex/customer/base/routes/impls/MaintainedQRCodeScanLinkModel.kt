/*
 * The scanned url and source parsed from a scan link; both can be null.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class MaintainedQRCodeScanLinkModel(
    val url: String?,
    val source: String?
)
