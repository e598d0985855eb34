/*
 * Shows the cart price row of a mini shop cart from a MiniShopCartBean, or hides the whole view
 * when the bean is null. Each bind first lays out the discount detail entry and posts an update to
 * the touch delegate. It then picks one of three displays: an estimated price with a description,
 * the regular price with a discount, or a plain price with a struck-through dash price. In the
 * experiment group, a one-shot layout listener shrinks the row's texts when they run past the
 * layout width, and then recomputes the touch delegate.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.MiniShopCardPriceViewLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.good.MiniShopCartBean

class MiniShopCartPriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    KTXSupportLinearLayout<MiniShopCardPriceViewLayoutBinding, MiniShopCartBean>(
        context, attrs, defStyleAttr
    ) {
        private companion object {
            /**
             * Lower bound for the auto-shrink scale, so the texts never go below three quarters of
             * their base sizes.
             */
            const val MIN_TEXT_SCALE = 0.75f

            /**
             * Passed to getEstimatePrice as its last size argument; when shrinking, it is
             * multiplied by the scale and truncated to Int.
             */
            const val PRICE_BIG_TEXT_SIZE_DP = 22

            const val PRICE_SMALL_TEXT_SIZE_DP = 16

            /**
             * Base size that every bind restores, so a shrink from an earlier bind never carries
             * over.
             */
            const val COUPON_APPLIED_DESC_TEXT_SIZE_SP = 12f

            const val DISCOUNT_DETAIL_TEXT_SIZE_SP = 11f

            /**
             * Extra width added to the end of the touch area, clamped so the area never goes past
             * this view's right edge.
             */
            const val DISCOUNT_DETAIL_TOUCH_PADDING_END_DP = 15
        }

        /**
         * Read at click time, so a listener set after initViews still takes effect; null makes the
         * click do nothing.
         */
        private var onDiscountDetailClickListener: (() -> Unit)? = null

        fun setOnDiscountDetailClickListener(listener: (() -> Unit)?) {
            onDiscountDetailClickListener = listener
        }

        fun setDiscountDetailExpanded(expanded: Boolean) {
            // The selected state is the inverse of expanded, so selected stands for collapsed;
            // initViews starts it selected.
            viewBinding.discountDetailArrow.isSelected = !expanded
        }

        override fun createViewBinding(): MiniShopCardPriceViewLayoutBinding =
            MiniShopCardPriceViewLayoutBinding.inflate(context.getInflater(), this)

        override fun initViews() {
            orientation = VERTICAL
            gravity = Gravity.CENTER_VERTICAL

            viewBinding.run {
                // OR-ing in the flag keeps any paint flags already set on the text.
                dashPriceTv.paintFlags =
                    dashPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Invokes whatever listener is stored when the click happens, not the one present
                // at this call.
                discountDetailEntry.onNoDoubleClickListener { onDiscountDetailClickListener?.invoke() }
                couponAppliedDashPrice.paintFlags =
                    couponAppliedDashPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            viewBinding.discountDetailArrow.isSelected = true
        }

        override fun initData(data: MiniShopCartBean?) {
            // A non-null bean makes the view visible and rebinds every price field; null hides the
            // whole view and leaves the old contents in place.
            if (data != null) {
                visibility = VISIBLE
                initPriceAndDashPrice(data)
            } else {
                visibility = GONE
            }
        }

        private fun initPriceAndDashPrice(data: MiniShopCartBean) {
            viewBinding.run {
                val canShowDiscountDetails = data.canShowDiscountDetails
                // Layout and clickability are set before the branches, so they apply whichever
                // price display is chosen below.
                updateDiscountDetailEntryLayout(data.isCartDetailV7ExperimentGroup)
                discountDetailArrow.visibility = if (canShowDiscountDetails) VISIBLE else GONE
                discountDetailEntry.isClickable = canShowDiscountDetails
                updateDiscountDetailTouchDelegate(canShowDiscountDetails)
                // estimatePriceV2 wins over totalDiscountPrice, so a bean with both non-blank
                // takes this branch and shows estimatePriceV2 as the amount.
                if (data.estimatePriceV2.isNotNullOrEmptyOrBlank()) {
                    clCouponAppliedLayout.visibility = VISIBLE
                    llPrice.visibility = GONE

                    // The experiment group shows the after-coupon text and never shows the
                    // struck-through dash price.
                    if (data.isCartDetailV7ExperimentGroup) {
                        tvCouponAppliedPriceDesc.visibility = VISIBLE
                        tvCouponAppliedPriceDesc.text = ContextCompat.getString(
                            context,
                            R.string.restaurant_details_mini_shop_after_coupon_applied
                        )
                        couponAppliedDashPrice.visibility = GONE
                    } else {
                        tvCouponAppliedPriceDesc.visibility = VISIBLE
                        tvCouponAppliedPriceDesc.text = ContextCompat.getString(
                            context,
                            R.string.restaurant_details_mini_shop_coupon_applied_desc
                        )
                        // The dash price is hidden whenever the cached language is Chinese, even
                        // when dashPrice is non-blank.
                        if (!InternationalLanguageManager.getInstance()
                                .isCachedChineseLanguage(FTApplication.getApp())
                        ) {
                            couponAppliedDashPrice.visibility =
                                if (data.dashPrice.isNotNullOrEmptyOrBlank()) VISIBLE else GONE
                            couponAppliedDashPrice.text = data.dashPrice
                        } else {
                            couponAppliedDashPrice.visibility = GONE
                        }
                    }
                    // Set here even when totalDiscountPrice is blank, because only estimatePriceV2
                    // was checked.
                    tvCouponAppliedPriceDiscount.text = data.totalDiscountPrice
                    // Auto-shrink runs only for the experiment group.
                    bindCouponAppliedPrice(data, data.estimatePriceV2, data.isCartDetailV7ExperimentGroup)
                } else if (data.totalDiscountPrice.isNotNullOrEmptyOrBlank()) {
                    // No estimated price, but a discount exists: the regular price is shown in the
                    // coupon layout, with no description.
                    clCouponAppliedLayout.visibility = VISIBLE
                    llPrice.visibility = GONE
                    tvCouponAppliedPriceDesc.visibility = GONE

                    tvCouponAppliedPriceDiscount.text = data.totalDiscountPrice
                    bindCouponAppliedPrice(data, data.price, data.isCartDetailV7ExperimentGroup)
                    // The dash price appears only when the cached language is not Chinese and the
                    // bean is outside the experiment group.
                    if (!InternationalLanguageManager.getInstance()
                            .isCachedChineseLanguage(FTApplication.getApp()) && !data.isCartDetailV7ExperimentGroup
                    ) {
                        couponAppliedDashPrice.visibility =
                            if (data.dashPrice.isNotNullOrEmptyOrBlank()) VISIBLE else GONE
                        couponAppliedDashPrice.text = data.dashPrice
                    } else {
                        couponAppliedDashPrice.visibility = GONE
                    }
                } else {
                    // Plain display: the text of dashPriceTv is set even when it is hidden, and it
                    // keeps the strike-through from initViews.
                    clCouponAppliedLayout.visibility = GONE
                    llPrice.visibility = VISIBLE
                    priceTv.text = data.price
                    dashPriceTv.visibility = if (data.dashPrice.isNotNullOrEmptyOrBlank()) VISIBLE else GONE
                    dashPriceTv.text = data.dashPrice
                }
            }
        }

        private fun updateDiscountDetailEntryLayout(isExperimentGroup: Boolean) {
            viewBinding.run {
                (discountDetailEntry.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // In the experiment group, a height of 0 with both ends constrained to the
                    // parent stretches the entry over the full layout height; otherwise it wraps
                    // its content and its bottom aligns with the coupon price.
                    height = if (isExperimentGroup) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                    if (isExperimentGroup) {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    } else {
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        bottomToBottom = R.id.tv_coupon_applied_price
                    }
                    // Assigning the params back is what makes the view re-layout with the changed
                    // constraints.
                    discountDetailEntry.layoutParams = this
                }
                (tvCouponAppliedPriceDiscount.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The 3dp bottom margin applies in both modes.
                    bottomMargin = 3.dp2px()
                    tvCouponAppliedPriceDiscount.layoutParams = this
                }
                // Font padding stays only in the experiment group, where the entry spans the full
                // height.
                tvCouponAppliedPriceDiscount.includeFontPadding = isExperimentGroup
            }
        }

        private fun bindCouponAppliedPrice(
            data: MiniShopCartBean,
            amount: String?,
            enableAutoShrink: Boolean
        ) {
            viewBinding.run {
                // Sizes are reset before the price is set, so a later shrink always scales from
                // these base values.
                tvCouponAppliedPriceDesc.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    COUPON_APPLIED_DESC_TEXT_SIZE_SP
                )
                tvCouponAppliedPriceDiscount.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    DISCOUNT_DETAIL_TEXT_SIZE_SP
                )
                tvCouponAppliedPrice.text = getEstimatePrice(
                    data.currency,
                    amount,
                    PRICE_SMALL_TEXT_SIZE_DP,
                    PRICE_BIG_TEXT_SIZE_DP
                )
            }
            // Outside the experiment group the base sizes stay as they are, and no listener is
            // added.
            if (!enableAutoShrink) {
                return
            }

            // Snapshot of the price text, used to tell whether a later bind has replaced it before
            // the layout pass.
            val expectedPrice = viewBinding.tvCouponAppliedPrice.text.toString()
            viewBinding.clCouponAppliedLayout.addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the listener runs once; the size changes below trigger
                        // another layout, which must not shrink again.
                        view.removeOnLayoutChangeListener(this)
                        viewBinding.run {
                            // A newer bind has set a different price, so this listener is stale
                            // and does nothing.
                            if (tvCouponAppliedPrice.text.toString() != expectedPrice) return

                            // Both widths are measured from the left edge of the description, or
                            // of the price when the description is gone. For
                            // example, desc left 10, entry right 330 and layout width 300 give
                            // rightAlignedRect 320 and availableRect 290, which means the row
                            // overflows by 30px.
                            val descShown = tvCouponAppliedPriceDesc.visibility != View.GONE
                            val startX = if (descShown) tvCouponAppliedPriceDesc.left
                            else tvCouponAppliedPrice.left
                            val rightAlignedRect = discountDetailEntry.right -
                                startX
                            val availableRect = clCouponAppliedLayout.width -
                                startX
                            // Total measured width of the texts, counting the description only
                            // while it is shown.
                            val allTextWidth = (if (descShown) tvCouponAppliedPriceDesc.measuredWidth else 0) +
                                tvCouponAppliedPrice.measuredWidth +
                                tvCouponAppliedPriceDiscount.measuredWidth
                            // Nothing to do when the row already fits, or when nothing has been
                            // measured yet (a width of 0 would make the division meaningless).
                            if (rightAlignedRect <= availableRect || allTextWidth <= 0) return

                            // Shrink the texts so the row fits inside the layout width
                            val currentEndX = availableRect - (rightAlignedRect - allTextWidth)
                            // With the example's 320 and 290 and texts 200 wide, currentEndX is
                            // 290 - 120 = 170 and the scale is 0.85; texts 100 wide give 70/100 =
                            // 0.7, which is clamped to 0.75, as is any negative result.
                            val scale = (currentEndX.toFloat() / allTextWidth)
                                .coerceIn(MIN_TEXT_SCALE, 1f)
                            // Scaled from the constants rather than from the current sizes, so
                            // repeated shrinks never compound.
                            tvCouponAppliedPriceDesc.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                COUPON_APPLIED_DESC_TEXT_SIZE_SP * scale
                            )
                            tvCouponAppliedPriceDiscount.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                DISCOUNT_DETAIL_TEXT_SIZE_SP * scale
                            )
                            // Price sizes are truncated: at scale 0.85, 22 becomes 18 and 16
                            // becomes 13.
                            tvCouponAppliedPrice.text = getEstimatePrice(
                                data.currency,
                                amount,
                                (PRICE_SMALL_TEXT_SIZE_DP * scale).toInt(),
                                (PRICE_BIG_TEXT_SIZE_DP * scale).toInt()
                            )
                            // The shrink moves the detail entry, so the touch area is rebuilt from
                            // its new bounds.
                            updateDiscountDetailTouchDelegate(data.canShowDiscountDetails)
                        }
                    }
                }
            )
        }

        private fun updateDiscountDetailTouchDelegate(enabled: Boolean) {
            // Posted so it runs after layout, when the width and position of the entry are known.
            post {
                val touchView = viewBinding.discountDetailEntry
                // The delegate is installed on the parent, so nothing happens while this view has
                // no ViewGroup parent.
                val parentView = parent as? ViewGroup ?: return@post
                if (!enabled || !touchView.isShown || touchView.width == 0) {
                    // Clearing it removes any delegate the parent holds, not only one set here.
                    parentView.touchDelegate = null
                    return@post
                }

                val touchRect = Rect(0, 0, touchView.width, touchView.height)
                // Converts the entry's bounds into the parent's coordinates, the same space that
                // right uses for this view's edge.
                parentView.offsetDescendantRectToMyCoords(touchView, touchRect)
                touchRect.right = (
                    touchRect.right + DISCOUNT_DETAIL_TOUCH_PADDING_END_DP.dp2px()
                    ).coerceAtMost(right)
                // The touch area covers the parent's full height, so taps above or below the entry
                // still reach it.
                touchRect.top = 0
                touchRect.bottom = parentView.height
                // A parent holds a single delegate, so each call replaces the previous one.
                parentView.touchDelegate = TouchDelegate(touchRect, touchView)
            }
        }
    }
