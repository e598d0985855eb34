/*
 * Holds colour resource ids for a top-left tag's background and text.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

internal data class ChGoodsTopLeftTagStyle(
    val backgroundColorRes: Int,
    val textColorRes: Int
)
