package com.ca.jalvabex.android.orders.create.view.widgets

import com.ca.jalvabex.model.order.create.PreOrderVoucherPackageBuyPromptEntity

/**
 * One choice of the voucher-package prompt: buy the package with the order (isBuy) or not, with
 * the order prices of that choice.
 */
data class OrderCreateVoucherBuyPromptViewModel(
    val isBuy: Boolean,
    val orderVoucherInfo: PreOrderVoucherPackageBuyPromptEntity?
)
