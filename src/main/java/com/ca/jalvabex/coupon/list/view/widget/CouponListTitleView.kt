/*
 * Shows the coupon list's title bar and forwards taps on its back icon, rule text and enter-code
 * text to one CouponListTitleListener set from outside; each tap goes through
 * onNoDoubleClickListener, and initData ignores its argument.
 */
package com.ca.jalvabex.coupon.list.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ca.jalvabex.customer.databinding.CouponListTitleLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

class CouponListTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponListTitleLayoutBinding, Void>(context, attrs, defStyleAttr) {

    /**
     * Nullable until setCouponListTitleListener is called; until then the safe calls below drop
     * every tap.
     */
    private var listener: CouponListTitleListener? = null

    override fun createViewBinding(): CouponListTitleLayoutBinding {
        // This two-argument inflate is given this view as parent, so the layout's views are placed
        // directly inside this layout.
        return CouponListTitleLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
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

    fun setCouponListTitleListener(listener: CouponListTitleListener) {
        this.listener = listener
    }

}
