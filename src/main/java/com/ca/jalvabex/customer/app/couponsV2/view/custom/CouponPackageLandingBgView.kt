/*
 * Header of the coupon package landing page, drawn from a CouponPackageDetailBean. initData picks
 * the background and title colours from isVipPackage and sets the title text. updateView passes
 * new data back through the base layout's updateViewWithData.
 */
package com.ca.jalvabex.customer.app.couponsV2.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponPackageLandingBgViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import com.ca.jalvabex.model.coupon.CouponPackageDetailBean
import com.ca.jalvabex.model.coupon.isVipPackage

/**
 * 券包落地页头部：展开时显示券包标题（折叠后由 [CouponPackageLandingTitleView] 显示）；
 * 会员券包深色底、会员金色标题，普通券包红底白字
 */
class CouponPackageLandingBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponPackageLandingBgViewLayoutBinding, CouponPackageDetailBean>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): CouponPackageLandingBgViewLayoutBinding {
        // The two-argument inflate takes this view as the parent and adds the layout to it.
        return CouponPackageLandingBgViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
    }

    override fun initData(data: CouponPackageDetailBean?) {
        // A null bean counts as a regular package, because comparing with true turns null into
        // false, so it gets the red header with white text.
        val isVip = data?.isVipPackage() == true
        setBackgroundColor(context.getCompatColor(if (isVip) R.color.common_color_222222 else R.color.color_FF4640))
        // With null data the title is cleared.
        viewBinding.tvPackageTitle.text = data?.title
        viewBinding.tvPackageTitle.setTextColor(
            context.getCompatColor(if (isVip) R.color.common_color_F1C785 else R.color.common_color_FFFFFF)
        )
    }

    fun updateView(data: CouponPackageDetailBean) {
        updateViewWithData(data)
    }
}
