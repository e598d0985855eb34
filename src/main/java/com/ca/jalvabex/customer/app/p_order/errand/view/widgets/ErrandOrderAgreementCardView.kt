/*
 * Shows the errand order agreement card: a tap anywhere on the card toggles the check mark, and
 * the protocol text opens the terms page from ApplicationMemory's userAgreement. As an
 * IRequestErrandParamsChecker, predicate reports when the card is unchecked and should block the
 * request. In that case it shows a prompt and shakes it, and checking the box hides the prompt
 * again.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.login.utils.PrivacyLink
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.ErrandOrderAgreementViewLayoutBinding

/**
 * 帮我送订单协议同意卡片
 */
class ErrandOrderAgreementCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ErrandOrderAgreementViewLayoutBinding, Unit>(context, attrs, defStyleAttr),
    IRequestErrandParamsChecker {

    override fun createViewBinding(): ErrandOrderAgreementViewLayoutBinding =
        ErrandOrderAgreementViewLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        onNoDoubleClickListener {
            viewBinding.ivErrandOrderAgreementCheck.run {
                // Checking hides the prompt, but unchecking does not bring it back; only predicate
                // shows it.
                val nextValue = !isSelected
                isSelected = nextValue
                if (nextValue) {
                    viewBinding.blAgreementProtocolPrompt.visibility = View.GONE
                }
            }
        }

        viewBinding.tvErrandOrderAgreementProtocol.onNoDoubleClickListener {
            PrivacyLink.directToTerms(
                context, ApplicationMemory.getInstance().userAgreement
            )
        }
    }

    override fun initData(data: Unit?) {

    }

    /**
     * Returns true only when the card is visible and unchecked; in that case block runs on this
     * view before the prompt appears. A hidden card or a checked box returns false with no side
     * effects.
     */
    override fun predicate(block: View.() -> Unit): Boolean {
        if (this.visibility == GONE) return false
        if (viewBinding.ivErrandOrderAgreementCheck.isSelected) return false
        block.invoke(this)
        showPrompt()
        return true
    }

    /**
     * 提示协议操作
     */
    private fun showPrompt() {
        viewBinding.blAgreementProtocolPrompt.run {
            visibility = View.VISIBLE
            shakeView(this)
        }
    }

    private var animator: ObjectAnimator? = null

    private fun shakeView(view: View) {
        // 动画进行中时不重复抖动
        if (animator?.isRunning == true) return
        // Shakes the view sideways, in pixels, through eight values that ease from 15 down to 6
        // and end at 0, so the view comes back to its resting place. A second call during the 1000
        // ms shake is ignored.
        val shakeAnimator = ObjectAnimator.ofFloat(
            view, "translationX",
            0F, 15F, -15F, 15F, -15F, 6F, -6F, 0F
        )
        shakeAnimator.duration = 1000L
        animator = shakeAnimator
        shakeAnimator.start()
    }
}
