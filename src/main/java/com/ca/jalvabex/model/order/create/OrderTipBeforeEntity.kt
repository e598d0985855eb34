package com.ca.jalvabex.model.order.create

import com.ca.jalvabex.customer.app.order.model.CustomTipEntity
import com.ca.jalvabex.customer.app.order.model.OrderTipTitleEntity
import com.ca.jalvabex.customer.app.order.model.TipItemEntity

/**
 * 下单前选择小费的卡片
 */
data class OrderTipBeforeEntity(
    /*标题、副标题和说明弹窗*/
    val title: OrderTipTitleEntity?,
    /*小费选项，为空时不展示卡片*/
    val tipsList: List<TipItemEntity>?,
    /*自定义小费的范围*/
    val custom: CustomTipEntity?,
    val currency: String?
)
