/*
 * Renders the payment agreement row of the member detail screen: a purchase description, a
 * bracketed rule link and, only when ApplicationMemory reports inChina, a checkbox the user must
 * tick before paying. initData seeds ruleCheckFlag from the view model and redraws the checkbox.
 * Clicks either toggle that flag and report it through the registered listener, or forward the
 * rule link when the checkbox is hidden. Callers gate a purchase on checkRuleViewStatus, which
 * shakes the row while the box is unticked, and any shake is cancelled when the view detaches.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.CycleInterpolator

import ca.jalvabex.android.login.R
import com.ca.jalvabex.customer.databinding.MemberDetailPayRuleCheckViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.onNoDoubleClickListener

class MemberDetailPayRuleCheckView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MemberDetailPayRuleCheckViewLayoutBinding, MemberDetailPayRuleCheckViewModel>(
    context, attrs, defStyleAttr
) {
    // The agreement checkbox is only shown for the China channel
    private val isHuaweiChannel = ApplicationMemory.getInstance().inChina()

    /**
     * Agreement state; it picks the checkbox image and is what checkRuleViewStatus returns while
     * the checkbox is shown.
     */
    private var ruleCheckFlag: Boolean = false

    /**
     * Holds the last shake started, so stopAnimation can cancel it.
     */
    private var agreementAnimator: ValueAnimator? = null

    private var ruleClickListener: MemberDetailPayRuleClickListener? = null

    fun setMemberDetailPayRuleViewClickListener(listener: MemberDetailPayRuleClickListener) {
        this.ruleClickListener = listener
    }


    override fun createViewBinding(): MemberDetailPayRuleCheckViewLayoutBinding {
        return MemberDetailPayRuleCheckViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.tvRuleLink.onNoDoubleClickListener {
            ruleClickListener?.onRuleViewClick(viewData?.ruleLink)
        }

        // Tapping anywhere on the row toggles the box when it is shown; otherwise the tap opens
        // the rule link, as a tap on tvRuleLink does.
        viewBinding.root.onNoDoubleClickListener {
            if (isHuaweiChannel) {
                onRuleCheckClick()
            } else {
                ruleClickListener?.onRuleViewClick(viewData?.ruleLink)
            }
        }

        viewBinding.rlRuleCheck.onNoDoubleClickListener {
            onRuleCheckClick()
        }
    }

    private fun startAnimator() {
        // CycleInterpolator(3f) maps progress t to sin(6πt), between -1 and 1. With translationX =
        // 1 + 9 × fraction, the row swings between -8 and 10 px three times in 300 ms.
        val animator = ValueAnimator.ofFloat(1f, 10f)
        animator.duration = 300
        animator.interpolator = CycleInterpolator(3f)
        animator.addUpdateListener { animation: ValueAnimator ->
            translationX = animation.animatedValue as Float
        }
        // Puts the row back at its resting position after the shake, including when cancel() ends
        // it early.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                translationX = 0f
            }
        })
        animator.start()
        agreementAnimator = animator
    }

    private fun stopAnimation() {
        agreementAnimator?.cancel()
        agreementAnimator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    fun getRuleCheckValue(): Boolean {
        return ruleCheckFlag
    }

    /**
     * Returns whether payment may go ahead. It is always true when the checkbox is hidden;
     * otherwise it returns the flag, after shaking the row if the box is unticked.
     */
    fun checkRuleViewStatus(): Boolean {
        return if (isHuaweiChannel) {
            startAgreementAnimator()
            ruleCheckFlag
        } else {
            true
        }
    }

    /**
     * Sets the state from code; unlike a click, it does not notify the listener.
     */
    fun setRuleCheckFlagStatus(status: Boolean) {
        this.ruleCheckFlag = status
        updateRuleCheckView()
    }

    private fun onRuleCheckClick() {
        this.ruleCheckFlag = !ruleCheckFlag
        updateRuleCheckView()
        ruleClickListener?.onRuleCheckClick(ruleCheckFlag)
    }

    override fun initData(viewData: MemberDetailPayRuleCheckViewModel?) {
        if (viewData != null) {
            this.visibility = View.VISIBLE
            viewBinding.tvBuyDes.text = viewData.buyDesc
            // Wraps the localized link text in CJK double angle brackets.
            viewBinding.tvRuleLink.text = "\u300a" + context.getString(R.string.member_detail_pay_rule_link) + "\u300b"
            ruleCheckFlag = viewData.checkFlag
            updateRuleCheckView()
        } else {
            this.visibility = View.GONE
        }
    }

    private fun updateRuleCheckView() {
        if (isHuaweiChannel) {
            viewBinding.rlRuleCheck.visibility = View.VISIBLE
            viewBinding.ivUncheck.setImageResource(if (ruleCheckFlag) R.drawable.common_icon_check_box_selected else R.drawable.common_icon_check_box_normal)
        } else {
            viewBinding.rlRuleCheck.visibility = View.GONE
        }
    }

    private fun startAgreementAnimator() {
        if (isHuaweiChannel) {
            if (ruleCheckFlag) {
                stopAnimation()
                return
            }
            startAnimator()
        }
    }

    interface MemberDetailPayRuleClickListener {

        fun onRuleViewClick(ruleLink: String?)

        /**
         * Empty default body, so implementers only need onRuleViewClick.
         */
        fun onRuleCheckClick(flag: Boolean) {

        }

    }
}
