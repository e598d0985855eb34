package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.view.View
import com.ca.jalvabex.android.vip.home.card.HomeVipCardLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.model.vip.HomeMemberTaskInfoBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 双列流 - 超级会员任务卡片 (HomeVipCardLayout, the layout root). The row's data is the member task
 * info; any other data hides the card, which hides itself on null.
 */
class FlowMemberTaskProvider :
    BaseItemProvider<ChHomeFlowListUIModuleBean, FlowMemberTaskProvider.Holder>() {

    override fun viewType(): Int {
        return HomeFlowViewTag.MEMBER_TASK.code
    }

    override fun layout(): Int {
        return R.layout.restaurant_list_module_vip_task_item_layout
    }

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        (holder.itemView as? HomeVipCardLayout)?.updateViewWithData(typeBean.data as? HomeMemberTaskInfoBean)
    }

    class Holder(view: View) : BaseViewHolder(view)
}
