/*
 * Shows a coupon's validity text, styled by the coupon's validityTimeContentColor settings. The
 * settings can add a rounded colored background with padding and can override the text color. The
 * view hides itself when there is no usable text. Every styled property is set in both branches,
 * so a view reused for another coupon keeps nothing from the previous one.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.color
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.coupon.Coupon
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

class VoucherExpirationDateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr){

    fun initCouponExpireTime(data: Coupon?) {
        // The run block turns a null, empty or blank content into null. That case then takes the
        // same hidden path as a missing coupon or missing settings.
        data?.validityTimeContentColor?.run {
            if (!content.isNotNullOrEmptyOrBlank()) {
                null
            }else{
                this
            }
        }?.let {
            // Set explicitly because an earlier call may have hidden this view.
            visibility = View.VISIBLE
            text = it.content
            if (it.isHasBg) {
                // Builds a new drawable on each call with the coupon's bgColor and 4dp corners.
                background = shapeDrawable {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    color = it.bgColor.color()
                    cornerRadius = dp2px(4f)
                }
                horizontalPadding = dp2px(4)
            }else{
                // Clearing the background and padding here stops a styled earlier coupon from
                // leaving its chip on a plain one.
                background = null
                horizontalPadding = 0
            }
            if (it.isHasTextColor) {
                // Passes the same gray used by the else branch as the argument to color().
                textColor = it.textColor.color(ContextCompat.getColor(context, R.color.common_color_575859))
            }else{
                textColor = ContextCompat.getColor(context, R.color.common_color_575859)
            }
        } ?: run {
            visibility = View.GONE
        }
    }

}
