/*
 * Renders one reward-points entry from an order payment result as a rounded white card, choosing
 * one of three layouts from the entry's scoreType. initData hides the card when there is nothing
 * to show and otherwise hands the model to a per-type binder. Each binder sets the icon, counts,
 * label, VIP markers and the get button, then wires the question icon and label to a help popup.
 * The host registers a listener for the get button and, once the claim succeeds, calls
 * setRewardPointsGetSuccess to lock the button and refresh the total.
 */
package com.ca.jalvabex.android.orders.complete.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderSuccessRewardPointsSingleCardLayoutBinding
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.expandTouchView
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.widgets.CommonBottomListTipsDialog
import com.ca.jalvabex.model.coupon.PlatformPointRedeemRulesItem
import com.ca.jalvabex.model.order.success.OrderPaySuccessRewardPointModel
import com.ca.jalvabex.model.order.success.OrderPaySuccessRewardPointType
import com.jalvabex.ca.common.widgets.basic.selector.StateListText

class OrderSuccessRewardPointsSingleCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KTXSupportConstraintLayout<OrderSuccessRewardPointsSingleCardLayoutBinding, OrderSuccessRewardPointsSingleCardData>(context, attrs, defStyleAttr) {

    /**
     * Null until the host registers one; while null, tapping the get button does nothing.
     */
    private var mGetVipPointsClickListener: OnGetVipPointsClickListener? = null

    fun setOnGetVipPointsClickListener(listener: OnGetVipPointsClickListener) {
        this.mGetVipPointsClickListener = listener
    }

    override fun createViewBinding(): OrderSuccessRewardPointsSingleCardLayoutBinding {
        // Inflates the layout into this view as its parent, so every method below reaches the
        // child views through viewBinding.
        return OrderSuccessRewardPointsSingleCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // dp2px turns the 12dp corner radius into pixels for the current screen density.
        background = shapeDrawable {
            setCornerRadius(dp2px(12f))
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        }
        // The view only forwards the tap. Claiming the points is left to the host, which reports
        // success back through setRewardPointsGetSuccess.
        viewBinding.tvGet.onNoDoubleClickListener {
            mGetVipPointsClickListener?.doGet()
        }
        // The button caption follows its enabled state: the enabled text is tied to state_enabled,
        // and the disabled text is registered under an empty state set.
        val text = StateListText().apply {
            addState(
                    setOf(android.R.attr.state_enabled),
                    viewBinding.tvGet.context.getString(R.string.order_success_reward_point_get_enable_text)
            )
            addState(
                    setOf(),
                    viewBinding.tvGet.context.getString(R.string.order_success_reward_point_get_disable_text)
            )
        }
        viewBinding.tvGet.setStateListText(text)
    }

    override fun initData(data: OrderSuccessRewardPointsSingleCardData?) {
        // A null wrapper and a wrapper with null data both hide the whole card.
        val cardData = data?.data
        if (cardData == null) {
            isVisible = false
        } else {
            isVisible = true
            // The model's scoreType is matched against the three known reward types. Each branch
            // receives only the wrapper fields it uses.
            if (cardData.scoreType == OrderPaySuccessRewardPointType.MERCHANT_SCORE.type) {
                // 餐厅积分
                initRestaurantPointCardViews(cardData)

            } else if (cardData.scoreType == OrderPaySuccessRewardPointType.CASHBACK_SCORE.type) {
                // 现金积分
                initCashbackPointCardViews(cardData, data.isMembership)

            } else if (cardData.scoreType == OrderPaySuccessRewardPointType.PLATFORM_SCORE.type) {
                // 平台积分
                initPlatformPointCardViews(cardData, data.isMembership, data.platformScoreDescList)

            } else {
                // An unrecognised scoreType hides the card rather than showing a partly bound
                // layout.
                isVisible = false
            }
        }
    }

    private fun initCashbackPointCardViews(data: OrderPaySuccessRewardPointModel, isMembership: Boolean) {
        viewBinding.apply {
            // 现金积分icon
            ivPointType.setImageResource(R.drawable.order_pay_success_reward_cash_point_icon)
            // Cashback cards show rewardAmount and the model's own desc text. The other two types
            // show point and a formatted total.
            tvPointCount.text = data.rewardAmount

            // 显示vip标识
            ivVipHighlight.isVisible = isMembership

            // 隐藏vip提示
            llVipPrompt.isGone = true

            // 标题名
            tvPointLabel.setText(R.string.order_success_reward_cashback_point_name)

            // 获取按钮
            tvGet.isVisible = false
            // Every binder sets the streamer and get button explicitly, because the same view may
            // be rebound with a different score type.
            btnStreamer.setAllowAnimation(false)
            btnStreamer.isVisible = false

            // 合计数量
            tvTotalPointCount.text = data.desc

            // 提示语
            data.tips?.also { tips ->
                ivPointDoubt.isVisible = true
                // When tips are present, both the label and the question icon open the tips sheet.
                tvPointLabel.onNoDoubleClickListener {
                    // The dialog goes to the hosting fragment or activity; with neither, nothing opens.
                    this@OrderSuccessRewardPointsSingleCardView.hostFragmentManager()?.let { manager ->
                        CommonBottomListTipsDialog.showDialog(manager, tips)
                    }
                }
                ivPointDoubt.onNoDoubleClickListener {
                    this@OrderSuccessRewardPointsSingleCardView.hostFragmentManager()?.let { manager ->
                        CommonBottomListTipsDialog.showDialog(manager, tips)
                    }
                }
            } ?: apply {
                // With no tips, displayPointDoubt(null) keeps the icon hidden and replaces the
                // label and icon click handlers with ones that do nothing for a null list.
                ivPointDoubt.isGone = true
                this@OrderSuccessRewardPointsSingleCardView.displayPointDoubt(null)
            }
        }
    }


