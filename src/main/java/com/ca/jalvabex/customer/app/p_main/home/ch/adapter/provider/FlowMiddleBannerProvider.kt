package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.view.View
import android.view.ViewGroup
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 双列流 - 中部广告位: the marketing ads banner of the row's placement. A row without banners, or
 * whose view is not a MarketingAdsBannerView, collapses to zero height. Open so the top banner can
 * reuse the binding under its own view type.
 */
open class FlowMiddleBannerProvider :
    BaseItemProvider<ChHomeFlowListUIModuleBean, FlowMiddleBannerProvider.Holder>() {

    override fun viewType(): Int {
        return HomeFlowViewTag.MIDDLE_BANNER.code
    }

    override fun layout(): Int {
        return R.layout.restaurant_list_module_marketing_ads_banner_item_layout
    }

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        val bannerList = (typeBean.data as? MarketingAdsBannerDataModel)?.adwareBannerList
        val view = holder.itemView as? MarketingAdsBannerView
        if (bannerList.isNullOrEmpty() || view == null) {
            holder.itemView.layoutParams.height = 0
            return
        }
        holder.itemView.layoutParams.height = holder.defaultHeight
        view.updateViewWithData(MarketingAdsBannerViewModel(bannerList, MarketingAdsViewType.HOME_FLOW_BANNER))
    }

    override fun createViewHolder(view: View): Holder {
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
        // The layout's own height, restored when a collapsed row is bound to banners again.
        val defaultHeight: Int = view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
