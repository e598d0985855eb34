/*
 * Maps GoodsCategoryBean fields one to one onto the base adapter's accessors. It copies the given
 * list into a new mutable list, so later changes to the caller's list do not reach the adapter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean

/**
 * 点餐 - 左侧分类列表（GoodsCategoryListView）。行的绘制见 [BaseGoodsCategoryListAdapter]；
 * 只有 isShowCount 的分类显示已加购角标。
 */
class GoodsCategoryListAdapter(data: List<GoodsCategoryBean>) :
    BaseGoodsCategoryListAdapter<GoodsCategoryBean>(
        R.layout.restaurant_detail_ch_goods_category_item_layout,
        data.toMutableList(),
        R.id.tv_category_name,
        R.id.tv_goods_count
    ) {

    override fun getCategoryName(item: GoodsCategoryBean): String? = item.name

    override fun getBgDrawableType(item: GoodsCategoryBean): String? = item.bgDrawableType

    override fun getPurchasedCount(item: GoodsCategoryBean): Int = item.purchasedCount

    /**
     * This overrides the base default of true, so a category with isShowCount false hides its
     * badge even when its count is positive.
     */
    override fun isShowCount(item: GoodsCategoryBean): Boolean = item.isShowCount
}
