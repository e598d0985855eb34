package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.view.View

import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowRecommendGoodsProvider.RecommendGoodsAdapterClickListener
import com.ca.jalvabex.customer.app.p_main.home.ch.model.DiscountProductBlockDataBean
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

/**
 * [RecommendGoodsView] 自己的点击处理（未经 bindData 交给信息流 provider 时使用）：点商品打开它的
 * appLink（所属餐厅）；“更多”打开链接，并在卡片带有 trackBusiness 时上报更多点击。链接用列表
 * [view] 的 context 打开。
 */
class RecommendGoodsClickListener(
    private val view: View,
    private val goodsView: RecommendGoodsView
) : RecommendGoodsAdapterClickListener {

    override fun onItemClick(goodBean: DiscountProductBlockDataBean.GoodsListBean) {
        if (!goodBean.appLink.isNullOrBlank()) {
            LinkSkipActivityManager.skipActivity(view.context, goodBean.appLink)
        }
    }

    override fun onMoreClick(link: String) {
        LinkSkipActivityManager.skipActivity(view.context, link)
        goodsView.viewData?.trackBusiness?.let {
            HomeInformalFlowItemClickGioListener().V2HomeMoreCompoClick(it)
        }
    }
}
