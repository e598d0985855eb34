/*
 * Lets the host remove an order-task row after its status load fails.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider

import android.view.View

interface OrderTaskStatusRemoveListener {

    /**
     * 删除此条任务
     */
    fun onRemoveOrderTaskStatusView(view: View, position: Int)
}
