package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * 首页-FAN DEALS 正常样式（非中文首页）：标题、更多、横滑商品列表
 *
 * [HomeFanDealsGoodsWidgets] over the non-Chinese layout (HomeFanDealsGoodsWidgetsEnLayoutBinding):
 * the same title, "more" and goods list, bound and opened the same way.
 */
class HomeFanDealsGoodsEnWidgets @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HomeFanDealsGoodsWidgets(context, attrs, defStyleAttr, true)
