/*
 * Shows coupon expiry reminders as a marquee. The adapter inflates one row per coupon bean and
 * fills an info line and a countdown line, while updateTimeInfo rewrites those same two fields on
 * a row that is already shown. Both paths build the countdown through getCutdownTimeInfo, so a
 * refreshed row reads the same as a freshly bound one.
 */
package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

import ca.jalvabex.android.other.R
import ca.jalvabex.android.widgets.marqueen.MarqueeView
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue

import com.ca.jalvabex.model.home.CouponExpireComponentActivityBean

/**
 * Activity:有效期折扣提醒
 *
 */
class HomeBottomEnCouponExpireMarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HomeBottomBaseCouponExpireMarqueeView(context, attrs) {

    override fun getMarqueeAdapter(dataList: MutableList<CouponExpireComponentActivityBean>): MarqueeView.MarqueeAdapter {
        return EnCouponExpireMarqueeAdapter(dataList)
    }

    override fun updateTimeInfo(childView: View?, data: CouponExpireComponentActivityBean) {
        // The ?. chains skip a null child or a missing id without error.
        childView?.findViewById<TextView>(R.id.tv_expire_info)?.text = data.content.getFTHtmlFormatValue()
        childView?.findViewById<TextView>(R.id.tv_expire_time)?.text = getCutdownTimeInfo(data)
    }

    private fun getCutdownTimeInfo(data: CouponExpireComponentActivityBean): SpannedString {
        return buildSpannedString {
            // A null expireTime counts as 0, so remainTime is negative and the result is an empty
            // string. With expireTime = now + 90000 ms, remainTime is 90000 and the full label,
            // time and suffix text is built.
            val remainTime = (data.expireTime ?: 0L) - System.currentTimeMillis()
            if (remainTime > 0) {
                append(context.getString(R.string.ui_expiry_discount_time_left))
                // Non-breaking spaces keep the label and the highlighted time from being split
                // across lines.
                append("\u00a0")
                inSpans(ForegroundColorSpan(context.getCompatColor(R.color.common_color_FE3810))) {
                    append(getExpireTime(remainTime))
                }
                append("\u00a0")
                append(context.getString(R.string.ui_expiry_discount_time_right))
            }
        }
    }

    inner class EnCouponExpireMarqueeAdapter(
        val dataList: MutableList<CouponExpireComponentActivityBean>
    ) : MarqueeView.MarqueeAdapter() {
        override fun onCreateView(
            context: Context?,
            mParent: MarqueeView?,
            position: Int
        ): View {
            // The layout is inflated with no parent, so the layout params on the layout's root are
            // dropped.
            return LayoutInflater.from(context)
                .inflate(R.layout.home_bottom_en_coupon_expire_marquee_layout, null)
        }

        override fun onBindView(view: View, position: Int) {
            val tvInfo = view.findViewById<TextView>(R.id.tv_expire_info)
            val tvTime = view.findViewById<TextView>(R.id.tv_expire_time)
            // An out-of-range position returns early and leaves the view's text as it was.
            val data = dataList.getOrNull(position) ?: return
            tvInfo.text = data.content.getFTHtmlFormatValue()
            tvTime.text = getCutdownTimeInfo(data)
        }

        override fun getCount(): Int = dataList.size
    }
}
