/*
 * Binds the double-banner cell of the home feed. When the row has banner data and its view is a
 * DoubleBannerWidget, the row wraps its content and binds the data with this provider's view type
 * and the row position. It then reports the banners to DcmAdsTracker, installs route and GIO click
 * listeners, and clears the background. Otherwise the row collapses to height 0.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.common.ui.marketingads.dcmads.DcmAdsTracker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToBannerItemBeans
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurants.view.widgets.DoubleBannerWidget
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class FlowDoubleBannerProvider : BaseItemProvider<ChHomeFlowListUIModuleBean, FlowDoubleBannerProvider.Holder>() {

    override fun viewType() = HomeFlowViewTag.DOUBLE_BANNER.code

    override fun layout() = R.layout.home_flow_double_banner_view

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        typeBean.bannerModuleData?.let { data: BannerModuleBean ->
            if (holder.itemView is DoubleBannerWidget) {
                val view = holder.itemView as DoubleBannerWidget
                // Restores the height in case this recycled holder was collapsed to 0 by an
                // earlier bind.
                holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.bindData(data, viewType(), position)

                // Runs on every bind, so a row rebound after scrolling reports its banners again.
                // A null bannerList is reported as an empty list.
                DcmAdsTracker.reportFlowListDoubleBannerAds(convertToBannerItemBeans(data.bannerList.orEmpty()))

                //处理路由
                view.setInformationFlowClickListener(view.context.let { context ->
                    InformalFlowItemClickListener(context)
                })
                //处理GIO
                view.setOnInformationFlowClickGioListener(
                    HomeInformalFlowItemClickGioListener(), position
                )

                //清除背景
                setBackgroundTransparent(view)
            } else {
                holder.itemView.layoutParams.height = 0
            }
        } ?: run {
            // Reached when the row has no bannerModuleData.
            holder.itemView.layoutParams.height = 0
        }
    }

    /**
     * Resolves the color resource from the container's own context. setBackgroundColor then
     * replaces whatever background the layout gave the widget with that plain color.
     */
    private fun setBackgroundTransparent(container: ViewGroup) {
        val color = ContextCompat.getColor(container.context, R.color.color_00000000)
        container.setBackgroundColor(color)
    }

    override fun createViewHolder(view: View) = Holder(view)

    class Holder(view: View) : BaseViewHolder(view)
}
