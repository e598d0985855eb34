package com.ca.jalvabex.customer.app.market.home.adapter

import com.ca.jalvabex.customer.app.market.home.adapter.provider.MarketRestStaggeredBannerProvider
import com.ca.jalvabex.customer.app.market.home.adapter.provider.MarketRestStaggeredGoodsProvider
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

/**
 * 超市店铺瀑布流：商品卡片（type 0）与顶部横幅（type 1）。The row's type picks its provider.
 * finishInitialize() must be called before the adapter is used.
 */
class MarketRestStaggeredAdapter(data: MutableList<MarketRestStaggeredGoodsTypeBean>) :
    MultipleItemRvAdapter<MarketRestStaggeredGoodsTypeBean, BaseViewHolder>(data) {

    private val goodsProvider = MarketRestStaggeredGoodsProvider()
    private val bannerProvider = MarketRestStaggeredBannerProvider()

    override fun getViewType(t: MarketRestStaggeredGoodsTypeBean): Int {
        return t.type
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(goodsProvider)
        mProviderDelegate.registerProvider(bannerProvider)
    }

    fun setListener(
        goodsViewClickListener: OnGoodsViewClickListener,
        bannerViewClickListener: MarketRestStaggeredBannerProvider.RestWaterfallBannerListener,
    ) {
        goodsProvider.setListener(goodsViewClickListener)
        bannerProvider.setListener(bannerViewClickListener)
    }

    /**
     * Only the goods cards have an add button; rows already bound show the change when rebound.
     */
    fun setProviderCouldCommitOrder(couldCommitOrder: Boolean) {
        goodsProvider.setCouldCommitOrder(couldCommitOrder)
    }
}
