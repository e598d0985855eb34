/*
 * Identifies whose search history rows a store reads and writes.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business

data class MerchantSearchHistoryScope(
    val countryCode: String,
    val wechatId: String,
    val gridId: String,
    val language: String,
)
