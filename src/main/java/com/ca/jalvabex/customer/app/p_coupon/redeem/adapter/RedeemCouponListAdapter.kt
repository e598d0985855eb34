/*
 * Shows the outcome of a coupon-code redemption as one list, with a success prompt row at the top,
 * coupon rows in the middle and a failure prompt row at the bottom. View types 4 and 5 are the
 * prompt rows and are created here. Every other type is handed to BaseCouponListAdapter for both
 * creation and binding. Binding looks up the row's CouponViewTypeBean in dataList by position and
 * passes it to the matching holder, which sets its text only when the relevant field is non-null.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.ktx.parseAsFTHtml
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.common.adapter.BaseCouponListAdapter
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 *desc : 优惠码兑换结果的adapter，增加第一个券列表的头部，和最后一个兑换失败的尾部
 */
class RedeemCouponListAdapter : BaseCouponListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only types 4 and 5 are handled here; any other value, coupon rows included, falls
        // through to the base adapter.
        return when (viewType) {
            // success prompt header
            4 -> {
                val  view =
                    LayoutInflater.from(parent.context).inflate(R.layout.coupon_list_redeem_success_prompt_item_layout,parent,false)
                SuccessPromptViewHolder(view)
            }

            // failure prompt footer
            5 -> {
                val  view =
                    LayoutInflater.from(parent.context).inflate(R.layout.coupon_list_redeem_failure_prompt_item_layout,parent,false)
                FailurePromptViewHolder(view)
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatch is by holder class rather than by view type, so holders built by the base
        // adapter still reach super.
        when (holder) {
            is SuccessPromptViewHolder -> {
                val viewBean = dataList[position]
                holder.bindData(viewBean)
            }
            is FailurePromptViewHolder -> {
                val viewBean = dataList[position]
                holder.bindData(viewBean)
            }
            else ->{
                super.onBindViewHolder(holder, position)
            }
        }
    }

    inner class SuccessPromptViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindData(data: CouponViewTypeBean) {
            // The layout root is cast to AppCompatTextView, so both prompt layouts must have that
            // widget as their root or the cast throws.
            data.summaryDesc?.let { summaryDesc ->
                (view as AppCompatTextView).text = summaryDesc
            }
        }

    }

    inner class FailurePromptViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindData(data: CouponViewTypeBean) {
            // The failure text goes through parseAsFTHtml before display, while the success text
            // is shown as plain text.
            data.failedDesc?.let { failedDesc->
                (view as AppCompatTextView).text = failedDesc.parseAsFTHtml()
            }
        }

    }


}
