/*
 * Binds an entry's order task status data, with task type MAIN, into an OrderTaskStatusView row,
 * or collapses the row to zero height when the data is missing or the view is another type. An
 * anonymous status listener is attached on each bind. A failed receive is forwarded to the removal
 * listener given through setOrderTaskStatusRemoveListener, changed data is written back into the
 * entry bean, and links open through LinkSkipActivityManager. The removal listener is null until
 * set, so failures before that are dropped.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.view.View
import android.view.ViewGroup

import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import ca.jalvabex.common.ui.widgets.ordertask.OrderTaskStatusListener
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusModule
import ca.jalvabex.common.ui.widgets.ordertask.OrderTaskStatusView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.OrderTaskStatusRemoveListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class FlowOrderTaskProvider :
    BaseItemProvider<ChHomeFlowListUIModuleBean, FlowOrderTaskProvider.Holder>() {

    private var listener: OrderTaskStatusRemoveListener? = null

    override fun viewType() = HomeFlowViewTag.ORDER_TASK.code

    override fun layout() = R.layout.home_flow_order_task_item_view

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        typeBean.orderTaskStatusModuleData?.let { data ->
            (holder.itemView as? OrderTaskStatusView)?.let { view ->
                view.visibility = View.VISIBLE
                holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.updateViewWithData(
                    OrderTaskStatusModule(
                        data,
                        OrderTaskGetTaskType.MAIN
                    )
                )
                view.setOrderTaskStatusListener(object : OrderTaskStatusListener {
                    override fun onReceivedFailed() {
                        // The row view and the position captured when this row was bound are
                        // passed, not a position read at the time of failure.
                        listener?.onRemoveOrderTaskStatusView(holder.itemView, position)
                    }

                    override fun onChangeData(orderTaskStatusModule: OrderTaskStatusModule) {
                        orderTaskStatusModule.orderTaskStatusBean?.let {
                            // The change is stored only when it carries a bean; writing it into
                            // the entry means a later rebind of this entry shows the updated
                            // state.
                            typeBean.updateData(it)
                        }
                    }

                    override fun onSkipLink(link: String) {
                        LinkSkipActivityManager.skipActivity(view.context, link)
                    }

                    override fun onSkipOrderTaskActivity(data: OrderTaskStatusBean?) {

                    }

                })
            } ?: run {
                // Only the height is changed here; visibility is left as set by the last
                // successful bind.
                holder.itemView.layoutParams.height = 0
            }
        } ?: run {
            holder.itemView.layoutParams.height = 0
        }
    }

    override fun createViewHolder(view: View) = Holder(view)

    /**
     * A null argument clears the listener, after which receive failures are ignored.
     */
    fun setOrderTaskStatusRemoveListener(listener: OrderTaskStatusRemoveListener?) {
        this.listener = listener
    }

    class Holder(view: View) : BaseViewHolder(view)
}
