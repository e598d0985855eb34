/*
 * Fills in the rule-and-action part of one coupon list item: a rule text that can be expanded or
 * collapsed, an action button that may show an animated arrow, and a tips line. initData is the
 * entry point. It hides the whole view or runs initRuleLayout, initButton and initIntegral in that
 * order. The expanded state of the rules is held in the arrow's selected flag, and it is copied
 * into the coupon's isCouponRuleSelected on each tap. Button taps reach the outside only through
 * listener, and only for coupons whose isCouponCanUse is true.
 */
package com.ca.jalvabex.customer.app.p_coupon.list.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.coupon.theme.sVipSuperCouponOptionBtnDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.module.getCardRuleContent
import com.ca.jalvabex.customer.app.couponsV2.module.isShowSkipButton
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.CouponListItemRuleAndButtonCardLayoutBinding
import com.ca.jalvabex.model.coupon.Coupon

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

class CouponListItemRuleAndButtonCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponListItemRuleAndButtonCardLayoutBinding, CouponListItemRuleAndButtonCardModel>(context, attrs, defStyleAttr) {

    /**
     * While this is null, taps on the button are dropped.
     */
    var listener: OnCouponsItemButtonClickListener? = null

    fun setCouponsItemButtonClickListener(listener: OnCouponsItemButtonClickListener) {
        this.listener = listener
    }

    override fun createViewBinding(): CouponListItemRuleAndButtonCardLayoutBinding =
        CouponListItemRuleAndButtonCardLayoutBinding.inflate(context.inflater, this)

