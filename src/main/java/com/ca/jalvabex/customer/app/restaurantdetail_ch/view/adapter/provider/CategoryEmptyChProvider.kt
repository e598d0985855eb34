/*
 * Fills the row shown under a goods category that has no goods. The list adapter picks this
 * provider for view type CATEGORY_EMPTY_TYPE, inflates the given layout, and on each bind writes
 * the row's empty-category message into its one text view.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.view.View

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 分类下没有商品时的提示行，view type 5（GoodsListViewTypeBean.CATEGORY_EMPTY_TYPE）
 */
class CategoryEmptyChProvider : BaseItemProvider<GoodsListViewTypeBean, BaseViewHolder>() {

    override fun viewType() = GoodsListViewTypeBean.CATEGORY_EMPTY_TYPE
    override fun layout() = R.layout.restaurant_ch_category_empty_ch_layout

    override fun convert(helper: BaseViewHolder, data: GoodsListViewTypeBean?, position: Int) {
        // A null row or a null message is passed straight on to setText.
        helper.setText(R.id.category_empty_info, data?.categoryEmptyInfoData)
    }

    override fun createViewHolder(view: View) = BaseViewHolder(view)
}
