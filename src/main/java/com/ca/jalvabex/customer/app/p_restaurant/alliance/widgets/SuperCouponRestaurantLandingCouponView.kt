/*
 * Shows a landing coupon block made of the coupon list in multipleView, a coupon count line and an
 * empty state. initData takes a SuperCouponLandingCouponViewModel and chooses either the empty
 * branch or the list branch. The block from initUseCouponButtonClickListener reaches multipleView
 * only inside initData, so it must be set before data arrives. Countdown start and stop, and
 * single-coupon refreshes, are passed straight through to multipleView.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets

import android.content.Context
import com.ca.jalvabex.model.coupon.SuperCouponListItemData
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.view.DisplayCouponsV2Activity
import ca.jalvabex.common.ui.VerticalCenterSpan
import com.ca.jalvabex.customer.databinding.AllianceRestaurantLandingCouponViewBinding
import com.ca.jalvabex.model.coupon.Coupon
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

/**
 * 优惠券展示view
 */
class SuperCouponRestaurantLandingCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : KTXSupportConstraintLayout<AllianceRestaurantLandingCouponViewBinding, SuperCouponLandingCouponViewModel>(
    context,
    attrs,
    defStyle
) {

    /**
     * Held here until initData hands it to multipleView.
     */
    private var useCouponBlock: ((Int, Coupon) -> Unit)? = null
    private var isSimplyMode: Boolean = false

    override fun createViewBinding(): AllianceRestaurantLandingCouponViewBinding {
        return AllianceRestaurantLandingCouponViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.llMyCouponNum.onNoDoubleClickListener {
            // The arrow shows only when the total exceeds 10, so a tap opens the coupon list
            // screen only in that case.
            if (viewBinding.ivMyCoupon.isVisible) {
                DisplayCouponsV2Activity.startDisplayCouponsActivity(context)
            }
        }
    }

    override fun initData(data: SuperCouponLandingCouponViewModel?) {
        isVisible = true

        // A null model, a null list, or a list holding only nulls all take the empty branch, which
        // shows a count of 0.
        if (data?.coupons?.filterNotNull().isNullOrEmpty()) {
            viewBinding.tvMyCouponNum.text = initCouponNumContent()

            viewBinding.multipleView.isVisible = false
            viewBinding.tvEmptyCoupon.isVisible = true
            viewBinding.ivMyCoupon.isVisible = false
        } else {
            // The emptiness check above ensures the model and its list are non-null at this point.
            val couponsList = data!!.coupons!!.filterNotNull()

            viewBinding.multipleView.setCouponUseBlock(useCouponBlock)
            viewBinding.multipleView.updateViewWithData(couponsList.map { SuperCouponListItemData.SuperCouponItemData(it) })

            viewBinding.tvEmptyCoupon.isVisible = false
            viewBinding.tvMyCouponNum.text = initCouponNumContent(data!!.totalCouponsNum.toString())

            // For example, a total of 10 hides the arrow and 11 shows it; the total can be larger
            // than the number of coupons listed.
            viewBinding.ivMyCoupon.isVisible = data!!.totalCouponsNum > 10
        }
    }

    private fun initCouponNumContent(couponNum: String = "0"): CharSequence {
        val content = context.getString(
            R.string.super_coupon_landing_num_text, couponNum
        )

        val spannableStrContent: SpannableString = SpannableString(content)
        // Both spans cover the first occurrence of couponNum in the formatted text. For example,
        // with "12", the two characters where "12" first appears get vertical centring and the
        // bold typeface.
        spannableStrContent.indexOf(couponNum).apply {
            spannableStrContent.setSpan(
                VerticalCenterSpan(16f.dp2px()),
                this,
                this + couponNum.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableStrContent.setSpan(
                createCustomTypeFace(),
                this,
                this + couponNum.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return spannableStrContent
    }

    private fun createCustomTypeFace(): TypefaceSpan {
        // The TypefaceSpan constructor that takes a Typeface needs API 28. Older versions, or a
        // null bold face, fall back to the sans-serif family.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TextStyleCompatHelper.getTypeFaceBold()?.let {
                TypefaceSpan(it)
            } ?: TypefaceSpan("sans-serif")
        } else {
            TypefaceSpan("sans-serif")
        }
    }

    /**
     * Must be called before initData for the coupon buttons to receive the block.
     */
    fun initUseCouponButtonClickListener(useCouponBlock: (Int, Coupon) -> Unit) {
        this.useCouponBlock = useCouponBlock
    }

    /**
     * Refreshes a single coupon at the given list position without rebuilding the whole list.
     */
    fun updateViewData(data: Coupon, position: Int) {
        viewBinding.multipleView.updateViewData(data, position)
    }

    fun setCouponViewModel(isSimplyMode: Boolean = false) {
        // SuperCouponMultipleView no longer has a simple mode; the choice is only kept here.
        this.isSimplyMode = isSimplyMode
    }


    /**
     * Countdown state lives in multipleView, so start and stop are delegated to it.
     */
    fun startCouponCountDown() {
        viewBinding.multipleView.startCouponCountDown()
    }

    fun stopCouponCountDown() {
        viewBinding.multipleView.stopCouponCountDown()
    }
}
