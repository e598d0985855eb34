package com.ca.jalvabex.customer.app.groupdelivery.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.adapter.GroupDeliveryListAdapter
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryInfoBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryOrderListBean
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.bean.PlaceholderClass
import com.ca.jalvabex.customer.manager.PlaceholderViewManager
import com.ca.jalvabex.customer.widget.refresh.RefreshHelper

/*
 * What the group delivery page and the corporate dining page show alike: both list
 * GroupDeliveryInfoBean rows from GroupDeliveryPresenter through a GroupDeliveryListAdapter and a
 * RefreshHelper, with the same placeholders.
 */

/**
 * Shows [container] filled with the "group delivery is not served here" placeholder. It is
 * cleared before adding, so calling this again leaves a single placeholder.
 */
internal fun showGroupDeliveryCityEmptyView(context: Context, container: ViewGroup) {
    container.visibility = View.VISIBLE
    container.removeAllViews()
    val placeholderBean = PlaceholderBean(6, context.resources.getString(R.string.sharedDelivery_notServing))
    placeholderBean.backgroundColor = ContextCompat.getColor(context, R.color.color_F4F4F4)
    placeholderBean.icon = R.mipmap.ic_error_shared_delivery
    val emptyView = PlaceholderViewManager(context, placeholderBean, null)
    // -1 is MATCH_PARENT for both width and height.
    container.addView(emptyView, LinearLayout.LayoutParams(-1, -1))
}

/**
 * The empty view shows only after the data is replaced with an empty list. The today hint is
 * chosen only when [isToday] is true.
 */
internal fun setGroupDeliveryListEmptyView(context: Context, adapter: GroupDeliveryListAdapter, isToday: Boolean) {
    val hint = context.resources.getString(
        if (isToday)
            R.string.sharedDelivery_noActivityToday
        else
            R.string.sharedDelivery_noActivity
    )

    val placeholderBean = PlaceholderBean(6, hint)
    placeholderBean.backgroundColor = ContextCompat.getColor(context, R.color.color_F4F4F4)
    val emptyView = PlaceholderViewManager(context, placeholderBean, null)
    adapter.emptyView = emptyView
    adapter.replaceData(ArrayList())
}

/**
 * Shows [container] filled with the server error placeholder, whose button calls [onRetry].
 * Clearing first keeps repeated errors from stacking several placeholders in the layout.
 */
internal fun showGroupDeliveryServerErrorView(context: Context, container: ViewGroup, onRetry: () -> Unit) {
    container.visibility = View.VISIBLE
    container.removeAllViews()
    val placeholderBean = PlaceholderBean(9)
    placeholderBean.isShowBtn = true
    val errorView = PlaceholderViewManager(context,
        placeholderBean, object : PlaceholderClass() {
            override fun onButtonClick(context: Context) {
                super.onButtonClick(context)
                onRetry()
            }
        })
    container.addView(errorView, LinearLayout.LayoutParams(-1, -1))
}

/**
 * The old rows are dropped first. An empty or null result then calls [showListErrorView], which
 * shows the general "no activity" hint.
 */
internal fun bindGroupDeliveryOrderList(
    adapter: GroupDeliveryListAdapter,
    recyclerView: RecyclerView,
    refreshHelper: RefreshHelper<GroupDeliveryInfoBean>,
    datas: List<GroupDeliveryInfoBean>?,
    hasNext: Boolean,
    showListErrorView: () -> Unit
) {
    adapter.data.clear()
    if (datas.isNullOrEmpty()) {
        showListErrorView()
    } else {
        // Jumps back to the top so a new filter result is not shown at the old scroll position.
        recyclerView.scrollToPosition(0)
        refreshHelper.loadDataComplete(datas, hasNext)
    }
}

/**
 * Appends a further page; a null result only stops the load-more footer.
 */
internal fun appendGroupDeliveryOrderList(
    refreshHelper: RefreshHelper<GroupDeliveryInfoBean>,
    datas: GroupDeliveryOrderListBean?
) {
    if (datas != null) {
        refreshHelper.loadDataComplete(datas.records, datas.isHasNext == true)
    } else {
        refreshHelper.loadMoreStop()
    }
}
