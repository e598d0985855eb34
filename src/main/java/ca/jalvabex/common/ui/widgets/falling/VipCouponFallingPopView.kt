/*
 * Shows a falling pop-up card for a coupon offer, built on BaseFallingPopView. createViewBinding
 * supplies the inflated layout. initData styles the card and the claim button with gradient
 * drawables and fills the texts from the info bean. It then makes a tap anywhere on the root send
 * the bean's link to fallingPopViewClickBlock and dismiss the pop-up.
 */
package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiFallingVipCouponPopViewLayoutBinding
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantDetailCouponLineModel
import com.ca.jalvabex.model.coupon.FallingPopViewInfoBean

class VipCouponFallingPopView(context: Context) : BaseFallingPopView<UiFallingVipCouponPopViewLayoutBinding, FallingPopViewInfoBean>(
    context
) {

    /**
     * Built once per pop-up view as a top-to-bottom orange-to-red gradient with 6dp corners, and
     * reused as the claim button background on every initData call.
     */
    private val buttonShapeDrawable: Drawable = shapeDrawable {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        colors = intArrayOf(
            ContextCompat.getColor(context, R.color.common_color_FF6600),
            ContextCompat.getColor(context, R.color.common_color_FB4E44)
        )
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 6f.dp2px()
    }

    /**
     * attachToParent is false, so rootView only supplies layout params and the root is not added
     * to it here.
     */
    override fun createViewBinding(rootView: ViewGroup): UiFallingVipCouponPopViewLayoutBinding {
        return UiFallingVipCouponPopViewLayoutBinding.inflate(context.inflater, rootView, false)
    }

    override fun initData(data: FallingPopViewInfoBean?) {
        // With null data the view keeps its inflated defaults and no click listener is installed.
        data ?: return
        val binding = viewBinding
        //背景
        binding.clRestaurantDetailCouponTopView.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFFCF5),
                ContextCompat.getColor(context, R.color.common_color_FFEECB)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 12f.dp2px()
            // The stroke width here is raw pixels, while cornerRadius above is converted from dp.
            setStroke(2, ContextCompat.getColor(context, R.color.common_color_EFBF95))
        }

        binding.couponLineView.updateViewWithData(RestaurantDetailCouponLineModel(6))
        binding.tvReceiveCoupon.apply {
            background = buttonShapeDrawable
            // The button, title and subtitle texts are parsed as HTML, and a null field leaves
            // that TextView with null text.
            text = (data.button)?.parseAsFTHtml()
        }
        // The top banner is set as plain text, without HTML parsing.
        binding.tvTitle.text = data.topBanner
        binding.tvCouponTitle.text = data.title?.parseAsFTHtml()
        binding.tvCouponContent.text = data.subTitle?.parseAsFTHtml()
        binding.root.onNoDoubleClickListener {
            // Taps are ignored while toLink is null, empty or blank, so the pop-up stays open.
            // Otherwise the link is handed to the click block, if one is set, before the view
            // dismisses itself.
            if (data.toLink.isNotNullOrEmptyOrBlank()) {
                fallingPopViewClickBlock?.invoke(data.toLink)
                dismiss()
            }
        }
    }

}
