/*
 * A coupon list card section that shows a collapsible rule block, an action button with an
 * optional animated arrow, and a tips line, all driven by the bound model's coupon. initData first
 * decides whether the whole section is visible, then configures the rules, the button and the tips
 * in that order, passing the model's enableSelected flag to the last two. The arrow icon's
 * selected state stands for whether the rules are expanded; the rule click handler toggles it and
 * changeRuleTextMaxLines reads it. Taps on the button reach the registered listener only for a
 * bound coupon that can be used.
 */
package com.ca.jalvabex.coupon.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.coupon.R
import com.ca.jalvabex.customer.databinding.CouponListItemRuleAndButtonCardLayoutBinding
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.app.couponsV2.module.getCardRuleContent
import com.ca.jalvabex.customer.app.couponsV2.module.isShowSkipButton
import com.ca.jalvabex.customer.app.p_coupon.list.view.widgets.CouponListItemRuleAndButtonCardModel
import com.ca.jalvabex.model.coupon.Coupon
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

class CouponListItemRuleAndButtonCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponListItemRuleAndButtonCardLayoutBinding, CouponListItemRuleAndButtonCardModel>(
    context, attrs, defStyleAttr
) {

    /**
     * Button background used while the swell arrow is shown; built lazily once per view and reused
     * on every rebind. Its colors are resolved through the application context, while
     * goToUseDrawable uses the view's own context.
     */
    private val deexpansionDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    BaseApplication.application, R.color.common_color_FF612A
                ), ContextCompat.getColor(
                    BaseApplication.application, R.color.common_color_FA2AB3
                )
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = 6f.dp2px()
        }
    }

    /**
     * Default button background, applied whenever the arrow is hidden.
     */
    private val goToUseDrawable by lazy {
        shapeDrawable {
            cornerRadius = 6f.dp2px()
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    context, R.color.common_color_FB4E44
                ), ContextCompat.getColor(context, R.color.common_color_FF6600)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
        }
    }

    /**
     * Stays null until a caller sets it, in which case button taps do nothing.
     */
    var listener: OnCouponsItemButtonClickListener? = null

    override fun createViewBinding(): CouponListItemRuleAndButtonCardLayoutBinding =
        CouponListItemRuleAndButtonCardLayoutBinding.inflate(getInflater(context), this)

    override fun initViews() {
        viewBinding.clRuleContent.onNoDoubleClickListener {
            // Toggles expansion and records the new state on the bound coupon as
            // couponRuleSelected before relaying out the text.
            viewBinding.ivCouponsArrow.isSelected = !viewBinding.ivCouponsArrow.isSelected
            viewData?.data?.couponRuleSelected = viewBinding.ivCouponsArrow.isSelected
            changeRuleTextMaxLines()
        }
        viewBinding.tvUseCoupon.onNoDoubleClickListener {
            // Without a bound coupon, or when the coupon cannot be used, the tap is swallowed even
            // though the button may be visible.
            val coupon = viewData?.data ?: return@onNoDoubleClickListener
            if (!coupon.isCouponCanUse) {
                return@onNoDoubleClickListener
            }
            listener?.onClick(coupon)
        }
    }

    /**
     * Selected means expanded: unlimited lines plus the extra text. Otherwise the rule is cut to
     * one line and the extra text is removed from layout.
     */
    private fun changeRuleTextMaxLines() {
        if (viewBinding.ivCouponsArrow.isSelected) {
            viewBinding.tvCouponRule.maxLines = Int.MAX_VALUE
            viewBinding.tvCouponRuleMore.visibility = VISIBLE
        } else {
            viewBinding.tvCouponRule.maxLines = 1
            viewBinding.tvCouponRuleMore.visibility = GONE
        }
    }

    override fun initData(viewData: CouponListItemRuleAndButtonCardModel?) {
        val coupon = viewData?.data
        // The section is hidden entirely when there is no model, no coupon, or the coupon shows an
        // unavailability reason instead.
        if (viewData == null || coupon == null || coupon.isShowUnavailabilityReason) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        initRuleLayout(coupon)
        initButton(coupon, viewData.enableSelected)
        initIntegral(coupon, viewData.enableSelected)
    }

    private fun initRuleLayout(coupon: Coupon) {
        val viewBinding = this.viewBinding
        if (coupon.isShowRules) {
            viewBinding.clRuleContent.visibility = VISIBLE
            // Must be set before changeRuleTextMaxLines, which reads the selected state to choose
            // the line limit.
            viewBinding.ivCouponsArrow.isSelected = coupon.isExpandCouponRules
            changeRuleTextMaxLines()
            // The pair's first value is the main rule text and the second the text shown only when
            // expanded; the whole group hides when the first is blank.
            coupon.getCardRuleContent().apply {
                viewBinding.tvCouponRule.text = first
                viewBinding.tvCouponRuleMore.text = second
                viewBinding.tvSuperSwelled.text = coupon.card?.upgradeCoupon?.upgradedDesc
                viewBinding.tvSuperSwelled.visibility =
                    if (coupon.card?.upgradeCoupon?.upgradedDesc.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
                viewBinding.groupCouponLayout.visibility =
                    if (first.isNotNullOrEmptyOrBlank()) VISIBLE else GONE
            }
        } else {
            viewBinding.clRuleContent.visibility = GONE
        }
    }

    private fun initButton(coupon: Coupon, enableSelected: Boolean) {
        // The light VIP text color applies only when the coupon is a VIP coupon and its item type
        // uses the VIP style; every other case gets white.
        viewBinding.tvUseCoupon.textColor =
            if (viewData?.data?.isVipCoupon == true && viewData?.data?.couponItemType?.isVipCouponStyle == true) ContextCompat.getColor(
                context, R.color.common_color_FFE9D6
            )
            else ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        // In selectable mode the button also requires a swell-arrow or point-swell coupon; outside
        // it, isShowSkipButton alone decides.
        if (enableSelected) {
            if ((coupon.isShowSwellArrow || coupon.isPointSwellCoupon) && coupon.isShowSkipButton()) {
                viewBinding.tvUseCoupon.visibility = VISIBLE
                // button is dereferenced with !!, so this branch relies on button being non-null
                // whenever isShowSkipButton() returns true. The arrow choice comes from the
                // button's flags, not the coupon's.
                viewBinding.tvUseCoupon.text = coupon.button!!.description
                showLottieArrowView(coupon.button!!.isShowSwellArrow || coupon.button!!.isPointSwellCoupon)
            } else {
                viewBinding.tvUseCoupon.visibility = GONE
                showLottieArrowView(false)
            }
        } else {
            val viewBinding = this.viewBinding
            if (coupon.isShowSkipButton()) {
                viewBinding.tvUseCoupon.visibility = VISIBLE
                viewBinding.tvUseCoupon.text = coupon.button!!.description
                showLottieArrowView(coupon.button!!.isShowSwellArrow || coupon.button!!.isPointSwellCoupon)
            } else {
                viewBinding.tvUseCoupon.visibility = GONE
                showLottieArrowView(false)
            }
        }
    }

    /**
     * Cancelling the animation when hiding keeps it from running while the view is gone; the
     * background is swapped together so the arrow and gradient always match.
     */
    private fun showLottieArrowView(isShow: Boolean) {
        if (isShow) {
            viewBinding.lottSwellArrow.visibility = View.VISIBLE
            viewBinding.lottSwellArrow.playAnimation()
            viewBinding.tvUseCoupon.backgroundDrawable = deexpansionDrawable
        } else {
            viewBinding.lottSwellArrow.visibility = View.GONE
            viewBinding.lottSwellArrow.cancelAnimation()
            viewBinding.tvUseCoupon.backgroundDrawable = goToUseDrawable
        }
    }

    /**
     * Tips show only when non-blank; in selectable mode the coupon must also have
     * isShowSwellArrow. Example: tips present, isShowSwellArrow false, enableSelected true gives a
     * hidden tips line.
     */
    private fun initIntegral(coupon: Coupon, enableSelected: Boolean) {
        if (enableSelected) {
            val viewBinding = this.viewBinding
            coupon.button?.tips?.takeIf {
                it.isNotNullOrEmptyOrBlank() && coupon.isShowSwellArrow
            }?.let {
                viewBinding.tvNeedIntegralCount.visibility = VISIBLE
                viewBinding.tvNeedIntegralCount.text = it
            } ?: kotlin.run {
                viewBinding.tvNeedIntegralCount.visibility = GONE
            }
        } else {
            val viewBinding = this.viewBinding
            coupon.button?.tips?.takeIf {
                it.isNotNullOrEmptyOrBlank()
            }?.let {
                viewBinding.tvNeedIntegralCount.visibility = VISIBLE
                viewBinding.tvNeedIntegralCount.text = it
            } ?: kotlin.run {
                viewBinding.tvNeedIntegralCount.visibility = GONE
            }
        }
    }

    /**
     * Same effect as assigning listener directly.
     */
    fun setCouponsItemButtonClickListener(listener: OnCouponsItemButtonClickListener) {
        this.listener = listener
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnCouponsItemButtonClickListener {
        fun onClick(coupon: Coupon)
    }

}
