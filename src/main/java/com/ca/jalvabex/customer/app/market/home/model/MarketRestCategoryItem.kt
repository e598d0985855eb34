/*
 * Parcelable market category with nested SubMarketRestCategoryItem entries and an optional
 * ForbidBean; every field defaults to null, and id, items, isSelected and forbid are mutable.
 */
package com.ca.jalvabex.customer.app.market.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MarketRestCategoryItem constructor(
    val icon: String? = null,
    var id: String? = null,
    var items: List<SubMarketRestCategoryItem>? = null,
    val name: String? = null,
    val restaurantId: String? = null,
    var isSelected: Boolean? = null,
    var forbid: ForbidBean? = null,
) : Parcelable
