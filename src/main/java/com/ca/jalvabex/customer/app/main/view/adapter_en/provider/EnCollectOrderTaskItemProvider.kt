package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusListener
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusModule
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusView
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 英文首页信息流：集单任务卡片。The row's data is the task status; the status view hides itself
 * when there is none.
 */
class EnCollectOrderTaskItemProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnCollectOrderTaskItemProvider.ViewHolder> {

    private var listener: EnCollectOrderTaskListener? = null

    override fun onBind(holder: ViewHolder, position: Int, item: EnHomeInformationModuleBean?) {
        // The data is the task status, or the status module the home page put in its place after
        // a refresh (EnHomeInformationModuleBean.updateUiData).
        val statusBean = (item?.data as? OrderTaskStatusModule)?.orderTaskStatusBean ?: item?.data as? OrderTaskStatusBean
        holder.orderTaskStatusView.apply {
            updateViewWithData(OrderTaskStatusModule(statusBean, OrderTaskGetTaskType.MAIN))
            // A listener is set on every bind so its callbacks use this bind's position.
            setOrderTaskStatusListener(object : OrderTaskStatusListener {

                // The row's data is replaced only by the home page (updateUiData), so a status
                // changed here lives in the view alone until the list is reloaded.
                override fun onChangeData(orderTaskStatusModule: OrderTaskStatusModule) {
                }

                // On a failed load, asks the adapter to remove this row.
                override fun onReceivedFailed() {
                    listener?.onRemoveOrderTaskStatusView(holder.itemView, position)
                }

                // Navigation to the task page is not handled by this provider.
                override fun onSkipOrderTaskActivity(data: OrderTaskStatusBean?) {
                }
            })
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.restaurant_list_module_order_task_item_layout, parent, false)
        )
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setEnCollectOrderTaskListener(listener: EnCollectOrderTaskListener) {
        this.listener = listener
    }

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val orderTaskStatusView: OrderTaskStatusView = view.findViewById(R.id.v_order_task_status_view)
    }
}
