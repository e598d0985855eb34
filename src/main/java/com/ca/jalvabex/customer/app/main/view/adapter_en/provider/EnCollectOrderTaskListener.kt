package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.view.View

/**
 * Lets the English home order task card ask its adapter to remove the card's row.
 */
interface EnCollectOrderTaskListener {

    /**
     * 删除此条任务
     */
    fun onRemoveOrderTaskStatusView(view: View, position: Int)
}
