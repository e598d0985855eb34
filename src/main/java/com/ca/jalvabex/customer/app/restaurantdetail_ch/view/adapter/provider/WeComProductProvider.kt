package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.view.View

import com.ca.jalvabex.android.restaurant.detail.view.activity.WecomProductDetailActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantWeComProductItemView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 企微商品行，view type 9（GoodsListViewTypeBean.WE_COM_PRODUCT_TYPE）: the row is the
 * RestaurantWeComProductItemView the list's exposure check looks for; a tap on it (the adapter hands
 * row taps to the provider) opens the product.
 */
class WeComProductProvider : BaseItemProvider<GoodsListViewTypeBean, BaseViewHolder>() {

    override fun viewType() = GoodsListViewTypeBean.WE_COM_PRODUCT_TYPE
    override fun layout() = R.layout.restaurant_ch_wecom_product_item_layout

    override fun convert(helper: BaseViewHolder, data: GoodsListViewTypeBean?, position: Int) {
        (helper.itemView as RestaurantWeComProductItemView).updateViewWithData(data?.weComProductData)
    }

    override fun onClick(helper: BaseViewHolder, data: GoodsListViewTypeBean?, position: Int) {
        data?.weComProductData?.let { WecomProductDetailActivity.startActivity(helper.itemView.context, it) }
    }

    override fun createViewHolder(view: View) = BaseViewHolder(view)
}
