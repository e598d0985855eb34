/*
 * Binds an entry's banner module data into a DoubleThreeBannerWidget row, or collapses the row to
 * zero height when the data is missing or the item view is not that widget. On a successful bind,
 * the row is sized to wrap content and the widget gets the data, this provider's view type and the
 * adapter position. The banner list is then reported to DcmAdsTracker, fresh click listeners are
 * attached, and the background is replaced.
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
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurants.view.widgets.DoubleThreeBannerWidget
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class FlowDoubleThreeBannerProvider :
    BaseItemProvider<ChHomeFlowListUIModuleBean, FlowDoubleThreeBannerProvider.Holder>() {

    /**
     * The multi-type adapter routes entries to this provider by this code, so it must match the
     * tag given to banner entries.
     */
    override fun viewType() = HomeFlowViewTag.DOUBLE_THREE_BANNER.code

    override fun layout() = R.layout.home_flow_double_three_banner_view

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        // Both height branches matter because holders are recycled: a row zeroed for an entry
        // without data stays hidden on reuse unless the WRAP_CONTENT reset runs.
        typeBean.bannerModuleData?.let { data ->
            (holder.itemView as? DoubleThreeBannerWidget)?.let { view ->
                holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.bindData(data, viewType(), position)
                // This runs on every bind, so rebinding the same row reports again; a null
                // bannerList is reported as an empty list.
                DcmAdsTracker.reportFlowListDoubleThreeBannerAds(convertToBannerItemBeans(data.bannerList.orEmpty()))
                // New listener objects are created on each bind, replacing those left by the row's
                // previous position.
                view.setInformationFlowClickListener(
                    InformalFlowItemClickListener(
                        view.context
                    )
                )
                view.setOnInformationFlowClickGioListener(
                    HomeInformalFlowItemClickGioListener(),
                    position
                )
                // The color is resolved against the widget's own context.
                setBackgroundTransparent(view)
            } ?: run {
                holder.itemView.layoutParams.height = 0
            }
        } ?: run {
            holder.itemView.layoutParams.height = 0
        }
    }

    private fun setBackgroundTransparent(group: ViewGroup) {
        group.setBackgroundColor(ContextCompat.getColor(group.context, R.color.color_00000000))
    }

    override fun createViewHolder(view: View) = Holder(view)

    class Holder(view: View) : BaseViewHolder(view)
}
