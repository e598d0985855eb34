/*
 * Builds the discount dialog's data from a mini shop cart bean. It returns null when the cart does
 * not allow details or when price or discount info is missing. Fixed titles come from string
 * resources, while server titles are used when present.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import android.content.Context
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartDiscountDetailBean
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartDiscountPriceBean

fun MiniShopCartBean.toDiscountDetailData(context: Context): MiniShopCartDiscountDetailBean? {
    if (!canShowDiscountDetails) return null
    val priceItem = priceFavorable ?: return null
    val discountInfo = priceItem.discountInfo ?: return null
    // Unlike the fragment's filter, a detail here needs both a non-blank name and a non-blank
    // amount.
    val details = discountInfo.details.orEmpty()
        .filterNotNull()
        .filter { !it.name.isNullOrBlank() && !it.amount.isNullOrBlank() }
    return MiniShopCartDiscountDetailBean(
        title = context.getString(R.string.mini_shop_cart_discount_detail_title),
        currency = priceItem.moneyCode,
        subtotal = MiniShopCartDiscountPriceBean(
            title = context.getString(R.string.mini_shop_cart_discount_detail_subtotal),
            amount = discountInfo.originPrice
        ),
        totalSavings = MiniShopCartDiscountPriceBean(
            title = discountInfo.savingsTitle.takeIf { !it.isNullOrBlank() }
                ?: context.getString(R.string.mini_shop_cart_discount_detail_savings),
            amount = discountInfo.savingsAmount
        ),
        discountItems = details,
        finalTotal = MiniShopCartDiscountPriceBean(
            title = discountInfo.discountTotalTitle.takeIf { !it.isNullOrBlank() }
                ?: context.getString(R.string.mini_shop_cart_discount_detail_total),
            amount = discountInfo.discountTotalAmount
        ),
        footer = discountInfo.discountTotalDesc
    )
}
