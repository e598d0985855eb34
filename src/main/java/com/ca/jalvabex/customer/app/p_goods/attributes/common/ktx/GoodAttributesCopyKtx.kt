package com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean

/**
 * copy() for the Java attribute models: a new object with the given list, every other field shared
 * with the source (see [deepCopy] for the recursive copy).
 */
internal fun GoodsDetailAttrEntity.copy(values: List<ValuesBean> = this.values): GoodsDetailAttrEntity =
    GoodsDetailAttrEntity(this, values)

internal fun ValuesBean.copy(attrs: List<GoodsDetailAttrEntity> = this.attrs): ValuesBean =
    ValuesBean(this, attrs)
