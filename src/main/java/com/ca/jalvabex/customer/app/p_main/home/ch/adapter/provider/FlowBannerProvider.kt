/*
 * Renders the recommend-banner row of the home two-column flow list. When the row view is a
 * RecommendBannerWidget, convert binds bannerModuleData into it, wires the item click listener and
 * the GrowingIO click listener, and makes its background transparent. If there is no banner data,
 * or the view is of another kind, the row's height is set to 0 so it takes up no space while the
 * item stays in the list.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendBannerWidget
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 双列流 - 滚动banner
 */
class FlowBannerProvider :
    BaseItemProvider<ChHomeFlowListUIModuleBean, FlowBannerProvider.Holder>() {
    /**
     * This code ties the provider to list items tagged RECOMMEND_BANNER. The same value is also
     * passed to bindData.
     */
    override fun viewType(): Int {
        return HomeFlowViewTag.RECOMMEND_BANNER.code
    }

    override fun layout(): Int {
        return R.layout.home_flow_banner_view
    }

    override fun convert(
        holder: Holder,
        typeBean: ChHomeFlowListUIModuleBean,
        position: Int
    ) {
        val bannerModuleData = typeBean.bannerModuleData
        if (bannerModuleData != null) {
            //如果 itemView 是 banner 控件，渲染数据
            when (val itemView = holder.itemView) {
                is RecommendBannerWidget -> {
                    // The height is reset to WRAP_CONTENT because a recycled holder may have been
                    // collapsed to 0 by an earlier bind without data.
                    itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.bindData(bannerModuleData, viewType(), position)
                    // New listeners are built on every bind, so the position given for GrowingIO
                    // always matches this bind.
                    itemView.setInformationFlowClickListener(InformalFlowItemClickListener(itemView.context))
                    itemView.setOnInformationFlowClickGioListener(
                        HomeInformalFlowItemClickGioListener(),
                        position
                    )
                    setBackgroundTransparent(itemView)
                }
                else -> {
                    holder.itemView.layoutParams.height = 0
                }
            }
        } else {
            holder.itemView.layoutParams.height = 0
        }
    }

    /**
     * 设置banner的背景为透明色
     */
    private fun setBackgroundTransparent(group: ViewGroup) {
        group.setBackgroundColor(ContextCompat.getColor(group.context,R.color.color_00000000))
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    class Holder(view: View) : BaseViewHolder(view)

}
