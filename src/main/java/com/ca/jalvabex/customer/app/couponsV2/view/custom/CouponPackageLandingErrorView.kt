/*
 * Full-page load-failure state of the coupon package landing page with two actions, back and
 * reload. Both taps go to the one listener the page registers through setOnErrorViewCLick.
 */
package com.ca.jalvabex.customer.app.couponsV2.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.coupon.databinding.CouponPackageLandingErrorViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

/**
 * 券包落地页加载失败：返回 / 重新加载
 */
class CouponPackageLandingErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponPackageLandingErrorViewLayoutBinding, Void>(
    context, attrs, defStyleAttr
) {

    /**
     * One object handles both buttons, so the page must implement back and reload together.
     */
    interface OnErrorViewClickListener {
        fun reload()

        fun back()
    }

    /**
     * Stays null until setOnErrorViewCLick is called, so earlier taps do nothing.
     */
    private var listener: OnErrorViewClickListener? = null

    override fun createViewBinding(): CouponPackageLandingErrorViewLayoutBinding {
        return CouponPackageLandingErrorViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // The listener is read when the tap happens, not when it is wired, so one registered after
        // initViews still receives both taps.
        viewBinding.ivBack.onNoDoubleClickListener {
            listener?.back()
        }
        viewBinding.tvReload.onNoDoubleClickListener {
            listener?.reload()
        }
    }

    override fun initData(data: Void?) {
    }

    /**
     * A second call replaces the first listener, and a null listener cannot be passed.
     */
    fun setOnErrorViewCLick(listener: OnErrorViewClickListener) {
        this.listener = listener
    }
}
