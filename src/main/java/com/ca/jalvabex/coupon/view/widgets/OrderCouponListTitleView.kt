/*
 * Title bar with back, rules and exchange-code actions, each forwarded through a debounced click
 * to an OnTitleActionClickListener. It binds no data (its model type is Unit), so its only state
 * is the listener and the style chosen by setTitleStyle, which swaps the background and the
 * exchange-code text color between two fixed pairs.
 */
package com.ca.jalvabex.coupon.view.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponOrderSelectListTitleLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

internal class OrderCouponListTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<CouponOrderSelectListTitleLayoutBinding, Unit>(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * Null until setOnTitleActionClickListener is called; taps before then are ignored.
     */
    private var mListener: OnTitleActionClickListener? = null

    fun setOnTitleActionClickListener(listener: OnTitleActionClickListener) {
        mListener = listener
    }

    override fun createViewBinding(): CouponOrderSelectListTitleLayoutBinding =
        CouponOrderSelectListTitleLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        // Same background that setTitleStyle(false) applies.
        setBackgroundResource(R.color.common_color_FFFFFF)
        viewBinding.ivBack.onNoDoubleClickListener {
            mListener?.onBackClick()
        }
        viewBinding.tvActionRules.onNoDoubleClickListener {
            mListener?.onRulesClick()
        }
        viewBinding.tvActionCode.onNoDoubleClickListener {
            mListener?.onExchangeCodeClick()
        }
    }

    /**
     * initViews also sets the white background, so a special style applied before initViews runs
     * would be overwritten.
     */
    fun setTitleStyle(isSpecialStyle: Boolean) {
        if (isSpecialStyle) {
            setBackgroundResource(R.color.common_color_00000000)
            viewBinding.tvActionCode.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.common_color_5C6060
                )
            )
        } else {
            setBackgroundResource(R.color.common_color_FFFFFF)
            viewBinding.tvActionCode.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.common_color_13C2C2
                )
            )
        }
    }

    /**
     * Nothing to bind; the title content comes from the layout alone.
     */
    override fun initData(data: Unit?) {}

    /**
     * Each method is called once per debounced tap on its matching view.
     */
    interface OnTitleActionClickListener {
        fun onBackClick()
        fun onRulesClick()
        fun onExchangeCodeClick()
    }

}
