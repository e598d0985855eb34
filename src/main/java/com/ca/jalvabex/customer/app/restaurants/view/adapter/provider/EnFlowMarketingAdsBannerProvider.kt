/*
 * Extends BaseItemProvider directly rather than RestaurantListBaseItemProvider. convert sizes the
 * row and hands the banner list to the view, and createViewHolder wires banner taps to link
 * navigation once for each holder.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider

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

/**
 * Binds EN_FLOW_MIDDLE_BANNER rows: the marketing ads banner in the middle of the English
 * information flow. A row without banners, or whose view is not a MarketingAdsBannerView,
 * collapses to zero height.
 */
class EnFlowMarketingAdsBannerProvider :
    BaseItemProvider<UIModuleBean, EnFlowMarketingAdsBannerProvider.Holder>() {

    override fun viewType(): Int {
        return Constants.InformationFlowItemType.EN_FLOW_MIDDLE_BANNER.typeValue
    }

    override fun layout(): Int {
        return R.layout.restaurant_list_module_marketing_ads_banner_item_layout
    }

    override fun convert(holder: Holder, typeBean: UIModuleBean, position: Int) {
        // Null when the row has no marketing ads model or no banner list; both count as empty
        // below.
        val bannerList = typeBean.restaurantListMarketingAdsBannerDataModel?.adwareBannerList
        val view = holder.itemView as? MarketingAdsBannerView
        if (bannerList.isNullOrEmpty() || view == null) {
            holder.itemView.layoutParams.height = 0
            return
        }
        // A recycled holder may have been collapsed to 0 earlier, so the height is restored on
        // each bind that has banners.
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The banners are shown in the HOME_FLOW_BANNER style.
        view.updateViewWithData(MarketingAdsBannerViewModel(bannerList, MarketingAdsViewType.HOME_FLOW_BANNER))
    }

    override fun createViewHolder(view: View): Holder {
        // The tap handler is set once when the holder is created, not on every bind, and navigates
        // with the banner view's own context.
        return Holder(view).apply {
            (view as? MarketingAdsBannerView)?.apply {
                // A banner tap opens its link.
                skipLinkBlock = {
                    LinkSkipActivityManager.skipActivity(context, it)
                }
            }
        }
    }

    class Holder(view: View) : BaseViewHolder(view)
}
