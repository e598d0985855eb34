/*
 * Fills the daily boost card for a boost that has not started. The animation plays, the title and
 * button take the start texts, and the validity line shows the invite guide. Tapping either the
 * card or the button runs the boost link block.
 */
package com.ca.jalvabex.coupon.supers.widgets

import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponSuperBoostViewBinding

import com.ca.jalvabex.model.coupon.SuperCouponBoostModel

/**
 * A boost not started yet: the animation runs and the button starts the boost.
 */
class DailyBoostUnstartThemeDelegate(viewBinding: CouponSuperBoostViewBinding) :
    DailyBoostThemeDelegate(viewBinding) {

    private var boostBlock: (() -> Unit)? = null

    override fun showDailyBoostLottie() {
        playLottie(true)
    }

    override fun setTitle() {
        viewBinding.tvBoostTitle.text = context.getString(R.string.coupon_daily_boost_title_unstart)
    }

    override fun setUseButton() {
        viewBinding.tvBoostButton.text = context.getString(R.string.coupon_daily_boost_button_unstart)
    }

    override fun setCouponExpired(data: SuperCouponBoostModel) {
        viewBinding.tvCouponExpired.setInviteGuide(context.getString(R.string.coupon_daily_boost_invite_guide))
    }

    /**
     * The base class sets the card listener. The block is also kept in a field, so the start
     * button runs the same block as the card, the one from the most recent call.
     */
    override fun setBoostLink(block: () -> Unit) {
        super.setBoostLink(block)
        boostBlock = block
        viewBinding.tvBoostButton.onNoDoubleClickListener { boostBlock?.invoke() }
    }
}
