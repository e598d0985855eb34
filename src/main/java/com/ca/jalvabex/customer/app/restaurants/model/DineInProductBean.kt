package com.ca.jalvabex.customer.app.restaurants.model

import com.google.gson.annotations.SerializedName

/**
 * 堂食团购商品: one dine-in group-buy product of the flow's dine-in module and of the search
 * result banners. A tap opens [appLink].
 */
data class DineInProductBean(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("goodsDesc")
    val goodsDesc: String? = null,
    @SerializedName("displayTag")
    val displayTag: String? = null,
    @SerializedName("discountLabel")
    val discountLabel: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("dashPrice")
    val dashPrice: String? = null,
    @SerializedName("appLink")
    val appLink: String? = null
) {
    /**
     * The struck-through price with its currency, or "" without a dash price.
     */
    val displayDashPrice: String
        get() = if (dashPrice.isNullOrEmpty()) "" else "${currency ?: ""}$dashPrice"
}
