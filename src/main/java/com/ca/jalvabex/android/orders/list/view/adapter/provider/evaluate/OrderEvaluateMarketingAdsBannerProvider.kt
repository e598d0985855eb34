/*
 * Binds the marketing banner rows of the to-review list. convert collapses the row when there are
 * no banners and otherwise passes them to the banner view. createViewHolder sends the banner's
 * link taps to bannerSkipLinkBlock, which is looked up at tap time.
 */
package com.ca.jalvabex.android.orders.list.view.adapter.provider.evaluate

import android.view.View
import android.view.ViewGroup
import ca.jalvabex.android.order.R
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.ca.jalvabex.model.order.list.OrderListUIType
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 待评价列表的营销广告位 (MARKETING_ADS_BANNER_TYPE rows of the to-review list).
 */
class OrderEvaluateMarketingAdsBannerProvider :
    BaseItemProvider<OrderListUIModel, OrderEvaluateMarketingAdsBannerProvider.Holder>() {

    /**
     * Opens a banner's link; banners are not clickable until it is set.
     */
    var bannerSkipLinkBlock: ((String?) -> Unit)? = null

    override fun viewType(): Int = OrderListUIType.MARKETING_ADS_BANNER_TYPE.type

    override fun layout(): Int = R.layout.order_list_marketing_ads_banner_item_layout

    override fun convert(holder: Holder, typeBean: OrderListUIModel, position: Int) {
        val banners = typeBean.markingAdsBannerModel?.adwareBannerList
        // A row with no banner list keeps its place in the list, but its height is set to 0 so it
        // takes no space.
        if (banners.isNullOrEmpty()) {
            holder.itemView.layoutParams.height = 0
            return
        }
        // Holders are reused, so a height zeroed for an empty row must be set back before banners
        // are shown again.
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.bannerView.updateViewWithData(MarketingAdsBannerViewModel(banners, MarketingAdsViewType.ORDER_LIST_BANNER))
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view).apply {
            // Wired once per holder; the block is read when the banner is tapped, so setting it
            // later still takes effect.
            bannerView.skipLinkBlock = { bannerSkipLinkBlock?.invoke(it) }
        }
    }

    class Holder(view: View) : BaseViewHolder(view) {
        val bannerView: MarketingAdsBannerView = view.findViewById(R.id.v_marketing_ads_banner)
    }
}
