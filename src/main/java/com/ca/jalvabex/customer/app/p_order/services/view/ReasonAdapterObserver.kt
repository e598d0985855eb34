package com.ca.jalvabex.customer.app.p_order.services.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the cancel-reason list: the free-text input and its counter are shown only while the
 * checked reason is the "other" reason, whose text is sent with the cancel request.
 */
internal class ReasonAdapterObserver(
    private val adapter: CancelOrderActivity.ReasonListAdapter,
    private val activity: CancelOrderActivity
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        val visibility = if (adapter.findSelectedReasonItem()?.isOtherReason == true) View.VISIBLE else View.GONE
        activity.viewBinding.reasonInputEt.visibility = visibility
        activity.viewBinding.textCounter.visibility = visibility
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChanged()
    }
}
