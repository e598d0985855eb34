package com.ca.jalvabex.model.restaurant.evaluate

import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean

/**
 * 商品评价（或折叠评价）的一页，已转换成列表展示用的条目
 *
 * @param viewTypeList 列表条目；为空表示这一页没有评价
 * @param hasNext 是否还有下一页
 */
data class GoodEvaluateBean(
    val viewTypeList: List<RestaurantEvaluateViewTypeBean> = emptyList(),
    val hasNext: Boolean? = null
)
