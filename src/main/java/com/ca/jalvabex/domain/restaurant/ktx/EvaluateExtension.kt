package com.ca.jalvabex.domain.restaurant.ktx

import android.content.Context

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsEvaluateListBean
import com.ca.jalvabex.model.restaurant.evaluate.GoodEvaluateBean

/**
 * 商品评价的一页转换成列表条目: one row per evaluation, its view type given by the number of its
 * photos (see RestaurantEvaluateViewTypeBean). The rows need no resources, so [context] (the use
 * case's, which may be gone) is not read.
 */
@Suppress("UNUSED_PARAMETER")
fun GoodsEvaluateListBean.convertEvaluateList(context: Context?): GoodEvaluateBean {
    return GoodEvaluateBean(
        viewTypeList = reviewInfoVos.toViewTypeList(),
        hasNext = hasNext
    )
}

/**
 * 餐厅评价的一页: fills the page's list rows from its evaluations, as for goods, and returns the
 * same page.
 */
@Suppress("UNUSED_PARAMETER")
fun RestaurantEvaluateBean.convertEvaluateList(context: Context?): RestaurantEvaluateBean {
    viewTypeList = reviewInfoVos.toViewTypeList()
    return this
}

private fun List<RestaurantEvaluateBean.ReviewInfoVosDTO?>?.toViewTypeList(): List<RestaurantEvaluateViewTypeBean> {
    return this?.filterNotNull()?.map { RestaurantEvaluateViewTypeBean(it) } ?: emptyList()
}
