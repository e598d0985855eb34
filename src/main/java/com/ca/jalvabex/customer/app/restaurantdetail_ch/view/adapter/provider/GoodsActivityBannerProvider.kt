/*
 * Shows the restaurant's activity posters as a banner at the top of the goods list, for rows of
 * view type BANNER_TYPE. Each bind gives the banner three things. It gets a new adapter that loads
 * a poster photo into each page, with one placeholder for loading and failure. It gets a new
 * delegate that passes a tap to one of three listener methods, chosen by the poster's type. Last,
 * it gets the row's poster list.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.view.View

import ca.jalvabex.android.widgets.bgabanner.BGABanner
import ca.jalvabex.android.widgets.image.GlideImageViewCompat

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListBannerProviderLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityItemModel
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The restaurant's activity posters at the top of the Chinese goods list (view type BANNER_TYPE),
 * as the v2 list's ChGoodsActivityBannerProvider shows them: a tap on a link, goods or activity
 * poster goes to the list's click listener.
 */
class GoodsActivityBannerProvider(private val listener: OnGoodsViewClickListener) :
    BaseItemProvider<GoodsListViewTypeBean, BaseViewHolder>() {

    override fun viewType() = GoodsListViewTypeBean.BANNER_TYPE
    override fun layout() = R.layout.restaurant_goods_list_banner_provider_layout

    override fun convert(helper: BaseViewHolder, data: GoodsListViewTypeBean, position: Int) {
        // The view binding is bound to the recycled item view on every call instead of being kept,
        // so each bind looks up the banner again.
        val banner = RestaurantGoodsListBannerProviderLayoutBinding.bind(helper.itemView).ivBanner
        banner.setAdapter(BGABanner.Adapter<GlideImageViewCompat, RestaurantBannerActivityItemModel> { _, itemView, model, _ ->
            itemView?.loadThumbnail(
                model?.photo,
                placeHolder = R.drawable.common_icon_banner_place_big,
                error = R.drawable.common_icon_banner_place_big
            )
        })
        // The poster types are checked in the order link, goods, activity. A null poster, or one
        // that is none of these types, is ignored.
        banner.setDelegate(BGABanner.Delegate<GlideImageViewCompat, RestaurantBannerActivityItemModel> { _, imageView, model, _ ->
            if (model == null) return@Delegate
            if (model.isLinkType()) {
                listener.onGoodsActivityLinkBannerClick(imageView, model)
            } else if (model.isGoodsType()) {
                listener.onSingleGoodsActivityBannerClick(imageView, model)
            } else if (model.isActivityType()) {
                listener.onGoodsActivityDetailBannerClick(imageView, model)
            }
        })
        // A row without banner data or without a list gives an empty list, never null.
        banner.setData(
            R.layout.restaurant_goods_activity_banner_item,
            data.restaurantBannerActivityData?.list ?: emptyList<RestaurantBannerActivityItemModel>(),
            null
        )
    }

    override fun createViewHolder(view: View) = BaseViewHolder(view)
}
