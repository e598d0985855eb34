/*
 * Full-page empty state of the coupon package landing page. Its only action is the back arrow, and
 * that tap goes to the listener the page registers through setOnEmptyViewCLick.
 */
package com.ca.jalvabex.customer.app.couponsV2.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.coupon.databinding.CouponPackageLandingEmptyViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

/**
 * 券包落地页无数据（券包不存在或已下架）：只能返回
 */
class CouponPackageLandingEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponPackageLandingEmptyViewLayoutBinding, Void>(
    context, attrs, defStyleAttr
) {

    interface OnEmptyViewClickListener {
        fun back()
    }

    /**
     * Null until setOnEmptyViewCLick is called, so back taps before that do nothing. A later call
     * replaces the earlier listener.
     */
    private var listener: OnEmptyViewClickListener? = null

    override fun createViewBinding(): CouponPackageLandingEmptyViewLayoutBinding {
        return CouponPackageLandingEmptyViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // The click is wired once here, but the listener is read at tap time, so a listener
        // registered after initViews still gets the tap.
        viewBinding.ivBack.onNoDoubleClickListener {
            listener?.back()
        }
    }

    /**
     * Takes no data, because the view has nothing to fill.
     */
    override fun initData(data: Void?) {
    }

    fun setOnEmptyViewCLick(listener: OnEmptyViewClickListener) {
        this.listener = listener
    }
}
