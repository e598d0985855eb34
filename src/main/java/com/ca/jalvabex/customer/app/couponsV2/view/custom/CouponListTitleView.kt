/*
 * Coupon list title bar that inflates its binding into itself and passes taps on the back, rule
 * and enter-code views to one registered CouponListTitleListener. It carries no data, so initData
 * does nothing.
 */
package com.ca.jalvabex.customer.app.couponsV2.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.CouponListTitleLayoutBinding

class CouponListTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponListTitleLayoutBinding, Void>(
    context, attrs, defStyleAttr
) {

    private var listener: CouponListTitleListener? = null

    override fun createViewBinding(): CouponListTitleLayoutBinding {
        // Passing this as parent attaches the inflated layout to this view directly.
        return CouponListTitleLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Until a listener is set, taps are dropped by the null-safe calls.
        viewBinding.ivCouponListLeftBack.onNoDoubleClickListener {
            listener?.onClickBack()
        }
        viewBinding.tvCouponListRule.onNoDoubleClickListener {
            listener?.onClickRule()
        }
        viewBinding.tvCouponListEnterCode.onNoDoubleClickListener {
            listener?.onClickEnterCode()
        }
    }

    override fun initData(data: Void?) {

    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setCouponListTitleListener(listener: CouponListTitleListener) {
        this.listener = listener
    }
}
