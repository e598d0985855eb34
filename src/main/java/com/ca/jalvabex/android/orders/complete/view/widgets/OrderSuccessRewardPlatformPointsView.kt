/*
 * Shows the platform points earned by an order, a button to claim them and, depending on
 * membership, a VIP bonus highlight or prompt. Binding a view model shows the view and fills the
 * points text. It also switches between the claim button and the total-points label by whether the
 * reward was received, and shows the rules icon only when redeem rules exist. Tapping the claim
 * button only forwards to an external listener. After a successful claim the owner is expected to
 * call setRewardPointsGetSuccess to swap the button for the new total. Tapping the rules icon or
 * label opens a dialog listing the rules from the bound data.
 */
package com.ca.jalvabex.android.orders.complete.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderSuccessRewardPlatformPointViewBinding
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.gone
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.visible
import com.ca.jalvabex.model.coupon.PlatformPointRedeemRulesItem
import com.ca.jalvabex.model.order.success.OrderPaySuccessRewardPointModel
import com.jalvabex.ca.common.widgets.basic.selector.StateListText

/**
 * @Description 订单成功页面/fantuan积分
 */

class OrderSuccessRewardPlatformPointsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    KTXSupportLinearLayoutCompat<OrderSuccessRewardPlatformPointViewBinding, OrderSuccessRewardPlatformPointsViewModel>(
        context, attrs, defStyleAttr
    ) {

    /**
     * Set by the host; if it is null, taps on the claim button are ignored.
     */
    private var mGetVipPointsClickListener: OnGetVipPointsClickListener? = null

    fun setOnGetVipPointsClickListener(listener: OnGetVipPointsClickListener?) {
        mGetVipPointsClickListener = listener
    }

    override fun createViewBinding(): OrderSuccessRewardPlatformPointViewBinding =
        OrderSuccessRewardPlatformPointViewBinding.inflate(context.getInflater(), this)

    /**
     * The layout params set here replace any params given by a parent layout before initViews
     * runs.
     */
    override fun initViews() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        viewBinding.tvGet.onNoDoubleClickListener {
            mGetVipPointsClickListener?.doGet()
        }
        // The button text follows its enabled state: the enabled string while enabled, the
        // empty-set entry as the fallback otherwise.
        val stateListText = StateListText().apply {
            addState(
                setOf(android.R.attr.state_enabled),
                viewBinding.tvGet.context.getString(R.string.order_success_reward_point_get_enable_text)
            )
            addState(
                emptySet(), viewBinding.tvGet.context.getString(R.string.order_success_reward_point_get_disable_text)
            )
        }
        viewBinding.tvGet.setStateListText(stateListText)
        viewBinding.btnStreamer.allowAnimation = true
        // The lambda reads viewData when tapped, not when created, so it always lists the rules of
        // the latest bound model; the emptiness check is what makes the !! below hold.
        val showPointsRulesDialog: (View) -> Unit = {
            if (!viewData?.platformScoreDescList.isNullOrEmpty()) {
                // The dialog is built on the activity at the top of the stack rather than on this
                // view's context.
                val builder = HintDialog.Builder(ActivityStackManager.getInstance().stackTopActivity)
                builder.setTitle(context.getString(R.string.common_order_success_redeem_dialog_title))
                builder.setButton(context.getString(R.string.common_char_sequence_got_it))
                builder.setItems(viewData!!.platformScoreDescList!!.map {
                    HintDialog.Builder.Item(it.title, it.desc)
                })
                builder.show()
            }
        }
        viewBinding.ivPointDoubt.onNoDoubleClickListener {
            showPointsRulesDialog(it)
        }
        viewBinding.tvPointLabel.onNoDoubleClickListener {
            showPointsRulesDialog(it)
        }
    }

    /**
     * A null model hides the whole view and leaves the previous texts in place.
     */
    override fun initData(data: OrderSuccessRewardPlatformPointsViewModel?) {
        data?.let {
            visible()
            initPlatformPoints(it.platformPointModel, it.isMembership, it.platformScoreDescList)
        } ?: kotlin.run {
            gone()
        }
    }

    private fun initPlatformPoints(
        data: OrderPaySuccessRewardPointModel, isMembership: Boolean,
        platformScoreDescList: List<PlatformPointRedeemRulesItem>?
    ) {
        // Example: point "10" with vipRewardPoint "5" shows "10+5" for a member, but only "10" for
        // a non-member or when vipRewardPoint is blank.
        viewBinding.tvPlatformPoint.text = buildString {
            append(data.point)
            if (data.vipRewardPoint.isNotNullOrEmptyOrBlank() && isMembership) {
                append("+")
                append(data.vipRewardPoint)
            }
        }
        // Only an explicit false shows the claim button; a null receivedReward takes the received
        // branch and shows the total instead.
        if (data.receivedReward == false) {
            viewBinding.tvGet.isEnabled = true
            viewBinding.tvGet.visible()
            viewBinding.btnStreamer.visible()
            viewBinding.btnStreamer.allowAnimation = true
            viewBinding.tvPlatformTotalPoint.gone()

        } else {
            viewBinding.tvGet.gone()
            viewBinding.btnStreamer.allowAnimation = false
            viewBinding.tvPlatformTotalPoint.visible()
            viewBinding.tvPlatformTotalPoint.text =
                context.getString(R.string.order_success_reward_point_total_label, data.total)
        }
        // Members see the highlight; non-members see the "+bonus" prompt only when a bonus value
        // exists, otherwise neither.
        if (isMembership) {
            viewBinding.ivVipHighlight.visible()
            viewBinding.llVipPrompt.gone()
        } else if (data.vipRewardPoint.isNotNullOrEmptyOrBlank()) {
            viewBinding.llVipPrompt.visible()
            viewBinding.ivVipHighlight.gone()
            viewBinding.tvVipCount.text = "+" + data.vipRewardPoint
        } else {
            viewBinding.ivVipHighlight.gone()
            viewBinding.llVipPrompt.gone()
        }
        // A null or empty rules list hides the question icon and makes these views non-clickable.
        val showRuleAble =
            platformScoreDescList.isNullOrEmpty().not()
        // 有兑换规则时才显示规则按钮并可点击
        viewBinding.ivPointDoubt.visibility = if (showRuleAble) View.VISIBLE else View.GONE
        viewBinding.ivPointDoubt.isClickable = showRuleAble
        viewBinding.tvPlatformPoint.isClickable = showRuleAble
        viewBinding.llVipPrompt.isClickable = showRuleAble
        viewBinding.ivVipHighlight.isClickable = showRuleAble
    }

    /**
     * Takes the new total as already formatted text and stops the streamer animation, matching the
     * received state of initPlatformPoints.
     */
    fun setRewardPointsGetSuccess(total: String) {
        with(viewBinding) {
            tvGet.gone()
            tvPlatformTotalPoint.visible()
            tvPlatformTotalPoint.text =
                tvPlatformTotalPoint.context.getString(R.string.order_success_reward_point_total_label, total)
            btnStreamer.allowAnimation = false
        }
    }
}
