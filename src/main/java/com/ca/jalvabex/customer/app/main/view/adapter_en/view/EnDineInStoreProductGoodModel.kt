package com.ca.jalvabex.customer.app.main.view.adapter_en.view

/**
 * One product card of the English home dine-in row; the prices are display text with their
 * currency, and link is the page a tap opens.
 */
data class EnDineInStoreProductGoodModel(
    val goodPhoto: String?,
    val goodName: String?,
    val goodPrice: String?,
    val dashPrice: String?,
    val link: String?
)
