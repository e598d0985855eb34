/*
 * The url, title and transparency flag parsed from an in-app webview link.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class H5InteractionWebRouteLinkModel(
    val url: String?,
    val title: String?,
    val lucency: Boolean
)
