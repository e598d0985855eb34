/*
 * Binds the order-task row of the restaurant list. If the row's UIModuleBean carries order-task
 * status data, that data goes into the row's OrderTaskStatusView as a MAIN-type module, and a
 * status listener is attached to the view. A status change writes the new bean back into the same
 * UIModuleBean. A failure instead reports the row's view and position to the remove listener that
 * the host sets through setOrderTaskStatusRemoveListener.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider

import android.view.View
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusListener
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusModule
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusView
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 任务 item
 */
class OrderTaskItemProvider :
    RestaurantListBaseItemProvider<UIModuleBean, OrderTaskItemProvider.OrderTaskViewHolder>() {

    /**
     * Stays null until setOrderTaskStatusRemoveListener is called, and failures reported before
     * then are dropped.
     */
    private var listener: OrderTaskStatusRemoveListener? = null

    override fun getViewType(): Int = Constants.InformationFlowItemType.ORDER_TASK.typeValue
    override fun getLayoutId(): Int = R.layout.restaurant_list_module_order_task_item_layout

    override fun getBaseViewHolder(view: View): OrderTaskViewHolder {
        return OrderTaskViewHolder(view)
    }

    override fun convertData(helper: OrderTaskViewHolder, data: UIModuleBean?, position: Int) {
        // When the data or its order-task part is null, nothing is bound and the view is not
        // reset.
        data?.orderTaskStatusModuleData?.let {
            helper.getView<OrderTaskStatusView>(R.id.v_order_task_status_view).apply {
                updateViewWithData(
                    OrderTaskStatusModule(
                        it,
                        OrderTaskGetTaskType.MAIN
                    )
                )
                // A fresh listener is created on each bind, so it captures this row's data and
                // position.
                setOrderTaskStatusListener(object : OrderTaskStatusListener {

                    override fun onChangeData(orderTaskStatusModule: OrderTaskStatusModule) {
                        // Only a non-null bean is written back into the row's UIModuleBean.
                        orderTaskStatusModule.orderTaskStatusBean?.let { bean ->
                                data.updateData(bean)
                        }
                    }

                    override fun onReceivedFailed() {
                        // Passes the position captured when this row was bound.
                        listener?.onRemoveOrderTaskStatusView(helper.itemView, position)
                    }

                    override fun onSkipOrderTaskActivity(data: OrderTaskStatusBean?) {
                    }
                })
            }

        }
    }

    class OrderTaskViewHolder(view: View) : BaseViewHolder(view)

    fun setOrderTaskStatusRemoveListener(listener: OrderTaskStatusRemoveListener) {
        this.listener = listener
    }

}
