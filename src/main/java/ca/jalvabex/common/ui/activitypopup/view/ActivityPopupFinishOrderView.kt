/*
 * Shows a coupon popup with a title, coupon name, deadline text, an amount and one action button.
 * initViews gives the containers and the button their gradient or stroked rounded backgrounds and
 * wires the button. initData fills the texts from ActivityPopupFinishOrderData and reports a view
 * event. A button click reads the bound viewData, reports a click, passes linkTo to skipToPage and
 * then calls dismissDialog. Fixed amounts are built as styled text by getFixedPrice, while percent
 * amounts are shown raw next to a separate percent view.
 */
package ca.jalvabex.common.ui.activitypopup.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.sp2px
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupType
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupFinishOrderData
import ca.jalvabex.common.ui.activitypopup.track.ActivityPopupGioTracker
import ca.jalvabex.common.ui.databinding.UiActivityPopupFinishOrderViewBinding

class ActivityPopupFinishOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseActivityPopupTypeView<UiActivityPopupFinishOrderViewBinding, ActivityPopupFinishOrderData>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): UiActivityPopupFinishOrderViewBinding {
        // The two-argument inflate adds the layout directly into this view rather than returning a
        // detached tree.
        return UiActivityPopupFinishOrderViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.activityPopupFinishOrderContent.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFFAFA),
                ContextCompat.getColor(context, R.color.common_color_FFF0E6)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            cornerRadius = 34f.dp2px
            // toInt drops the fractional pixel part, so a converted value of 1.5 becomes a 1 pixel
            // stroke.
            setStroke(0.5f.dp2px.toInt(), context.getCompatColor(R.color.common_color_FFDF7D))
        }
        viewBinding.activityPopupFinishOrderCouponContent.background = shapeDrawable {
            setStroke(0.5f.dp2px.toInt(), context.getCompatColor(R.color.common_color_3DFE3333))
            color = context.getCompatColor(R.color.common_color_FFFFFF)
            cornerRadius = 12f.dp2px
        }
        viewBinding.activityPopupFinishOrderUseCoupon.apply {
            background =  shapeDrawable {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
                colors = intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_FFD9BC),
                    ContextCompat.getColor(context, R.color.common_color_F5BAAB)
                )
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                cornerRadius = 27.5f.dp2px
            }
            onNoDoubleClickListener {
                // viewData is read when the click happens, so a click before data is bound does
                // nothing.
                viewData?.let {
                    // meta may be null, in which case null id and kind are reported alongside this
                    // popup's type value and the link.
                    ActivityPopupGioTracker.reportPopupClick(meta?.id, meta?.kind,
                        ActivityPopupType.FINISH_ORDER.value, it.linkTo
                    )
                    // Navigation is requested before the dialog is dismissed.
                    skipToPage(it.linkTo)
                    dismissDialog()
                }
            }
        }
    }

    override fun initData(data: ActivityPopupFinishOrderData?) {
        // Null data leaves every view unchanged and sends no view event.
        data ?: return
        viewBinding.activityPopupFinishOrderTitle.text = data.title
        viewBinding.activityPopupFinishOrderUseCoupon.text = data.buttonText
        viewBinding.activityPopupFinishOrderCouponName.text = data.cardTitle
        viewBinding.activityPopupFinishOrderCouponExpired.text = data.deadLineTime
        // A null isPercentCard counts as false and takes the fixed-price branch.
        if (data.isPercentCard == true) {
            //需要显示price
            viewBinding.activityPopupFinishOrderCouponPrice.text = data.amount
            viewBinding.activityPopupFinishOrderCouponPercent.visibility = View.VISIBLE
        } else {
            // Example: amount "12.50" with unit "$" shows "$" small, "12" large and ".50" small.
            viewBinding.activityPopupFinishOrderCouponPrice.text = getFixedPrice(data.amount, data.unit)
            viewBinding.activityPopupFinishOrderCouponPercent.visibility = View.GONE
        }
        // Sent on each initData call with non-null data.
        ActivityPopupGioTracker.reportPopupView(meta?.id, meta?.kind,
            ActivityPopupType.FINISH_ORDER.value, data.linkTo)
    }

    /**
     * Returns the unit text followed by the amount. The unit and any decimal part are 14sp bold
     * and the integer part is 24sp bold. A null price gives plain "0" with no unit. An empty price
     * gives only the unit.
     */
    private fun getFixedPrice(price: String?, unit: String?): CharSequence {
        return price?.let {
            SpannableStringBuilder().apply {
                //设置货币单位样式（预设）
                val unitSpans = arrayOf(
                    AbsoluteSizeSpan(14.sp2px), StyleSpan(Typeface.BOLD)
                )
                var unitStart = length
                // When this check fails, the app-wide priceUnit from ApplicationMemory is used
                // instead.
                if (unit.isNotNullOrEmptyOrBlank()) {
                    append(unit)
                } else {
                    append(ApplicationMemory.getInstance().priceUnit)
                }
                // INCLUSIVE_EXCLUSIVE does not extend a span over text appended at its end, so the
                // price appended next does not pick up the unit style. Each range gets its own
                // span objects because setting the same object again would move it.
                unitSpans.forEach { span ->
                    setSpan(span, unitStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Only the first dot splits the amount, so "1.2.3" becomes "1" large and ".2.3"
                // small.
                val dotIndex = it.indexOf(".")
                // Without a dot the whole amount is large, so "8" shows as the unit plus a large
                // "8".
                if (dotIndex == -1) {
                    val bigSpans = arrayOf(
                        AbsoluteSizeSpan(24.sp2px), StyleSpan(Typeface.BOLD)
                    )
                    var start = length
                    append(it)
                    bigSpans.forEach { span ->
                        setSpan(span, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    //设置价格样式（预设）
                    val bigSpans = arrayOf(
                        AbsoluteSizeSpan(24.sp2px), StyleSpan(Typeface.BOLD)
                    )
                    var bigStart = length
                    it.substring(0, dotIndex).also { big ->
                        append(big)
                    }
                    bigSpans.forEach { span ->
                        setSpan(span, bigStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    val smallSpans = arrayOf(
                        AbsoluteSizeSpan(14.sp2px), StyleSpan(Typeface.BOLD)
                    )
                    var smallStart = length
                    // Starting at dotIndex keeps the dot in the small part, so "5." leaves a small
                    // "." on its own.
                    it.substring(dotIndex, it.length).also { small ->
                        append(small)
                    }
                    smallSpans.forEach { span ->
                        setSpan(span, smallStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }.let { result ->
                SpannedString(result)
            }
        } ?: "0"
    }
}
