/*
 * One discount detail row, holding a title, an amount string and an optional tag.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

data class MiniShopCartDiscountDetailRow(
    val title: String?,
    val amount: String?,
    val tag: String? = null
)
