package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity

/**
 * Description: TopCardGroup中所有子项使用到的数据实体
 **/
data class OrderTopGroupCardModel(
    /**
     * 配送方式
     */
    val shippingType: Int,
    /**
     * 配送地址类型
     */
    val addressType: String?,
    val orderEntity: PreOrderEntity,
    /**
     * 是否需要展示配送方式选择按钮bar
     */
    val hasShippingTypeTabBar: Boolean
)
