/*
 * Shows why a coupon cannot be used, as a vertical card that hides itself when there is no reason
 * to show. createViewBinding inflates the layout into this view, and initViews fixes the vertical
 * orientation. For each coupon passed in, initData decides between showing the card with its text
 * and hiding it.
 */
package com.ca.jalvabex.customer.app.p_coupon.list.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.databinding.CouponListItemNotUseReasonCardLayoutBinding
import com.ca.jalvabex.model.coupon.Coupon

/**
 * 优惠券不能使用的理由
 */
class CouponLIstItemNotUseReasonCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<CouponListItemNotUseReasonCardLayoutBinding, Coupon>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): CouponListItemNotUseReasonCardLayoutBinding {
        // Passing this as the parent puts the inflated views inside this LinearLayout.
        return CouponListItemNotUseReasonCardLayoutBinding.inflate(getContext().getInflater(), this)
    }

    override fun initViews() {
        orientation = LinearLayout.VERTICAL
    }

    override fun initData(data: Coupon?) {
        // A null coupon, or one whose isShowUnavailabilityReason is false, falls through to the
        // run branch and hides the card.
        data?.takeIf { it.isShowUnavailabilityReason }?.let {
            visibility = View.VISIBLE
            viewBinding.apply {
                // The reason goes through getFTHtmlFormatValue before it is set, rather than being
                // shown as raw text.
                tvCouponsUnavailabilityReason.text = it.unavailabilityReason.getFTHtmlFormatValue()
            }
        } ?: kotlin.run {
            // GONE, unlike INVISIBLE, also frees the space the card would take in the item.
            visibility = View.GONE
        }
    }
}
