package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.order.model.PromptDescEntity
import com.ca.jalvabex.model.order.create.PreOrderOutOfStockEntity
import com.ca.jalvabex.model.order.create.PreOrderTablewareInfoEntity

/**
 * The extra group card's data: the remark row, the tableware choice, the out-of-stock option and
 * the special prompt to confirm before submitting. The card shows when any of the first three is
 * present.
 */
data class OrderCreateExtraGroupCardModel(
    val remark: OrderRemarkCardModel?,
    val tablewareEntity: PreOrderTablewareInfoEntity?,
    val outOfStockInfo: PreOrderOutOfStockEntity?,
    val promptDescEntity: PromptDescEntity?
)
