/*
 * Data for the recommended-goods card; a null or empty goodsList hides the card.
 */
package com.ca.jalvabex.customer.app.p_goods.common.widgets

import com.ca.jalvabex.model.good.GoodsDetailsBean

data class RecommendGoodsListCardModel(
    val goodsList: List<GoodsDetailsBean>?, //需要有非空检查
    val title: String? = null,
    val shouldCommitOrder: Boolean? = true,
)