    /**
     * Restaurant cards never show VIP markers or the get button, whatever the membership.
     */
    private fun initRestaurantPointCardViews(data: OrderPaySuccessRewardPointModel) {
        // 餐厅积分icon
        viewBinding.ivPointType.setImageResource(R.drawable.order_pay_success_reward_merchant_point_icon)
        // 本次获得
        viewBinding.tvPointCount.text = data.point
        viewBinding.apply {
            // 不显示vip标识
            ivVipHighlight.isVisible = false
            // 隐藏vip提示
            llVipPrompt.isGone = true
            // 标题
            tvPointLabel.setText(R.string.order_success_reward_restaurant_point_name)

            // 获取按钮
            tvGet.isVisible = false
            btnStreamer.setAllowAnimation(false)
            btnStreamer.isVisible = false
            // 合计
            tvTotalPointCount.text =
                    context.getString(R.string.order_success_reward_point_total_label, data.total)
        }

        // Passing null hides the question icon and leaves clicks on the label and icon inert.
        displayPointDoubt(null)
    }

    private fun initPlatformPointCardViews(data: OrderPaySuccessRewardPointModel, isMembership: Boolean,
                                           platformScoreDescList: List<PlatformPointRedeemRulesItem>?) {
        viewBinding.apply {
            ivPointType.setImageResource(R.drawable.order_pay_success_reward_mili_point_icon)
            // 本次获得
            tvPointCount.text = buildString {
                append(data.point)
                if (isMembership && data.vipRewardPoint.isNotNullOrEmptyOrBlank()) {
                    append("+")
                    append(data.vipRewardPoint)
                }
            }
            // 合计
            tvTotalPointCount.text =
                    context.getString(R.string.order_success_reward_point_total_label, data.total)
            // 标题
            tvPointLabel.setText(R.string.order_success_reward_point_name)

            // Members get the VIP badge. Non-members get a prompt only when there is a non-blank
            // VIP bonus to advertise.
            if (isMembership) {
                // 显示vip标识
                ivVipHighlight.isVisible = true
                // 不显示vip提示标识
                llVipPrompt.isVisible = false
            } else {
                // 不显示vip标识
                if (data.vipRewardPoint.isNotNullOrEmptyOrBlank()) {
                    ivVipHighlight.isVisible = false
                    // 显示vip提示标识
                    llVipPrompt.isVisible = true
                    tvVipCount.text = "+${data.vipRewardPoint}"
                } else {
                    ivVipHighlight.isVisible = false
                    llVipPrompt.isVisible = false
                }
            }

            // Only an explicit false enables the button and starts the streamer; true or null
            // leaves it disabled and stops the animation.
            tvGet.isEnabled = data.receivedReward == false
            if (data.receivedReward == false) {
                // 获取动效
                btnStreamer.isVisible = true
                btnStreamer.setAllowAnimation(true)
            } else {
                btnStreamer.setAllowAnimation(false)
            }
        }

        // The redeem-rules list decides whether the question icon shows and what its popup lists.
        displayPointDoubt(platformScoreDescList)
    }

    private fun displayPointDoubt(platformScoreDescList: List<PlatformPointRedeemRulesItem>?) {
        // A null list and an empty list are treated the same way: the icon is hidden.
        val shouldHideDoubt = platformScoreDescList.isNullOrEmpty()
        viewBinding.ivPointDoubt.isVisible = !shouldHideDoubt
        viewBinding.ivPointDoubt.expandTouchView()
        // 弹窗提示
        viewBinding.ivPointDoubt.onNoDoubleClickListener {
            if (!platformScoreDescList.isNullOrEmpty()) {
                // The dialog is built on the activity at the top of ActivityStackManager's stack,
                // not on this view's context. Each rules item becomes one title and description
                // row.
                HintDialog.Builder(ActivityStackManager.getInstance().stackTopActivity).apply {
                    setTitle(context.getString(R.string.common_order_success_redeem_dialog_title))
                    setButton(context.getString(R.string.common_char_sequence_got_it))
                    setItems(platformScoreDescList.map {
                        HintDialog.Builder.Item(it.title, it.desc)
                    })
                }.show()
            }
        }
        // The label repeats the icon's handler, so tapping either opens the same rules popup.
        viewBinding.tvPointLabel.onNoDoubleClickListener {
            if (!platformScoreDescList.isNullOrEmpty()) {
                HintDialog.Builder(ActivityStackManager.getInstance().stackTopActivity).apply {
                    setTitle(context.getString(R.string.common_order_success_redeem_dialog_title))
                    setButton(context.getString(R.string.common_char_sequence_got_it))
                    setItems(platformScoreDescList.map {
                        HintDialog.Builder.Item(it.title, it.desc)
                    })
                }.show()
            }
        }
    }

    /**
     * The host calls this after a successful claim with the new total. Disabling the button
     * switches its caption to the disabled text set in initViews, and the streamer animation
     * stops.
     */
    fun setRewardPointsGetSuccess(total: String) {
        viewBinding.tvGet.isEnabled = false

        viewBinding.tvTotalPointCount.text =
                context.getString(R.string.order_success_reward_point_total_label, total)

        viewBinding.btnStreamer.setAllowAnimation(false)
    }
}
