/*
 * Binds the marketing banner row. convert reads the banner list from the row's data and either
 * collapses the row or restores its height and hands the banner view a takeaway-list model. The
 * link handler is wired once per holder in createViewHolder, and the holder remembers the layout
 * height so a collapsed view can be reused for a row with banners.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider

import android.view.View
import android.view.ViewGroup

import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListUiModel
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListViewType
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * Binds the MARKETING_ADS_BANNER row that ZhRestaurantListBannerZipUseCase inserts into the
 * takeaway restaurant list. A row without banners, or whose view is not a MarketingAdsBannerView,
 * collapses to zero height.
 */
class RestaurantListMarketingAdsBannerProvider :
    BaseItemProvider<ZhRestaurantListUiModel, RestaurantListMarketingAdsBannerProvider.Holder>() {

    /**
     * ChRestaurantListAdapter uses each row's type as its view type, so only rows whose type
     * equals this code are bound here.
     */
    override fun viewType() = ZhRestaurantListViewType.MARKETING_ADS_BANNER.code

    override fun layout() = R.layout.restaurant_list_module_marketing_ads_banner_item_layout

    override fun convert(holder: Holder, typeBean: ZhRestaurantListUiModel, position: Int) {
        val bannerList = (typeBean.data as? MarketingAdsBannerDataModel)?.adwareBannerList
        val view = holder.itemView as? MarketingAdsBannerView
        if (bannerList.isNullOrEmpty() || view == null) {
            // The height is changed on a recycled view, so a later bind with banners must put it
            // back; that is why the height is stored on the holder.
            holder.itemView.layoutParams.height = 0
            return
        }
        // Restores the height captured when the holder was made; without this, a holder once
        // collapsed would stay at 0 for every later row.
        holder.itemView.layoutParams.height = holder.defaultHeight
        view.updateViewWithData(
            MarketingAdsBannerViewModel(bannerList, MarketingAdsViewType.RESTAURANT_LIST_TAKEAWAY)
        )
    }

    override fun createViewHolder(view: View): Holder {
        // The handler is set once per holder rather than per bind, since it uses only the link the
        // banner view passes to it.
        return Holder(view).apply {
            (view as? MarketingAdsBannerView)?.apply {
                // A banner tap opens its link.
                skipLinkBlock = {
                    LinkSkipActivityManager.skipActivity(context, it)
                }
            }
        }
    }

    class Holder(view: View) : BaseViewHolder(view) {
        /**
         * Captured from the inflated layout params before any bind changes them; WRAP_CONTENT is
         * used when the view has no params yet.
         */
        internal val defaultHeight = view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
