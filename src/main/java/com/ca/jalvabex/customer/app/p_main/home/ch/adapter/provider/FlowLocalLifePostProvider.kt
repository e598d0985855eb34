/*
 * Binds the home flow's local life recommendation rows. The provider claims the
 * RECOMMEND_LOCAL_LIFE_POST view type and supplies the card layout. On each bind it wraps the
 * row's data and the tracking business into a view model for the card.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.view.View

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.CHHomeFlowListRecommendLocalLifeViewModel
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RecommendLocalLifePostView
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.p_main.home.ch.model.LocalLifeBlockDataBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 首页信息流 - 本地生活推荐卡片 (RecommendLocalLifePostView, the layout root). The row's data is the
 * local life block; without it the card hides itself.
 */
class FlowLocalLifePostProvider :
    BaseItemProvider<ChHomeFlowListUIModuleBean, FlowLocalLifePostProvider.Holder>() {

    override fun viewType(): Int {
        return HomeFlowViewTag.RECOMMEND_LOCAL_LIFE_POST.code
    }

    override fun layout(): Int {
        return R.layout.home_flow_recommend_local_life_view
    }

    /**
     * Both casts are soft: a root that is not a RecommendLocalLifePostView skips the bind, and
     * data of another type reaches the card as null. The business is null when the row has no
     * tracking bean.
     */
    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        (holder.itemView as? RecommendLocalLifePostView)?.updateViewWithData(
            CHHomeFlowListRecommendLocalLifeViewModel(
                typeBean.data as? LocalLifeBlockDataBean,
                typeBean.dataTrackingBean?.business
            )
        )
    }

    /**
     * Plain holder: convert reaches the card through itemView and caches no child views.
     */
    class Holder(view: View) : BaseViewHolder(view)
}
