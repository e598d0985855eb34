package com.ca.jalvabex.coupon.supers.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponSuperCouponNormalItemViewBinding
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ui.widgets.SuperCouponCountdownDataModel

import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.getSuperCouponDisplayPrice
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.isShowEnPercent
import com.ca.jalvabex.model.coupon.Coupon

/**
 * One super coupon of the super coupon list: price, title, rule, validity countdown and the use
 * button, styled by the VIP or the normal theme.
 */
class SuperCouponNormalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<CouponSuperCouponNormalItemViewBinding, Coupon>(context, attrs, defStyleAttr) {

    private var mOnUseCouponClickBlock: (() -> Unit)? = null

    override fun createViewBinding(): CouponSuperCouponNormalItemViewBinding {
        return CouponSuperCouponNormalItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        // The whole card and the use button both use the coupon.
        viewBinding.root.onNoDoubleClickListener { mOnUseCouponClickBlock?.invoke() }
        viewBinding.tvUseCoupon.onNoDoubleClickListener { mOnUseCouponClickBlock?.invoke() }
    }

    /**
     * Null data leaves the view as it was.
     */
    override fun initData(data: Coupon?) {
        data ?: return
        // Rebuilt on every bind, so a recycled view is restyled for the new coupon's VIP state.
        if (data.isVipCoupon()) {
            SuperCouponVipThemeDelegate2(viewBinding)
        } else {
            SuperCouponNormalThemeDelegate2(viewBinding)
        }.drawTheme(data)
        viewBinding.tvCouponPrice.text = data.getSuperCouponDisplayPrice(priceSize = 24.dp2px())
        viewBinding.tvCouponPercent.visibility = if (data.isShowEnPercent()) View.VISIBLE else View.GONE
        viewBinding.tvCouponTitle.text = data.card?.title
        updateCouponRule(data)
        viewBinding.tvUseCoupon.text = if (data.isVipCoupon() && data.isNeedPurchaseMembership()) {
            context.getString(R.string.alliance_coupon_vip_go_open)
        } else {
            context.getString(R.string.alliance_coupon_use)
        }
        updateCouponCountDown(data)
    }

    /**
     * A VIP coupon that still needs a membership shows the membership text instead of the
     * validity countdown.
     */
    fun updateCouponCountDown(coupon: Coupon) {
        val membershipText = if (coupon.isVipCoupon() && coupon.isNeedPurchaseMembership()) {
            coupon.card?.membershipInfo?.description?.text
        } else {
            null
        }
        if (membershipText.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvCouponTime.updateViewWithData(SuperCouponCountdownDataModel(membershipText))
        } else {
            viewBinding.tvCouponTime.updateViewWithData(
                SuperCouponCountdownDataModel(null, coupon.validityTimeContentColor)
            )
        }
    }

    /**
     * In Chinese the delivery description is followed by the card rule; other languages show the
     * delivery description alone. Without a delivery description only the rule is shown.
     */
    private fun updateCouponRule(data: Coupon) {
        viewBinding.tvCouponRule.text = if (data.deliveryDesc.isNotNullOrEmptyOrBlank()) {
            if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(BaseApplication.getApplication())) {
                data.deliveryDesc + (data.card?.ruleString ?: "")
            } else {
                data.deliveryDesc
            }
        } else {
            data.card?.ruleString
        }
    }

    fun setOnUserCouponClickBlock(block: (() -> Unit)?) {
        mOnUseCouponClickBlock = block
    }
}
