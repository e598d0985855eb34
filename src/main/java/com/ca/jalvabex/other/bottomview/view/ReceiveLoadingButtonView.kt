package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ca.jalvabex.android.other.R
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.model.home.DiscountReminderCouponDtoModel

/**
 * The receive button of HomeReceiveCouponsDialog. It is the home page's ReceiveLoadingButtonView
 * (same layout, and the same loading / finish / cancel states), styled from the discount
 * reminder's coupon pack instead of the home perception bean.
 */
class ReceiveLoadingButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.ca.jalvabex.customer.app.homev2.widgets.ReceiveLoadingButtonView(context, attrs, defStyleAttr) {

    private val tvReceiveCoupons: TextView = findViewById(R.id.tv_receive_coupons)
    private val ivCouponsReceived: ImageView = findViewById(R.id.iv_coupons_received)
    private val progressBar: ProgressBar = findViewById(R.id.progress_bar)

    /**
     * A null coupon pack leaves the current look unchanged.
     */
    fun updateView(couponDtoBean: DiscountReminderCouponDtoModel?) {
        couponDtoBean ?: return
        ivCouponsReceived.visibility = View.GONE
        progressBar.visibility = View.GONE

        // Once redemption has ended the button is grey with the fixed text, whatever the server
        // styling, and no received icon is shown.
        if (couponDtoBean.isCouponsRedemptionEnds()) {
            tvReceiveCoupons.text = resources.getString(R.string.receive_redemption_ends)
            tvReceiveCoupons.setTextColor(resources.getColor(R.color.color_FFFFFF))
            background = GradientDrawable().apply {
                setColor(resources.getColor(R.color.color_CCCCCC))
                cornerRadius = Utils.dip2px(context, 24.0f).toFloat()
            }
            return
        }

        tvReceiveCoupons.text = couponDtoBean.btnText
        // Empty colours keep the previous text colour and background.
        if (!couponDtoBean.btnFontColor.isNullOrEmpty()) {
            tvReceiveCoupons.setTextColor(Color.parseColor(couponDtoBean.btnFontColor))
        }
        if (!couponDtoBean.btnBgColor.isNullOrEmpty()) {
            background = GradientDrawable().apply {
                setColor(Color.parseColor(couponDtoBean.btnBgColor))
                cornerRadius = Utils.dip2px(context, 24.0f).toFloat()
            }
        }

        if (couponDtoBean.isCouponsReceived()) {
            ivCouponsReceived.visibility = View.VISIBLE
        }
    }
}
