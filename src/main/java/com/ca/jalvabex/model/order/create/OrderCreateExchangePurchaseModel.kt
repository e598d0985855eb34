package com.ca.jalvabex.model.order.create

import com.ca.jalvabex.model.common.PromptTipEntity

/**
 * 下单页超值换购卡片
 */
data class OrderCreateExchangePurchaseModel(
    /*标题，html*/
    val title: String?,
    /*标题中的货币符号，其前面的文字垂直居中*/
    val moneyCode: String?,
    /*说明弹窗，为空时标题不可点击*/
    val help: PromptTipEntity?,
    val goodsList: List<ExchangePurchaseGoodsModel>?,
    val shouldAddGoods: Boolean = true,
    /*最多可换购的件数*/
    val max: Int = 0,
    /*已换购的件数*/
    val totalGoodsCount: Int = 0,
    /*下单页底部浮层的提示文案，html；为空时不显示浮层*/
    val tipText: String? = null
)
