package com.ca.jalvabex.coupon.supers.widgets

import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.coupon.databinding.CouponSuperBoostViewBinding

import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.getSuperCouponDisplayPrice
import com.ca.jalvabex.model.coupon.SuperCouponBoostModel

/**
 * One subclass per boost status. Each fills the same daily boost card; the amount, rule and
 * validity come from the coupon the boost gave, so a boost not yet completed shows none.
 */
abstract class DailyBoostThemeDelegate(val viewBinding: CouponSuperBoostViewBinding) {

    protected val context = viewBinding.root.context

    abstract fun showDailyBoostLottie()

    abstract fun setTitle()

    abstract fun setUseButton()

    abstract fun setCouponExpired(data: SuperCouponBoostModel)

    open fun setCouponMaxAmount(data: SuperCouponBoostModel) {
        val coupon = data.receivedCoupon
        if (coupon == null) {
            viewBinding.tvCouponMaxAmount.visibility = View.GONE
        } else {
            viewBinding.tvCouponMaxAmount.visibility = View.VISIBLE
            viewBinding.tvCouponMaxAmount.text = coupon.getSuperCouponDisplayPrice(priceSize = 24.dp2px())
        }
    }

    open fun setBoostRules(data: SuperCouponBoostModel) {
        val rule = data.receivedCoupon?.card?.ruleString
        if (rule.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvBoostRules.visibility = View.VISIBLE
            viewBinding.tvBoostRules.text = rule
        } else {
            viewBinding.tvBoostRules.visibility = View.GONE
        }
    }

    /**
     * The card opens the boost page while the boost is not completed.
     */
    open fun setBoostLink(block: () -> Unit) {
        viewBinding.clCouponCard.onNoDoubleClickListener { block() }
    }

    /**
     * The button uses the received coupon once the boost is completed.
     */
    open fun setUseCouponBlock(block: () -> Unit) {
    }

    protected fun playLottie(isShow: Boolean) {
        viewBinding.lottieDailyBoost.apply {
            if (isShow) {
                visibility = View.VISIBLE
                playAnimation()
            } else {
                cancelAnimation()
                visibility = View.GONE
            }
        }
    }
}
