package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ca.jalvabex.customer.app.p_goods.common.extension.getCutDownTime

/**
 * Countdown to the cut-off of a share delivery (group order), shown as "HH:MM:SS".
 */
class ShareDeliveryTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * @param countDownMill time left in milliseconds; a negative time clears the text
     */
    fun updateTime(countDownMill: Long) {
        text = getCutDownTime(countDownMill)
    }
}
