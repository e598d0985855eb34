/*
 * Callbacks for taps inside the goods attribute lists. Every method has an empty default body, so
 * an implementer overrides only the events it handles.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.common

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean

interface GoodAttributesClickListener {
    fun onSingleClick(attrBean: GoodsDetailAttrEntity?, valuesBean: ValuesBean?) {}
    fun onSkipToAttributesGroup(data: GoodsDetailAttrEntity?, valuesBean: ValuesBean?) {}
    fun onSkipToGoodsGroup(data: GoodsDetailAttrEntity?, valuesBean: ValuesBean?) {}
    fun onNumberClick(
        data: GoodsDetailAttrEntity?, valuesBean: ValuesBean?, isClickAdd: Boolean
    ) {
    }
}
