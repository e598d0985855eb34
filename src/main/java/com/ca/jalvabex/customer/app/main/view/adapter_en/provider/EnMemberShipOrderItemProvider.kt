package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.android.vip.home.card.HomeVipCardLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.model.vip.HomeMemberTaskInfoBean
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 英文首页信息流：超级会员任务卡片 (HomeVipCardLayout, the layout root). The row's data is the
 * member task info; any other data hides the card, which hides itself on null.
 */
class EnMemberShipOrderItemProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnMemberShipOrderItemProvider.ViewHolder> {

    override fun onBind(holder: ViewHolder, position: Int, item: EnHomeInformationModuleBean?) {
        holder.vipCardLayout.updateViewWithData(item?.data as? HomeMemberTaskInfoBean)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.restaurant_list_module_vip_task_item_layout, parent, false) as HomeVipCardLayout
        return ViewHolder(view)
    }

    class ViewHolder(val vipCardLayout: HomeVipCardLayout) : RecyclerView.ViewHolder(vipCardLayout)
}