    /**
     * Gradient behind the button when the arrow animation shows and the coupon has no VIP styling.
     * It is built lazily, once per view, and takes its colours from the application context.
     */
    private val deexpansionDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    FTApplication.getApp(),
                    R.color.common_color_FF612A
                ), ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FA2AB3)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = 6f.dp2px()
        }
    }

    override fun initViews() {

        // The arrow's selected flag is toggled first, because both the coupon field and
        // changeRuleTextMaxLines read that flag afterwards.
        viewBinding.clRuleContent.onNoDoubleClickListener {
            viewBinding.ivCouponsArrow.isSelected = !viewBinding.ivCouponsArrow.isSelected
            viewData?.data?.isCouponRuleSelected = viewBinding.ivCouponsArrow.isSelected
            changeRuleTextMaxLines()
        }

        // Nothing happens when there is no view data or coupon, or when the coupon cannot be used.
        viewBinding.tvUseCoupon.onNoDoubleClickListener {
            viewData?.data?.let { data ->
                if (!data.isCouponCanUse()) {
                    return@let
                }
                listener?.onClick(data)
            }
        }
    }

    /**
     * Expanded shows the first rule text in full and shows the second text. Collapsed cuts the
     * first to one line and removes the second from layout.
     */
    private fun changeRuleTextMaxLines() {
        if (viewBinding.ivCouponsArrow.isSelected) {
            viewBinding.tvCouponRule.maxLines = Int.MAX_VALUE
            viewBinding.tvCouponRuleMore.visibility = View.VISIBLE
        } else {
            viewBinding.tvCouponRule.maxLines = 1
            viewBinding.tvCouponRuleMore.visibility = View.GONE
        }
    }

    /**
     * The takeIf chain also sends a null model or a null coupon to the GONE branch. VISIBLE is set
     * again because an earlier call may have hidden the view.
     */
    override fun initData(data: CouponListItemRuleAndButtonCardModel?) {
        // Coupons that show an unavailability reason hide this card entirely
        data?.data?.takeIf { !it.isShowUnavailabilityReason() }?.let {
            visibility = View.VISIBLE
            initRuleLayout(it)
            initButton(it, data.enableSelected)
            initIntegral(it, data.enableSelected)
        } ?: let {
            visibility = View.GONE
        }
    }

    /**
     * With rules shown, the arrow is seeded from isExpandCouponRules and the line limits are
     * applied before the texts. getCardRuleContent gives a pair: the first text is always shown
     * (one line when collapsed), the second only when expanded. groupCouponLayout is hidden when
     * the first text is blank, even though the rule block itself stays visible.
     */
    private fun initRuleLayout(coupon: Coupon) {
        viewBinding.run {
            if (coupon.isShowRules()) {
                clRuleContent.visibility = View.VISIBLE
                ivCouponsArrow.isSelected = coupon.isExpandCouponRules
                changeRuleTextMaxLines()
                val cardRuleContent = coupon.getCardRuleContent()
                tvCouponRule.text = cardRuleContent.first
                tvCouponRuleMore.text = cardRuleContent.second
                tvSuperSwelled.apply {
                    text = coupon.card?.upgradeCoupon?.upgradedDesc
                    // The upgrade label shows only when upgradedDesc is not null or blank.
                    isVisible = coupon.card?.upgradeCoupon?.upgradedDesc.isNotNullOrEmptyOrBlank()
                }
                groupCouponLayout.visibility =
                    if (cardRuleContent.first.isNotNullOrEmptyOrBlank()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else {
                clRuleContent.visibility = View.GONE
            }
        }
    }


    /**
     * The text colour is checked against viewData rather than the coupon argument, and both
     * isVipCoupon and a VIP item style are needed. With enableSelected the button also needs a
     * swell or point-swell coupon, for example isShowSkipButton true but neither swell flag set
     * hides it. Without enableSelected, isShowSkipButton alone decides.
     */
    private fun initButton(coupon: Coupon, enableSelected: Boolean) {
        viewBinding.tvUseCoupon.textColor =
            if (viewData?.data?.isVipCoupon == true && viewData?.data?.couponItemType?.isVipCouponStyle() == true){
                ContextCompat.getColor(context, R.color.common_color_FFE9D6)
            }else{
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            }
        if (enableSelected) {
            if ((coupon.isShowSwellArrow() || coupon.isPointSwellCoupon()) && coupon.isShowSkipButton()) {
                viewBinding.tvUseCoupon.visibility = View.VISIBLE
                // Relies on button being non-null whenever this branch is reached, since the
                // non-null assertion throws otherwise.
                viewBinding.tvUseCoupon.text = coupon.button!!.description
                // The arrow follows the button's own swell flags, not the coupon-level checks used
                // above.
                showLottieArrowView(coupon.button!!.isShowSwellArrow || coupon.button!!.isPointSwellCoupon)
            } else {
                viewBinding.tvUseCoupon.visibility = View.GONE
                showLottieArrowView(false)
            }
        } else {
            if (coupon.isShowSkipButton()) {
                viewBinding.tvUseCoupon.visibility = View.VISIBLE
                viewBinding.tvUseCoupon.text = coupon.button!!.description
                showLottieArrowView(coupon.button!!.isShowSwellArrow || coupon.button!!.isPointSwellCoupon)
            } else {
                viewBinding.tvUseCoupon.visibility = View.GONE
                showLottieArrowView(false)
            }
        }
    }

    /**
     * Showing the arrow starts its animation and hiding it cancels the animation. VIP-styled
     * coupons get the same VIP background either way, while other coupons switch between the two
     * gradients depending on the arrow.
     */
    private fun showLottieArrowView(isShow: Boolean) {
        if (isShow) {
            viewBinding.lottSwellArrow.visibility = View.VISIBLE
            viewBinding.lottSwellArrow.playAnimation()
            viewBinding.tvUseCoupon.backgroundDrawable = if (viewData?.data?.isVipCoupon == true && viewData?.data?.couponItemType?.isVipCouponStyle() == true){
                sVipSuperCouponOptionBtnDrawable
            }else{
                deexpansionDrawable
            }
        } else {
            viewBinding.lottSwellArrow.visibility = View.GONE
            viewBinding.lottSwellArrow.cancelAnimation()
            viewBinding.tvUseCoupon.backgroundDrawable = if (viewData?.data?.isVipCoupon == true && viewData?.data?.couponItemType?.isVipCouponStyle() == true){
                sVipSuperCouponOptionBtnDrawable
            }else{
                goToUseDrawable
            }
        }
    }

    /**
     * Button background when no arrow shows. Unlike deexpansionDrawable, it takes its colours from
     * the view's context.
     */
    private val goToUseDrawable by lazy {
        shapeDrawable {
            cornerRadius = 6f.dp2px()
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setColors(
                intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_FB4E44),
                    ContextCompat.getColor(context, R.color.common_color_FF6600)
                )
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
        }
    }

    /**
     * takeIf yields null when its test fails, and a null tips value hides the line. With
     * enableSelected, the tips must be non-blank and isShowSwellArrow must be true. So tips "x"
     * with isShowSwellArrow false stay hidden, yet the same coupon shows them when enableSelected
     * is false.
     */
    private fun initIntegral(coupon: Coupon, enableSelected: Boolean) {
        if (enableSelected) {
            val tips = coupon.button?.tips
                .takeIf {
                    it.isNotNullOrEmptyOrBlank() && coupon.isShowSwellArrow()
                }
            if (tips != null) {
                viewBinding.tvNeedIntegralCount.run {
                    visibility = View.VISIBLE
                    text = tips
                }

            } else {
                viewBinding.tvNeedIntegralCount.visibility = View.GONE
            }
        } else {
            val tips = coupon.button?.tips
                .takeIf {
                    it.isNotNullOrEmptyOrBlank()
                }
            if (tips != null) {
                viewBinding.tvNeedIntegralCount.run {
                    visibility = View.VISIBLE
                    text = tips
                }

            } else {
                viewBinding.tvNeedIntegralCount.visibility = View.GONE
            }
        }

    }

    /**
     * Being a fun interface, it can be passed as a lambda.
     */
    fun interface OnCouponsItemButtonClickListener {
        fun onClick(coupon: Coupon)
    }
}
