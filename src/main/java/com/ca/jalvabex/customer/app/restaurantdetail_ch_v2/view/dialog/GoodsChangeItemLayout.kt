/*
 * Enumerates two tag layout variants, INLINE_TAG and STACKED_TAG, for goods-change items.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

internal enum class GoodsChangeItemLayout { INLINE_TAG, STACKED_TAG }
