/*
 * Renders a coupon expiry banner with a left-to-right gradient background, an optional icon, an
 * HTML-formatted title and an hours/minutes/seconds countdown. initViews styles the container and
 * the three time cells. initCouponIcon and initCouponInfo fill the static content, while
 * updateTimeInfo and updateTimeView change the countdown's text and visibility. After the title
 * text is set, a posted layout check picks one of two constraint arrangements: the countdown sits
 * beside the title, or below it when the title is truncated.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateEnExpiryDiscountViewBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.isEllipsizedSmart
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.widgets.CouponExpiryDiscountView
import com.ca.jalvabex.model.restaurant.detail.CouponExpireComponentBean
import kotlin.Triple

class OrderCreateEnExpiryDiscountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CouponExpiryDiscountView<OrderCreateEnExpiryDiscountViewBinding>(
    context, attrs, defStyleAttr
) {
    /**
     * Inflates the generated layout binding with this view as the parent.
     */
    override val mViewBinding: OrderCreateEnExpiryDiscountViewBinding
        get() = OrderCreateEnExpiryDiscountViewBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {

        // Padding is asymmetric: 8dp start, 5dp top, 12dp end, 5dp bottom.
        setPadding(dp2px(8), dp2px(5), dp2px(12), dp2px(5))
        // Two-colour linear gradient running left to right across the whole banner.
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FEEAEC),
                ContextCompat.getColor(context, R.color.common_color_FFF6E5)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
        // Hour, minute and second cells each get an identical 4dp-rounded solid fill.
        viewBinding.tvTimeHour.background = shapeDrawable {
            cornerRadius = dp2px(4f).toFloat()
            color = ContextCompat.getColor(context, R.color.common_color_F64545)
        }
        viewBinding.tvTimeMinute.background = shapeDrawable {
            cornerRadius = dp2px(4f).toFloat()
            color = ContextCompat.getColor(context, R.color.common_color_F64545)
        }
        viewBinding.tvTimeSecond.background = shapeDrawable {
            cornerRadius = dp2px(4f).toFloat()
            color = ContextCompat.getColor(context, R.color.common_color_F64545)
        }
    }


    /**
     * The Triple holds a drawable resource id, then width and height written straight into the
     * layout params; null hides the icon with GONE, so it takes no space.
     */
    override fun initCouponIcon(couponIcon: Triple<Int, Int, Int>?) {
        viewBinding.ivExpiryDiscountIcon.apply {
            if (couponIcon != null) {
                visibility = View.VISIBLE
                setImageResource(couponIcon.first)
                // The existing params are edited and then assigned back, because setLayoutParams
                // is what makes the view request a new layout with the new size.
                val layoutParams = layoutParams
                layoutParams.width = couponIcon.second
                layoutParams.height = couponIcon.third
                setLayoutParams(layoutParams)
            } else visibility = View.GONE
        }
    }

    override fun initCouponInfo(data: CouponExpireComponentBean) {
        viewBinding.tvExpiryDiscountInfo.apply {
            // The raw title goes through getFTHtmlFormatValue before display.
            text = data.expireComponentTitle.getFTHtmlFormatValue()
            // Once laid out, move the countdown below the title if the title is ellipsized
            post {
                if (isEllipsizedSmart(viewBinding.tvExpiryDiscountInfo)) {
                    // In the truncated case, the title spans to the parent's end from the top with
                    // a 2dp margin, and its end margin is cleared.
                    viewBinding.tvExpiryDiscountInfo.layoutParams = (viewBinding.tvExpiryDiscountInfo.layoutParams as ConstraintLayout.LayoutParams).apply {
                        endToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        topMargin = dp2px(2)
                        marginEnd = 0
                    }
                    // The countdown then leaves the title's end, aligns to the parent's start and
                    // hangs 6dp below the title.
                    viewBinding.clSeckillView.layoutParams = (viewBinding.clSeckillView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        startToEnd = ConstraintLayout.LayoutParams.UNSET
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        topToBottom = viewBinding.tvExpiryDiscountInfo.id
                        topMargin = dp2px(6)
                    }
                } else {
                    // Each branch sets every constraint the other branch touches, so switching
                    // layouts on a later call leaves no stale anchor behind.
                    viewBinding.tvExpiryDiscountInfo.layoutParams = (viewBinding.tvExpiryDiscountInfo.layoutParams as ConstraintLayout.LayoutParams).apply {
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        // Otherwise the title ends 4dp before the countdown, and top plus bottom
                        // to the parent centres it vertically.
                        endToStart = viewBinding.clSeckillView.id
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        topMargin = 0
                        marginEnd = dp2px(4)
                    }
                    // The countdown follows the title's end and is centred vertically in the
                    // parent.
                    viewBinding.clSeckillView.layoutParams = (viewBinding.clSeckillView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        startToEnd = viewBinding.tvExpiryDiscountInfo.id
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        topMargin = 0
                    }
                }
            }
        }
    }

    /**
     * Values are shown in hour, minute, second order exactly as passed in, with no formatting
     * here.
     */
    override fun updateTimeInfo(time: Triple<String, String, String>) {
        viewBinding.apply {
            tvTimeHour.text = time.first
            tvTimeMinute.text = time.second
            tvTimeSecond.text = time.third
        }
    }


    override fun updateTimeView(isVisible: Boolean) {
        viewBinding.clSeckillView.apply {
            // GONE rather than INVISIBLE, so a hidden countdown frees its space.
            visibility = if (isVisible) VISIBLE else GONE
        }
    }

}
