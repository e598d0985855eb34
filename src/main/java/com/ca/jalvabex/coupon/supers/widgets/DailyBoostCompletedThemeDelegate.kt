package com.ca.jalvabex.coupon.supers.widgets

import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponSuperBoostViewBinding

import com.ca.jalvabex.model.coupon.SuperCouponBoostModel

/**
 * A completed boost: no animation, the received coupon's validity counts down and the button
 * uses that coupon.
 */
class DailyBoostCompletedThemeDelegate(viewBinding: CouponSuperBoostViewBinding) :
    DailyBoostThemeDelegate(viewBinding) {

    override fun showDailyBoostLottie() {
        playLottie(false)
    }

    override fun setTitle() {
        viewBinding.tvBoostTitle.text = context.getString(R.string.coupon_daily_boost_title_completed)
    }

    override fun setUseButton() {
        viewBinding.tvBoostButton.text = context.getString(R.string.alliance_coupon_use)
    }

    override fun setCouponExpired(data: SuperCouponBoostModel) {
        viewBinding.tvCouponExpired.setCouponExpired(data.receivedCoupon)
    }

    /**
     * A completed boost has nothing left to open; the card uses the coupon like the button.
     */
    override fun setBoostLink(block: () -> Unit) {
    }

    override fun setUseCouponBlock(block: () -> Unit) {
        viewBinding.tvBoostButton.onNoDoubleClickListener { block() }
        viewBinding.clCouponCard.onNoDoubleClickListener { block() }
    }
}
