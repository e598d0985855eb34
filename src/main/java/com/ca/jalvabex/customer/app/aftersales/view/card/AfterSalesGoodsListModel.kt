package com.ca.jalvabex.customer.app.aftersales.view.card

import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesGoodsBean
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesGoodsInfoBean

/**
 * What the goods card of the after-sales form shows: the total refundable amount and its
 * currency unit, the goods, and the refund explanation behind the amount's prompt icon.
 */
data class AfterSalesGoodsListModel(
    val totalAmount: String?,
    val unit: String?,
    val goodsList: List<AfterSalesGoodsBean>?,
    val refundInstruction: AfterSalesGoodsInfoBean.RefundInstructionBean?
)
