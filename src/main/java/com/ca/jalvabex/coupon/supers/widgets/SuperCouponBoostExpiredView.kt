/*
 * Shows a coupon's validity line as plain text, as a guide string, or as a countdown that updates
 * once per second with its time part drawn in red. setCouponExpired is the entry point. It cancels
 * any running timer and remembers the coupon, then shows zero, shows the coupon's content as it
 * is, or starts a CountDownTimer that passes each remaining-millis value to getCountdownTxt. The
 * attach listener ties the timer to the window: detaching cancels it, and reattaching rebinds the
 * remembered coupon so the countdown restarts from the current clock. setInviteGuide clears the
 * timer, so a later reattach does not bring a countdown back.
 */
package com.ca.jalvabex.coupon.supers.widgets

import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.coupon.R
import ca.jalvabex.common.ktx.formatTime
import ca.jalvabex.common.ktx.getCompatColor

import com.ca.jalvabex.model.coupon.Coupon
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class SuperCouponBoostExpiredView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Non-null only after setCouponExpired has started a countdown, and it stays set after the
     * timer finishes, so the attach listener uses it as the signal to rebind.
     */
    var countDownTimer: CountDownTimer? = null

    private var boundCoupon: Coupon? = null

    /**
     * A reattach rebuilds the countdown from the bound coupon, so it resumes from the real remaining
     * time and never leaves two tick sequences running. Detaching stops ticks while the view is off
     * screen.
     */
    init {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                countDownTimer?.cancel()
                if (countDownTimer != null) setCouponExpired(boundCoupon)
            }

            override fun onViewDetachedFromWindow(v: View) {
                countDownTimer?.cancel()
            }
        })
    }

    fun setInviteGuide(guide: String) {
        countDownTimer?.cancel()
        countDownTimer = null
        setTextColor(context.getColor(R.color.common_color_999999))
        text = guide
    }

    fun setCouponExpired(coupon: Coupon?) {
        countDownTimer?.cancel()
        countDownTimer = null
        boundCoupon = coupon
        val couponVO = coupon?.validityTimeContentColor
        // A null coupon, a missing validity object or the overdue flag all show the zero countdown
        // rather than empty text.
        if (couponVO == null || couponVO.isCouponOverdue) {
            getCountdownTxt(0)
        } else {
            if (couponVO.isCountDownTime) {
                // content is read as an absolute end time in epoch millis. If it is null or not a
                // number, the end is 0, the difference is negative and the zero text is shown.
                // Example: an end 5,500 ms ahead ticks at about 5,500, then 4,500 and so on, and
                // onFinish shows 0.
                val endMillis = couponVO.content?.toLongOrNull() ?: 0L
                val countDown = endMillis - System.currentTimeMillis()
                if (countDown <= 0) {
                    getCountdownTxt(0)
                } else {
                    countDownTimer = object : CountDownTimer(countDown, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            getCountdownTxt(millisUntilFinished)
                        }

                        override fun onFinish() {
                            getCountdownTxt(0)
                        }
                    }.start()
                }
            } else {
                text = coupon.validityTimeContentColor?.content
            }
        }
    }

    fun getCountdownTxt(expired: Long): String {
        val time = expired.formatTime()
        text = context.getString(R.string.ui_super_coupon_count_down, time)
        val countDownText = context.getString(R.string.ui_super_coupon_count_down, time)
        // The span covers the first place the formatted time appears in the localized string, so
        // only the time is coloured red.
        val index = countDownText.indexOf(time)
        val txt = SpannableStringBuilder(countDownText)
        txt.setSpan(
            ForegroundColorSpan(context.getCompatColor(ca.jalvabex.common.ui.R.color.common_color_FE3333)),
            index,
            index + time.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        text = txt
        return context.getString(ca.jalvabex.common.ui.R.string.ui_super_coupon_count_down, time)
    }
}
