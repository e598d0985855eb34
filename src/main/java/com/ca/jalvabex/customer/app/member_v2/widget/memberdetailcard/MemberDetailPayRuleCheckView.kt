/*
 * Shows a purchase-rule row with a description, a bracketed rule link and a checkbox the user must
 * tick, but the checkbox is shown only when inChina() was true when the view was built. initData
 * fills the text and checkbox state, or hides the whole view when given null. After that the state
 * lives in ruleCheckFlag: taps or setRuleCheckFlagStatus change it, and updateRuleCheckView
 * redraws it. Callers register a listener to hear link taps and toggles, and call
 * checkRuleViewStatus before paying, which shakes the view while the box is unchecked.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.CycleInterpolator

import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MemberDetailPayRuleCheckViewLayoutBinding

class MemberDetailPayRuleCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MemberDetailPayRuleCheckViewLayoutBinding, MemberDetailPayRuleCheckViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    private var agreementAnimator: ValueAnimator? = null
    /**
     * Read once at construction; every later branch on the channel uses this cached value, so a
     * later change in ApplicationMemory does not reach an existing view.
     */
    private val isHuaweiChannel = ApplicationMemory.getInstance().inChina()
    private var ruleClickListener: MemberDetailPayRuleClickListener? = null

    // Whether the purchase rule is checked, unchecked by default
    private var ruleCheckFlag: Boolean = false

    /**
     * onRuleCheckClick has an empty default body, so implementers need only handle link taps.
     */
    interface MemberDetailPayRuleClickListener {
        fun onRuleViewClick(ruleLink : String?)
        fun onRuleCheckClick(checkFlag : Boolean) {}
    }

    fun setMemberDetailPayRuleViewClickListener(listener: MemberDetailPayRuleClickListener) {
        this.ruleClickListener = listener
    }

    override fun createViewBinding(): MemberDetailPayRuleCheckViewLayoutBinding {
        return MemberDetailPayRuleCheckViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        with(getViewBinding()) {
            // The callback gets the ruleLink from the last data passed to initData, or null before
            // any data arrives.
            tvRuleLink.onNoDoubleClickListener {
                ruleClickListener?.onRuleViewClick(getViewData()?.ruleLink)
            }

            // A tap on the whole row depends on the channel: with the checkbox shown it toggles
            // the box like rlRuleCheck does; otherwise it opens the rule link like tvRuleLink
            // does.
            root.onNoDoubleClickListener {
                if (isHuaweiChannel) {
                    onRuleCheckClick()
                } else {
                    ruleClickListener?.onRuleViewClick(getViewData()?.ruleLink)
                }
            }

            rlRuleCheck.onNoDoubleClickListener {
                onRuleCheckClick()
            }
        }
    }

    // Shakes the view horizontally to prompt the user to check the rule
    private fun startAnimator() {
        // CycleInterpolator(3f) makes three swings in 300 ms; 1 + 9·sin(6πt) moves translationX
        // between about -8 and 10 px; at the end or on cancel it is reset to 0.
        agreementAnimator = ValueAnimator.ofFloat(1F, 10F).apply {
            duration = 300
            interpolator = CycleInterpolator(3f)
            addUpdateListener {
                translationX = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    translationX = 0f
                }
            })
            start()
        }
    }

    /**
     * Does nothing when no animator exists; clearing the field lets a later startAnimator build a
     * fresh one.
     */
    private fun stopAnimation() {
        agreementAnimator?.cancel()
        agreementAnimator = null
    }

    /**
     * Cancelling here stops the update listener from writing translationX on a view that has left
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    /**
     * Reports the flag without shaking the view, unlike checkRuleViewStatus.
     */
    fun getRuleCheckValue() = ruleCheckFlag


    // Returns whether the rule is accepted; outside the China channel no check is required
    fun checkRuleViewStatus(): Boolean {
        // For example, in the China channel with the box unchecked, the view shakes and false is
        // returned; with it checked, any running shake is cancelled and true is returned.
        if (isHuaweiChannel) {
            startAgreementAnimator()
            return ruleCheckFlag
        } else {
            return true
        }
    }

    /**
     * Redraws the icon but, unlike a tap, does not call the listener's onRuleCheckClick.
     */
    fun setRuleCheckFlagStatus(flag: Boolean) {
        this.ruleCheckFlag = flag
        updateRuleCheckView()
    }

    /**
     * The flag is toggled before the redraw and the notify step, so the listener gets the new
     * value: false becomes true and onRuleCheckClick(true) is sent.
     */
    private fun onRuleCheckClick() {
        ruleCheckFlag = !ruleCheckFlag
        updateRuleCheckView()
        ruleClickListener?.onRuleCheckClick(ruleCheckFlag)
    }

    /**
     * Overwrites any state set earlier by a tap with data.checkFlag; null data hides the view but
     * leaves ruleCheckFlag unchanged.
     */
    override fun initData(data: MemberDetailPayRuleCheckViewModel?) {
        if (data != null) {
            visibility = View.VISIBLE
            getViewBinding().tvBuyDes.text = data.buyDesc
            // The label is a fixed string resource wrapped in 《》 brackets; ruleLink itself is
            // never shown.
            getViewBinding().tvRuleLink.text =
                "《${context.getString(R.string.member_detail_pay_rule_link)}》"
            ruleCheckFlag = data.checkFlag
            updateRuleCheckView()
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Outside the China channel the checkbox container is hidden and the icon is left unchanged.
     */
    private fun updateRuleCheckView() {
        with(getViewBinding()) {
            if (isHuaweiChannel) {
                rlRuleCheck.visibility = View.VISIBLE

                ivUncheck.setImageResource(if (ruleCheckFlag) {
                    R.mipmap.ic_check_box_selected
                } else {
                    R.mipmap.ic_check_box_normal
                })

            } else {
                rlRuleCheck.visibility = View.GONE
            }
        }
    }

    /**
     * Starts a shake only while unchecked; a checked box instead cancels any shake still running.
     */
    private fun startAgreementAnimator() {
        if (isHuaweiChannel) {
            if (ruleCheckFlag) {
                stopAnimation()
            } else {
                startAnimator()
            }
        }
    }
}
