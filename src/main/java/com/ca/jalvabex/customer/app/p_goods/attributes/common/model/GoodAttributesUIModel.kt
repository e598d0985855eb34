package com.ca.jalvabex.customer.app.p_goods.attributes.common.model

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean

/**
 * 规格列表的一行：its type, the attribute group it belongs to, and the group's value it shows
 * (null for a title row).
 */
data class GoodAttributesUIModel(
    val attributesType: AttributesType,
    var attrData: GoodsDetailAttrEntity?,
    var valueData: ValuesBean? = null
)
