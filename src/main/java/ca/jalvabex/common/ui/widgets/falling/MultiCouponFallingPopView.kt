/*
 * Shows a falling popup with an HTML title, an optional claim button and a row of coupon cards.
 * initData sets the header and button from the bean and wires a tap on the whole popup to its
 * link. It then rebuilds the card row with one MultiCouponCardView for each non-null item.
 */
package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiFallingMultiCouponPopViewLayoutBinding
import com.ca.jalvabex.model.coupon.FallingPopViewBean
import com.ca.jalvabex.model.coupon.FallingPopViewInfoBean

class MultiCouponFallingPopView(context: Context) :
    BaseFallingPopView<UiFallingMultiCouponPopViewLayoutBinding, FallingPopViewBean>(context) {
    /**
     * Built on first use, then reused as the button background on every later initData call.
     */
    private val receivedShapeDrawable: GradientDrawable by lazy {
        shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FF6600),
                ContextCompat.getColor(context, R.color.common_color_FB4E44)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 6f.dp2px()
        }
    }

    override fun initData(data: FallingPopViewBean?) {
        data?.run {
            // A null topBanner clears the title.
            viewBinding.tvTitle.text = topBanner?.parseAsFTHtml()
            viewBinding.tvReceiveCoupon.run {
                // The button shows only when its text is non-blank; null or blank text hides it.
                visibility = if (button.isNotNullOrEmptyOrBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = button
                background = receivedShapeDrawable
            }

            viewBinding.root.onNoDoubleClickListener {
                // If the link is blank or missing, the tap is ignored and the popup stays open.
                if (data.toLink.isNotNullOrEmptyOrBlank()) {
                    fallingPopViewClickBlock?.invoke(data.toLink)
                    dismiss()
                }
            }
            updateCoupon(items)
        }
    }

    private fun updateCoupon(list: List<FallingPopViewInfoBean?>?) {
        // Old cards are cleared first, so repeated initData calls do not stack duplicate cards.
        viewBinding.llCoupon.removeAllViews()
        // A null list, or one holding only nulls, leaves the row empty. Example: [a, null, b] adds
        // two cards, a then b.
        list?.filterNotNull()?.takeIf { it.isNotEmpty() }?.forEach {
            viewBinding.llCoupon.addView(MultiCouponCardView(context).apply {
                updateViewWithData(it)
            })
        }
    }

    override fun createViewBinding(rootView: ViewGroup): UiFallingMultiCouponPopViewLayoutBinding {
        return UiFallingMultiCouponPopViewLayoutBinding.inflate(context.getInflater(), rootView, false)
    }
}
