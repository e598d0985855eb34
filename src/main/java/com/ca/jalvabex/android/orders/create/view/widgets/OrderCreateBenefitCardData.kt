package com.ca.jalvabex.android.orders.create.view.widgets

import com.ca.jalvabex.model.order.create.PreOrderBenefitEntity

/**
 * The order benefits card (mobile protection, privacy packaging) for one shipping type.
 */
data class OrderCreateBenefitCardData(
    val benefit: PreOrderBenefitEntity?,
    val shippingType: Int
)
