package com.ca.jalvabex.customer.app.evaluate.adapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.order.evaluate.NotEvaluateOrder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Orders still waiting for a review, shown after a review was published: one card per order with
 * its number and a "Review" button. The page sets the item click that opens the review.
 */
class EvaluateSuccessOrderListAdapter(data: List<NotEvaluateOrder>?) :
    BaseQuickAdapter<NotEvaluateOrder, BaseViewHolder>(R.layout.evaluate_success_order_item_layout, data) {

    override fun convert(helper: BaseViewHolder, item: NotEvaluateOrder) {
        helper.setText(R.id.tv_order_sn, mContext.getString(R.string.evaluate_success_order_sn, item.sn.orEmpty()))
    }
}
