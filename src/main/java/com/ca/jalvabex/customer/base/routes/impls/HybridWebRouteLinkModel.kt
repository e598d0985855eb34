/*
 * The url and extra string parsed from a hybrid web link; both can be null.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class HybridWebRouteLinkModel(
    val url: String?,
    val extra: String?
)
