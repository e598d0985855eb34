/*
 * Shows the reward points block on the order success screen, hiding itself when the bound model
 * has no points data. initData picks one of two layouts by scoreType: cashback shows the reward
 * amount, description, a membership highlight and a question icon when tips exist, while any other
 * type shows points with a formatted total. initViews sets up the vertical, centered layout and a
 * tap on the tip row. That tap reads the currently bound tips and opens a bottom list dialog,
 * keeping a reference so the next tap dismisses the old one first.
 */
package com.ca.jalvabex.android.orders.complete.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderSuccessRewardPointViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.widgets.CommonBottomListTipsDialog
import com.ca.jalvabex.model.order.success.OrderPaySuccessRewardPointType

class OrderSuccessRewardPointsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<OrderSuccessRewardPointViewBinding, OrderSuccessRewardPointsViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Holds the last dialog opened from the tip row so a later tap can dismiss it; stays null
     * until a host fragment manager has been found.
     */
    private var tipsDialog: CommonBottomListTipsDialog? = null

    override fun createViewBinding(): OrderSuccessRewardPointViewBinding =
        OrderSuccessRewardPointViewBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams =
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )

        // viewData is read when the tap happens, so the dialog shows tips from the most recently
        // bound model; with no tips, the tap does nothing and an open dialog is left as it is.
        viewBinding.rlTip.onNoDoubleClickListener {
            viewData?.pointModel?.tips?.apply {
                // Closing the previous dialog first keeps repeated taps from stacking dialogs.
                tipsDialog?.dismissAllowingStateLoss()
                val tips = this
                // With neither a hosting fragment nor activity, no dialog opens.
                this@OrderSuccessRewardPointsView.hostFragmentManager()?.let { manager ->
                    tipsDialog = CommonBottomListTipsDialog.showDialog(manager, tips)
                }
            }
        }
    }

    override fun initData(data: OrderSuccessRewardPointsViewModel?) {
        // A null data or pointModel falls through to the run branch and hides the view; a present
        // model sets VISIBLE again, so a view hidden by an earlier bind reappears.
        data?.pointModel?.also { model ->
            visibility = View.VISIBLE
            viewBinding.also {
                // Any scoreType that is not the cashback type value, including null, takes the
                // restaurant branch below.
                if (model.scoreType == OrderPaySuccessRewardPointType.CASHBACK_SCORE.type) {
                    //返利 积分
                    it.tvPlatformPoint.text = model.rewardAmount
                    it.tvPlatformTotalPoint.text = model.desc
                    it.ivVipHighlight.visibility = if (data.isMembership) View.VISIBLE else View.GONE
                    it.tvPointLabel.text =
                        ContextCompat.getString(context, R.string.order_success_reward_cashback_point_name)
                    // The question icon appears only when tips exist, which is also when a tap on
                    // the tip row opens the dialog.
                    it.ivPointDoubt.visibility = if (model.tips != null) View.VISIBLE else View.GONE
                } else {
                    it.tvPlatformPoint.text = model.point
                    //餐厅积分 显示  积分 总积分
                    it.tvPlatformTotalPoint.text =
                        context.getString(R.string.order_success_reward_point_total_label, model.total)
                    it.ivVipHighlight.visibility = View.GONE
                    it.tvPointLabel.text =
                        ContextCompat.getString(context, R.string.order_success_reward_restaurant_point_name)
                    it.ivPointDoubt.visibility = View.GONE
                }
            }

        } ?: run {
            visibility = View.GONE
        }
    }
}
