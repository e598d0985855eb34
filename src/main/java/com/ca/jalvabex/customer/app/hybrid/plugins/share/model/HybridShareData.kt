/*
 * Share panel data: a title plus an optional list of share items.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.share.model

data class HybridShareData(val title: String, val share: List<HybridShareItemData>?){}
