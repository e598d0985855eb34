/*
 * Bundles an optional receipt info model with shipping and store types, which default to 1 and the
 * take-out restaurant type value.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import com.ca.jalvabex.model.common.RestaurantType
import com.ca.jalvabex.model.order.detail.OrderDetailReceiptInfoModel

data class OrderDetailReceiptInfoCardViewModel(
    val receiptInfoModel: OrderDetailReceiptInfoModel?,
    val shippingType: Int? = 1,
    val storeType: Int? = RestaurantType.TAKE_OUT.value,
) {
}
