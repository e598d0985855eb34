/*
 * Shows a VIP promotion bar at the bottom of the home screen, built from the bean's text fields
 * rather than from an image. initViews wires the close icon and the whole view to a tracking
 * report followed by a listener callback. It also paints a vertical two-color gradient on the top
 * shadow strip. initData fills in the title, the subtitle and a link label that ends in an inline
 * arrow icon. Events go to the single listener set via addOnViewEventListener, which must be set
 * before initData for the visible notification to reach it.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean
import com.ca.jalvabex.customer.databinding.HomeBottomVipActivityLayoutBinding
import org.jetbrains.anko.backgroundDrawable

class HomeBottomVipActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<HomeBottomVipActivityLayoutBinding, DiscountPerceptionBean>(
    context,
    attrs,
    defStyleAttr
),
    HomeBottomViewReportTrack {

    /**
     * Null until addOnViewEventListener runs; calls made through ?. are skipped while it is unset.
     */
    private var viewEventListener: HomeBottomViewEventListener? = null

    override fun createViewBinding(): HomeBottomVipActivityLayoutBinding {
        return HomeBottomVipActivityLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.ivClose.onNoDoubleClickListener {
            onViewCloseReport()
            viewEventListener?.onCloseViewClick(viewData)
        }

        // Registered on the whole view; taps on ivClose go to its own handler above.
        onNoDoubleClickListener {
            onViewClickedReport()
            viewEventListener?.onViewClick(viewData)
        }

        viewBinding.viewTopShadow.apply {
            // With TOP_BOTTOM orientation, the first color is drawn at the top edge and the second
            // at the bottom.
            backgroundDrawable = shapeDrawable {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    ContextCompat.getColor(this@HomeBottomVipActivityView.context, R.color.color_00000000),
                    ContextCompat.getColor(this@HomeBottomVipActivityView.context, R.color.common_color_4D000000)
                )
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                shape = GradientDrawable.RECTANGLE
            }
        }
    }

    override fun initData(data: DiscountPerceptionBean?) {
        // A null bean hides the view. Any non-null bean sends the browse report, shows the view at
        // once and notifies the listener, without waiting for content.
        if (data != null) {
            onViewBrowserReport()
            visibility = View.VISIBLE
            viewEventListener?.onViewGetReadyVisible()
            val binding = viewBinding
            // The trailing space is a placeholder character that the image span replaces. For
            // vipBtnText "Join", the string "Join " has length 5, and the span covers index 4 to
            // 5, which is the space.
            val vipLink = "${data.vipBtnText} "
            val spannableString = SpannableString(vipLink)
            val drawable = R.mipmap.restaurant_list_recommend_widget_more_white_icon
            // Sizes are given in dp and converted to pixels before being passed to
            // CustomImageSpan.
            val width = 8.dp2px()
            val height = 8.dp2px()
            val drawableRight = 2.dp2px()
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the icon span.
            spannableString.setSpan(
                CustomImageSpan(context, drawable, width, height, drawableRight),
                vipLink.length - 1, vipLink.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvGoLink.text = spannableString
            binding.tvActivityTitle.text = data.vipTitle.getFTHtmlFormatValue()
            binding.tvActivitySubTitle.text = data.vipSubTitle.getFTHtmlFormatValue()
            // The subtitle text is always set, but the row is collapsed when the raw subtitle is
            // null, empty or blank.
            binding.tvActivitySubTitle.visibility =
                if (data.vipSubTitle.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Replaces any earlier listener; null clears it.
     */
    fun addOnViewEventListener(viewEventListener: HomeBottomViewEventListener?) {
        this.viewEventListener = viewEventListener
    }

    override fun onViewBrowserReport() {
        "HomeBottomActivityPopupView".trackReport()
    }

    override fun onViewClickedReport() {
        "HomeBottomActivityPopupClick".trackReport()
    }

    override fun onViewCloseReport() {
        "HomeBottomActivityPopupClose".trackReport()
    }

    /**
     * Same event names as the daily view; only the "1" argument differs.
     */
    private fun String.trackReport() {
        HomeBottomActivityTrackUtils.homeBottomActivityTrack(this, "1")
    }
}
