/*
 * Fills the subtitle row inside a goods category. The list adapter picks this provider for view
 * type SUB_TITLE_TYPE, and each bind writes the row's subtitle title into the layout's title view.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.view.View

import ca.jalvabex.common.ktx.getFTHtmlFormatValue

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 分类下的副标题行，view type 2（GoodsListViewTypeBean.SUB_TITLE_TYPE）
 */
class CategorySubTitleProvider : BaseItemProvider<GoodsListViewTypeBean, BaseViewHolder>() {

    override fun viewType() = GoodsListViewTypeBean.SUB_TITLE_TYPE
    override fun layout() = R.layout.restaurant_ch_category_sub_title_layout

    override fun convert(helper: BaseViewHolder, data: GoodsListViewTypeBean?, position: Int) {
        // The title goes through getFTHtmlFormatValue, so it may carry html. When the row or its
        // subtitle is null, that extension is called on a null receiver.
        helper.setText(R.id.title, data?.subTitleData?.title.getFTHtmlFormatValue())
    }

    override fun createViewHolder(view: View) = BaseViewHolder(view)
}
