/*
 * Renders a fixed-width daily boost coupon card whose look and content depend on the boost status.
 * initViews styles the card and header backgrounds once. initData then picks one theme delegate
 * for the status and drives it through the same fixed sequence of setters, passing it the model.
 * Clicks on the boost link and on the use button go to blocks that the host sets. Those blocks are
 * read when the click happens, so they can be set before or after data is bound.
 */
package com.ca.jalvabex.coupon.supers.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponSuperBoostViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.SuperCouponBoostModel

class SuperCouponBoostView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<CouponSuperBoostViewBinding, SuperCouponBoostModel>(context, attrs, defStyleAttr) {

    private var mUseCouponClickBlock: ((Coupon) -> Unit)? = null

    private var mDailyBoostClickBlock: ((String) -> Unit)? = null

    override fun createViewBinding(): CouponSuperBoostViewBinding {
        return CouponSuperBoostViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Replaces any layout params from the parent with a width of 106 dp and a height that
        // wraps the content.
        layoutParams = FrameLayout.LayoutParams(106.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
        viewBinding.clCouponCard.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            cornerRadius = 12f.dp2px()
        }
        viewBinding.vTopTitleBg.background = shapeDrawable {
            setStroke(1f.dp2px().toInt(), context.getColor(R.color.common_color_FFFFFF))
            colors = intArrayOf(
                context.getColor(R.color.common_color_FF307D),
                context.getColor(R.color.common_color_FF41E5)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 10f.dp2px()
        }
    }

    override fun initData(data: SuperCouponBoostModel?) {
        data?.also {
            // Statuses are matched as exact strings. Any other value gives no delegate, so the
            // card keeps whatever it showed before.
            val delegate = when (it.boostStatus) {
                "NONE" -> DailyBoostUnstartThemeDelegate(
                    viewBinding
                )
                "IN_PROGRESS" -> DailyBoostProgressingThemeDelegate(
                    viewBinding
                )
                "COMPLETED" -> DailyBoostCompletedThemeDelegate(
                    viewBinding
                )
                else -> null
            }
            delegate?.also {
                it.showDailyBoostLottie()
                it.setTitle()
                it.setCouponMaxAmount(data)
                it.setBoostRules(data)
                it.setUseButton()
                it.setCouponExpired(data)
                it.setBoostLink {
                    // A null jumpLink or an unset block makes the click do nothing.
                    data.jumpLink?.also { jumpLink ->
                        mDailyBoostClickBlock?.invoke(jumpLink)
                    }
                }
                it.setUseCouponBlock {
                    // The use button follows the same rule: without a received coupon or a block,
                    // the click is ignored.
                    data.receivedCoupon?.also { coupon ->
                        mUseCouponClickBlock?.invoke(coupon)
                    }
                }
            }
        }
    }

    /**
     * Passing null detaches the handler, and later use-button clicks are then ignored.
     */
    fun setUseCouponClickBlock(block: ((Coupon) -> Unit)?) {
        mUseCouponClickBlock = block
    }

    fun setDailyBoostClickBlock(block: ((String) -> Unit)?) {
        mDailyBoostClickBlock = block
    }

}
