/*
 * Draws one coupon card with a type label, price, expiry text, threshold rule and a background
 * image chosen by coupon type. initViews fixes the card's size and its rounded backgrounds.
 * initData fills the texts and visibilities from a FallingPopViewInfoBean and makes the card
 * visible. A null bean changes nothing.
 */
package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiMultiCouponCardViewLayoutBinding
import com.ca.jalvabex.model.coupon.FallingPopViewCouponType
import com.ca.jalvabex.model.coupon.FallingPopViewInfoBean

class MultiCouponCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTXSupportConstraintLayout<UiMultiCouponCardViewLayoutBinding, FallingPopViewInfoBean>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): UiMultiCouponCardViewLayoutBinding = UiMultiCouponCardViewLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        // Gives the card a fixed 104dp width and a height that follows its content; a parent that
        // calls addView without params keeps these.
        layoutParams = ViewGroup.LayoutParams(104.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FEF5F5))
            cornerRadius = 12f.dp2px()
        }
        viewBinding.tvCouponCardType.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFEAE6))
            // The radius pairs run top-left, top-right, bottom-right, bottom-left, so only the
            // label's bottom two corners are rounded, by 6dp.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 6f.dp2px(), 6f.dp2px(), 6f.dp2px(), 6f.dp2px())
        }
    }

    override fun initData(data: FallingPopViewInfoBean?) {
        data?.run {
            visibility = View.VISIBLE
            viewBinding.tvCouponCardType.run {
                // INVISIBLE rather than GONE keeps the label's space, so cards with and without a
                // title share the same layout.
                visibility = if (title.isNullOrEmptyOrBlank()) View.INVISIBLE else View.VISIBLE
                text = title
            }
            viewBinding.tvCouponPrice.text = getDisplayPrice(data, context)
            // This binding field is nullable, so this step is skipped for layout variants that
            // lack the view.
            viewBinding.tvCouponPercent?.run {
                visibility = if (isShowEnPercent) View.VISIBLE else View.GONE
            }

            viewBinding.tvCouponExplain.text = data.expiredDesc
            viewBinding.tvCouponRule.run {
                visibility = if (data.threshold.isNullOrEmptyOrBlank()) View.INVISIBLE else View.VISIBLE
                text = data.threshold
            }

            // Any couponType other than COUPON_SUPER's type falls back to the regular background.
            if (data.couponType == FallingPopViewCouponType.COUPON_SUPER.type) {
                viewBinding.ivBg?.setImageResource(R.drawable.ui_multi_super_coupon_bg_icon)
            } else {
                viewBinding.ivBg?.setImageResource(R.drawable.ui_multi_coupon_bg_icon)
            }
        }
    }
}
