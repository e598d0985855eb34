package com.ca.jalvabex.customer.app.p_goods.attributes.en.view.widgets

/**
 * 规格弹框底部价格卡片的数据：couldCommitOrder 为 null 时按钮按可用显示，但点击不加购；
 * isProductCoupon 为 true（商品券）时加号不可点。
 */
data class EnGoodsAttributesPriceCardViewModule(
    val couldCommitOrder: Boolean?,
    val isProductCoupon: Boolean? = null,
)
