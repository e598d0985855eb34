/*
 * Title bar of the coupon package landing page, which fades in as the header collapses.
 * changeTitleStyle turns one collapse fraction into both the white background's alpha and the
 * title's opacity. updateTitleData sets the title text and its colour once the package is known.
 * Back taps go to the listener set through setOnTitleViewCLick.
 */
package com.ca.jalvabex.customer.app.couponsV2.view.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponPackageLandingTitleViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener

/**
 * 券包落地页标题栏：页面顶部时透明只显示返回，随 AppBarLayout 折叠（percent 0 -> 1）渐变为白底并显示标题；
 * 会员券包的标题用会员金色
 */
class CouponPackageLandingTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponPackageLandingTitleViewLayoutBinding, Void>(
    context, attrs, defStyleAttr
) {

    interface OnTitleViewClickLListener {
        fun back()
    }

    private var listener: OnTitleViewClickLListener? = null

    override fun createViewBinding(): CouponPackageLandingTitleViewLayoutBinding {
        return CouponPackageLandingTitleViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.ivBack.onNoDoubleClickListener {
            listener?.back()
        }
        // Starts in the expanded look, transparent with the title hidden, before any collapse
        // fraction arrives.
        changeTitleStyle(0f)
    }

    override fun initData(data: Void?) {
    }

    fun setOnTitleViewCLick(listener: OnTitleViewClickLListener) {
        this.listener = listener
    }

    /**
     * @param percent 折叠比例，0 为展开（透明），1 为完全折叠（白底、标题可见）；超出范围按边界处理
     */
    fun changeTitleStyle(percent: Float) {
        // Clamping keeps the alpha within 0..255. For example, 1.2 becomes 1 and -0.1 becomes 0.
        val fraction = percent.coerceIn(0f, 1f)
        // White with the alpha truncated from the fraction. For example, 0.5 gives 127, so halfway
        // collapsed the bar is about half-opaque white.
        setBackgroundColor(Color.argb((fraction * 255).toInt(), 255, 255, 255))
        // The title follows the same fraction, so the text appears as the bar turns white.
        viewBinding.tvTitle.alpha = fraction
    }

    fun updateTitleData(title: String?, isVipPackage: Boolean) {
        // The text colour is the member gold for member packages and common_color_333333
        // otherwise.
        viewBinding.tvTitle.text = title
        viewBinding.tvTitle.setTextColor(
            context.getCompatColor(
                if (isVipPackage) R.color.common_color_F1C785 else R.color.common_color_333333
            )
        )
    }
}
