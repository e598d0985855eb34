package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnAdsBannerView
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 英文首页信息流：中部广告位。The row's data is the placement's ad banners; a row without banners
 * collapses to zero height.
 */
open class EnAdsBannerItemProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnAdsBannerItemProvider.ViewHolder> {

    override fun onBind(holder: ViewHolder, position: Int, item: EnHomeInformationModuleBean?) {
        val bannerList = (item?.data as? MarketingAdsBannerDataModel)?.adwareBannerList
        if (bannerList.isNullOrEmpty()) {
            holder.itemView.layoutParams.height = 0
            return
        }
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.bannerView.updateViewWithData(MarketingAdsBannerViewModel(bannerList, MarketingAdsViewType.HOME_FLOW_BANNER))
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val bannerView = EnAdsBannerView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A banner tap opens its link.
            skipLinkBlock = {
                LinkSkipActivityManager.skipActivity(context, it)
            }
        }
        return ViewHolder(bannerView)
    }

    class ViewHolder(val bannerView: EnAdsBannerView) : RecyclerView.ViewHolder(bannerView)
}
