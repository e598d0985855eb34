/*
 * Shows a group-buy product's purchase notes as up to four lines: validity, hours of use, refund
 * rules and use rules. Each line is built from its own format string resource and is hidden when
 * its value is blank.
 */
package com.ca.jalvabex.android.orders.create.view.widgets.group_purchase

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.GroupPurchaseProductNotesCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater

/**
 * 团购购买须知卡片: one line per non-blank rule.
 */
class GroupPurchaseProductNotesCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<GroupPurchaseProductNotesCardLayoutBinding, GroupPurchaseProductNotesCardViewModel>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): GroupPurchaseProductNotesCardLayoutBinding {
        return GroupPurchaseProductNotesCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = VERTICAL
    }

    override fun initData(data: GroupPurchaseProductNotesCardViewModel?) {
        bindLine(viewBinding.tvValidContent, R.string.group_purchase_valid_content, data?.validContent)
        bindLine(viewBinding.tvUseTimes, R.string.group_purchase_use_times, data?.useTimes)
        bindLine(viewBinding.tvRefundRules, R.string.group_purchase_refund_rules, data?.refundRules)
        bindLine(viewBinding.tvUseRules, R.string.group_purchase_use_rules, data?.useRules)
    }

    /**
     * A blank value hides the line and sets its text to null, so the format is applied only to
     * real values. For example, a refundRules of "  " leaves tvRefundRules hidden and empty. A
     * null model hides all four lines.
     */
    private fun bindLine(textView: TextView, @StringRes format: Int, value: String?) {
        textView.isVisible = !value.isNullOrBlank()
        textView.text = if (value.isNullOrBlank()) null else context.getString(format, value)
    }
}
