/*
 * Holds the title and type key for one top-left goods tag.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

internal data class ChGoodsTopLeftTagData(
    val title: String?,
    val tagType: String?
)
