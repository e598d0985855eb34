/*
 * Shows the coupon state of an errand order as a card in one of three styles, chosen from the
 * bound ErrandCouponData. initViews sets up the parts that never change: padding, the click
 * handler and the two rounded backgrounds that make the title and the count look like one pill.
 * initData then picks a style, and each style sets the visibility of both the description text and
 * the count row. This keeps a rebind from leaving the previous style visible. Clicks reach the
 * caller only after setOnCouponClickListener has stored a listener.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandCouponClickListener
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandCouponData
import com.ca.jalvabex.customer.databinding.ErrandOrderCouponCardViewLayoutBinding

import org.jetbrains.anko.textColor

/** 卡片选择优惠券 */
class ErrandOrderCouponCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ErrandOrderCouponCardViewLayoutBinding, ErrandCouponData>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Holds a single listener; stays null until setOnCouponClickListener runs, so earlier clicks
     * are dropped by the safe call below.
     */
    private var cardViewClickListener: OnErrandCouponClickListener? = null
    override fun createViewBinding(): ErrandOrderCouponCardViewLayoutBinding =
        ErrandOrderCouponCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // Top padding is 16dp and bottom padding is 12dp; horizontal padding is zero.
        setPadding(0, 16.dp2px(), 0, 12.dp2px())
        onNoDoubleClickListener {
            // Sends viewData as it is at click time, so the listener can receive null if nothing
            // has been bound yet.
            cardViewClickListener?.onCouponClick(viewData)
        }
        viewBinding.tvCouponUnUsedTitle.background = shapeDrawable {
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the left two corners are rounded to 6dp.
            setCornerRadii(
                floatArrayOf(
                    6f.dp2px(),
                    6f.dp2px(),
                    0f.dp2px(),
                    0f.dp2px(),
                    0f.dp2px(),
                    0f.dp2px(),
                    6f.dp2px(),
                    6f.dp2px()
                )
            )
            setColor(context.getCompatColor(R.color.common_color_FFE7E1))
        }

        viewBinding.vCouponUnUsedDivider.setBackgroundResource(R.mipmap.ic_errand_coupon_unuse_divider)

        viewBinding.tvCouponUnUsedCount.background = shapeDrawable {
            // This is the mirror of the title's radii: only the top-right and bottom-right corners
            // are 6dp, so title and count join as one shape.
            setCornerRadii(
                floatArrayOf(
                    0f.dp2px(),
                    0f.dp2px(),
                    6f.dp2px(),
                    6f.dp2px(),
                    6f.dp2px(),
                    6f.dp2px(),
                    0f.dp2px(),
                    0f.dp2px()
                )
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
            // The linear gradient runs left to right from the first colour to the second.
            colors = intArrayOf(
                context.getCompatColor(R.color.common_color_FF6026),
                context.getCompatColor(R.color.common_color_FF3D26)
            )
            shape = GradientDrawable.RECTANGLE
        }

    }

    override fun initData(data: ErrandCouponData?) {
        data?.let {
            viewBinding.run {
                // The checks are ordered: a non-blank price description wins over any count. For
                // example, a description with a count of 3 still shows the description. A count of
                // 0 or less falls to the coupon-code prompt.
                when {
                    it.couponPriceDesc.isNotNullOrEmptyOrBlank() -> {
                        // The non-null assertion relies on the non-blank check in the branch
                        // condition.
                        initUsedCouponStyle(it.couponPriceDesc!!)
                    }
                    it.canUseCountCompat <= 0 -> {
                        //无可用优惠券，可填优惠券码
                        initUseCouponCodeStyle()
                    }
                    else -> {
                        // 有可用优惠券，显示可用数量
                        initUnUseCouponStyle(it.canUseCountCompat)
                    }
                }
            }
        } ?: run {
            // Null data gets the same coupon-code prompt as a zero count.
            initUseCouponCodeStyle()
        }
    }

    private fun initUsedCouponStyle(couponPriceDesc: String) {
        with(viewBinding) {
            llErrandUnUsedCount.visibility = View.GONE
            tvErrandOrderCouponDesc.visibility = View.VISIBLE
            tvErrandOrderCouponDesc.text = couponPriceDesc
            // The colour is set on every call because the code-prompt style reuses this TextView
            // with a grey colour.
            tvErrandOrderCouponDesc.textColor = context.getCompatColor(R.color.common_color_FE4F34)
        }
    }

    private fun initUnUseCouponStyle(couponCount: Int) {
        with(viewBinding) {
            tvErrandOrderCouponDesc.visibility = View.GONE
            llErrandUnUsedCount.visibility = View.VISIBLE
            // The count fills the format argument of the string resource.
            tvCouponUnUsedCount.text = context.getString(R.string.errand_order_coupon_un_used_count, couponCount)
        }
    }

    private fun initUseCouponCodeStyle() {
        with(viewBinding) {
            llErrandUnUsedCount.visibility = View.GONE
            tvErrandOrderCouponDesc.visibility = View.VISIBLE
            tvErrandOrderCouponDesc.text = context.getString(R.string.confirm_order_use_coupon_code)
            tvErrandOrderCouponDesc.textColor = context.getCompatColor(R.color.common_color_999999)
        }
    }

    fun setOnCouponClickListener(listener: OnErrandCouponClickListener) {
        // Replaces any previously set listener.
        this.cardViewClickListener = listener
    }
}
