package com.ca.jalvabex.customer.app.market.home.adapter.provider

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca.jalvabex.android.widgets.bgabanner.BGABanner
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsTypeBean
import com.ca.jalvabex.model.common.BannerItemBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityItemModel
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 超市店铺瀑布流顶部的横幅行（type 1）。The row spans every column; each banner picture is one page
 * of the banner, and a tap hands the picture to [RestWaterfallBannerListener].
 */
class MarketRestStaggeredBannerProvider :
    BaseItemProvider<MarketRestStaggeredGoodsTypeBean, MarketRestStaggeredBannerProvider.Holder>() {

    private var listener: RestWaterfallBannerListener? = null

    /**
     * Passing null removes the listener; taps and shows are then not reported.
     */
    fun setListener(bannerListener: RestWaterfallBannerListener? = null) {
        listener = bannerListener
    }

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.restaurant_goods_list_banner_provider_layout
    }

    override fun convert(holder: Holder, data: MarketRestStaggeredGoodsTypeBean, position: Int) {
        // The banner row takes the full width of the waterfall.
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        val bannerList = data.bannerData?.banner?.filterNotNull().orEmpty()
        val pages = bannerList.map { model ->
            GlideImageViewCompat(holder.itemView.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                load(
                    model.photo,
                    R.drawable.common_icon_banner_place_big,
                    R.drawable.common_icon_banner_place_big
                )
            }
        }
        holder.banner.setDelegate(BGABanner.Delegate<View, RestaurantBannerActivityItemModel> { _, _, model, _ ->
            listener?.onBannerClick(model?.toBannerItemBean())
        })
        holder.banner.setData(pages, bannerList, null)
        if (bannerList.isNotEmpty()) {
            listener?.onBannerBrowse()
        }
    }

    /**
     * The market banner's picture as the banner bean the listener opens: the goods, the activity's
     * landing page, or the link (the model's url).
     */
    private fun RestaurantBannerActivityItemModel.toBannerItemBean(): BannerItemBean {
        return BannerItemBean(
            photo = photo,
            link = url,
            type = type,
            goodsId = goodsId,
            activityId = activityId,
            reportUrl = null,
            traceLink = null,
            mapUrl = null,
            itemTracking = null
        )
    }

    class Holder(view: View) : BaseViewHolder(view) {
        val banner: BGABanner = view.findViewById(R.id.iv_banner)
    }

    /**
     * 瀑布流的广告位监听
     */
    interface RestWaterfallBannerListener {
        fun onBannerClick(itemBean: BannerItemBean?)

        fun onBannerBrowse()
    }
}
