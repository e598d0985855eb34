package com.ca.jalvabex.customer.app.main.view.adapter_en.view

/**
 * One goods card of the English home "recommended goods" row: what the card shows, and the link of
 * the restaurant page a tap opens.
 */
data class EnRecommendGoodsData(
    val goodPhoto: String?,
    val goodName: String?,
    val goodPrice: String?,
    val goodDashPrice: String?,
    val restaurantName: String?,
    val link: String?
)
