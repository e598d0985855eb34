/*
 * Binds the banner rows of the pickup restaurant list. The row's view must be a
 * MarketingAdsBannerView for a banner to show. Rows with no banners, or rows whose view is some
 * other type, are collapsed to zero height instead of being removed. A shown row gets back its
 * inflated height. Banner link taps go to LinkSkipActivityManager, and the handler is set once
 * when the holder is created.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.provider

import android.view.View
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChRestaurantPickUpViewTag
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class ChPickupRestaurantListBannerProvider : BaseItemProvider<ChRestaurantPickUpUIModuleBean, ChPickupRestaurantListBannerProvider.Holder>() {

    class Holder(view: View) : BaseViewHolder(view) {
        // Height from the inflated layout, used to restore a row collapsed by an earlier bind.
        val defaultHeight: Int? = view.layoutParams?.height
    }

    /**
     * Matches the tag code that the zip use case gives to the banner row, so the adapter sends
     * those rows to this provider.
     */
    override fun viewType() = ChRestaurantPickUpViewTag.PICKUP_RESTAURANT_LIST_BANNER.code

    override fun layout() = R.layout.pick_up_restaurant_list_marketing_ads_banner_item_view

    override fun convert(holder: Holder, typeBean: ChRestaurantPickUpUIModuleBean, position: Int) {
        // The null-safe check also covers a module that has no banner bean.
        if (typeBean.pickupRestaurantListBanner?.adwareBannerList.isNullOrEmpty()) {
            // A zero height hides the row but keeps its position in the adapter.
            holder.itemView.layoutParams.height = 0
            return
        }

        if (holder.itemView !is MarketingAdsBannerView) {
            holder.itemView.layoutParams.height = 0
            return
        }

        // Holders are reused, so a holder collapsed by an earlier bind would otherwise stay at
        // zero height. If the layout had no params, the height is left as it is.
        holder.defaultHeight?.let { holder.itemView.layoutParams.height = it }
        (holder.itemView as MarketingAdsBannerView).updateViewWithData(
            MarketingAdsBannerViewModel(
                typeBean.pickupRestaurantListBanner?.adwareBannerList,
                MarketingAdsViewType.RESTAURANT_LIST_PICKUP
            )
        )
    }

    override fun createViewHolder(view: View): Holder {
        val viewHolder = Holder(view)
        if (view is MarketingAdsBannerView) {
            // Set per holder, not per bind; the tapped link is opened with the view's own context.
            view.setSkipLinkBlock {
                LinkSkipActivityManager.skipActivity(view.context, it)
            }
        }
        return viewHolder
    }
}
