/*
 * Binds category title rows, view type 1, of the multi-type goods list. NORMAL-sourced titles stay
 * in the data but collapse to nothing, and every other title fills the width and shows its
 * category name after HTML formatting.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.view.View
import android.view.ViewGroup

import ca.jalvabex.common.ktx.getFTHtmlFormatValue

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.restaurant.detail.GoodsTitleSourceType
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class CategoryTitleProvider : BaseItemProvider<GoodsListViewTypeBean, BaseViewHolder>() {

    override fun viewType() = 1
    override fun layout() = R.layout.restaurant_ch_category_title_layout

    override fun convert(helper: BaseViewHolder, data: GoodsListViewTypeBean, position: Int) {
        //一級菜單類型的title占位
        if (data.titleData?.sourceType == GoodsTitleSourceType.NORMAL){
            // Zero width and height hide the row without removing it from the list.
            helper.itemView.layoutParams = ViewGroup.LayoutParams(0, 0)
            return
        }
        // Params are set again because a recycled holder may still carry 0×0 from a NORMAL title.
        helper.itemView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        helper.setText(R.id.title, data.titleData?.categoryName.getFTHtmlFormatValue())
    }

    override fun createViewHolder(view: View) = BaseViewHolder(view)
}
