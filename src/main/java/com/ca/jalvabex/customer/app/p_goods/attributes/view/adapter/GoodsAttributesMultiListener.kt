/*
 * Receives reduce and add taps for a single value row; taps on the row itself also arrive as
 * onClickAdd.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity

interface GoodsAttributesMultiListener {

    fun onClickReduce(valuesBean: GoodsDetailAttrEntity.ValuesBean)

    fun onClickAdd(valuesBean: GoodsDetailAttrEntity.ValuesBean)
}
