/*
 * Receives taps from attribute group rows, carrying the group, the tapped value if any, and the
 * row position.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity

interface GoodsAttributesClickListener {

    /**
     * valuesBean is nullable, so implementations must handle a tap that has no value attached.
     */
    fun onSingleClick(data: GoodsDetailAttrEntity, valuesBean: GoodsDetailAttrEntity.ValuesBean?, position: Int)

    /**
     * @param isClickAdd 是否点击的是加号
     */
    fun onNumberClick(
        data: GoodsDetailAttrEntity,
        valuesBean: GoodsDetailAttrEntity.ValuesBean?,
        isClickAdd: Boolean,
        position: Int
    )
}
