/*
 * A falling popup that shows a title, an HTML-formatted subtitle, an optional button and an
 * optional icon. It sends taps on the root view to the tracking and click callbacks from the base
 * class. With mapUrl present, the DCM click-track block may handle the tap; if it does not, the
 * app link is passed on and the popup stays open. Without mapUrl, the app link is passed on and
 * the popup is dismissed.
 */
package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiFallingPopViewV2LayoutBinding
import com.ca.jalvabex.model.coupon.FallingPopViewBeanV2

class CommonFallingPopViewV2(context: Context) :
    BaseFallingPopView<UiFallingPopViewV2LayoutBinding, FallingPopViewBeanV2>(context) {

    /**
     * Built once when the popup is constructed and reused as the button background on every
     * initData call.
     */
    private val buttonShapeDrawable: Drawable = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = dp2px(6f).toFloat()
        setColor(ContextCompat.getColor(context, R.color.common_color_FF7A00))
    }
    override fun initData(data: FallingPopViewBeanV2?) {
        // Null data leaves all views as they were.
        data?.run {
            viewBinding.run {
                tvTitle.text = title
                tvSubtitle.text = subTitle.getFTHtmlFormatValue()

                if (button.isNotNullOrEmptyOrBlank()) {
                    tvUse.run {
                        visibility = View.VISIBLE
                        background = buttonShapeDrawable
                        text = button
                    }
                } else {
                    tvUse.visibility = View.GONE
                }
                if (icon.isNotNullOrEmptyOrBlank()) {
                    ivTitle.run {
                        visibility = View.VISIBLE
                        load(icon, R.drawable.common_icon_default, R.drawable.common_icon_default)
                    }
                } else {
                    ivTitle.visibility = View.GONE
                }

                root.onNoDoubleClickListener {
                    if (mapUrl != null) {
                        // A true result means the tracking block handled the tap, so the click
                        // block is skipped. A null block or a false result falls through to the
                        // app link.
                        if (fallingPopViewDcmClickTrackBlock?.invoke(mapUrl) == true) {
                            return@onNoDoubleClickListener
                        }
                        // In this branch the popup is not dismissed after the app link is handled.
                        if (appLink.isNotNullOrEmptyOrBlank()) {
                            fallingPopViewClickBlock?.invoke(appLink)
                        }
                    } else if (appLink.isNotNullOrEmptyOrBlank()) {
                        fallingPopViewClickBlock?.invoke(appLink)
                        // Only the branch without mapUrl dismisses the popup after the click.
                        dismiss()
                    }
                }

            }
        }
    }

    override fun createViewBinding(rootView: ViewGroup): UiFallingPopViewV2LayoutBinding {
        // Passing the parent with attachToParent false gives the root its layout params without
        // adding it; the base class adds it.
        return UiFallingPopViewV2LayoutBinding.inflate(context.getInflater(), rootView, false)
    }
}
