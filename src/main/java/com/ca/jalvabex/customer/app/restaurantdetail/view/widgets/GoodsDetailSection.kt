package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.view.View

/**
 * 详情页分类列表与点击/滚动联动所需的数据结构。
 */
data class GoodsDetailSection(
    val type: Int, val anchor: View?
)
