package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.google.gson.annotations.SerializedName

/**
 * A dine-in store of the (old) dine-in search result, with the products shown under it.
 */
data class DineInStoreProductData(
    @SerializedName("merchantId") val merchantId: String? = null,
    @SerializedName("traceId") val traceId: String? = null,
    @SerializedName("merchantName") val merchantName: String? = null,
    @SerializedName("merchantPhoto") val merchantPhoto: String? = null,
    @SerializedName("merchantLink") val merchantLink: String? = null,
    @SerializedName("star") val star: Float? = null,
    @SerializedName("averagePriceContent") val averagePriceContent: String? = null,
    @SerializedName("categoryContent") val categoryContent: String? = null,
    @SerializedName("distanceContent") val distanceContent: String? = null,
    @SerializedName("productList") val productList: List<DineInStoreProductItemData?>? = null,
)

/**
 * A product (voucher, group deal, ...) of a dine-in store in the search result.
 */
data class DineInStoreProductItemData(
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("productName") val productName: String? = null,
    @SerializedName("productPhoto") val productPhoto: String? = null,
    @SerializedName("productLink") val productLink: String? = null,
    @SerializedName("priceContent") val priceContent: String? = null,
    @SerializedName("originalPriceContent") val originalPriceContent: String? = null,
    @SerializedName("productType") val productType: String? = null,
)
