/*
 * Renders the marketing-ads banner row of a restaurant list by binding the bean's banner list into
 * a MarketingAdsBannerView. The row collapses to zero height when there is no banner data or the
 * item view is not that view type. Because holders are reused, each holder records its layout
 * height when it is created, and convert restores that height after an earlier collapse.
 * createViewHolder connects the banner's link block to the activity router once per holder.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.en.adapter

import android.view.View
import android.view.ViewGroup
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class EnPickupRestaurantListMarketingAdsBannerProvider :
    BaseItemProvider<UIModuleBean, EnPickupRestaurantListMarketingAdsBannerProvider.Holder>() {
    override fun viewType(): Int {
        return Constants.InformationFlowItemType.RESTAURANT_LIST_MARKETING_ADS_BANNER.typeValue
    }

    override fun layout(): Int {
        return R.layout.home_flow_marketing_ads_banner_view_en
    }

    override fun convert(holder: Holder, typeBean: UIModuleBean, position: Int) {
        // A null data model, or a null or empty banner list, falls through to the collapse at the
        // end.
        typeBean.restaurantListMarketingAdsBannerDataModel?.apply {
            if (!adwareBannerList.isNullOrEmpty()) {
                (holder.itemView as? MarketingAdsBannerView)?.updateViewWithData(
                    MarketingAdsBannerViewModel(adwareBannerList, MarketingAdsViewType.RESTAURANT_LIST_PICKUP)
                ) ?: kotlin.run {
                    // The item view is not a MarketingAdsBannerView, so the row is hidden, and
                    // returning here skips the height restore below.
                    holder.itemView.layoutParams.height = 0
                    return
                }
                // Restore the height in case this holder was collapsed before.
                holder.itemView.layoutParams.height = holder.expandedHeight
                return
            }
        }
        // No banner data: collapse the item
        holder.itemView.layoutParams.height = 0
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view).apply {
            (view as? MarketingAdsBannerView)?.apply {
                // The banner view invokes this block with a link value, which is forwarded to
                // LinkSkipActivityManager with the view's context.
                skipLinkBlock = {
                    LinkSkipActivityManager.skipActivity(context, it)
                }
            }
        }
    }

    class Holder(view: View) : BaseViewHolder(view) {
        /**
         * This is read before any collapse, and WRAP_CONTENT is used when the view has no layout
         * params. For example, a WRAP_CONTENT layout is stored as -2 and set back to -2 after a
         * bind that had set it to 0.
         */
        val expandedHeight = view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }

}
