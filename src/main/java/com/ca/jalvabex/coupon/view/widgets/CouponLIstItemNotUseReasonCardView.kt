/*
 * Shows or hides a coupon's unavailability-reason card. The card is visible only when the coupon
 * is non-null and has isShowUnavailabilityReason set, and its text comes from unavailabilityReason
 * passed through getFTHtmlFormatValue.
 */
package com.ca.jalvabex.coupon.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ca.jalvabex.customer.databinding.CouponListItemNotUseReasonCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.coupon.Coupon

class CouponLIstItemNotUseReasonCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayout<CouponListItemNotUseReasonCardLayoutBinding, Coupon>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): CouponListItemNotUseReasonCardLayoutBinding {
        return CouponListItemNotUseReasonCardLayoutBinding.inflate(
            getInflater(context),
            this
        )
    }

    override fun initViews() {
        orientation = VERTICAL
    }

    override fun initData(data: Coupon?) {
        // A null coupon and a coupon with the flag unset both become null here, so both cases hide
        // the card.
        val itemModel = data?.let {
            if (it.isShowUnavailabilityReason) it else null
        }
        if (itemModel != null) {
            visibility = View.VISIBLE
            viewBinding.tvCouponsUnavailabilityReason.text =
                getFTHtmlFormatValue(itemModel.unavailabilityReason)
        } else {
            visibility = View.GONE
        }
    }

}
