/*
 * A white spacer with the same 30dp corner background as the tab bar. Its height follows whether
 * the shipping-type tab bar is shown.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R

class TopSpaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            setCornerRadii(dp2px(30F), dp2px(30F), dp2px(30F), dp2px(30F), 0F, 0F, 0F, 0F)
        }
    }

    fun updateWithShippingTypeTabState(hasDisplayShippingTypeTabBar: Boolean) {
        visibility = View.VISIBLE
        // Edits the existing layoutParams, so they must already be set. The value 1 is in pixels,
        // while 30 is converted from dp.
        layoutParams.height = if (hasDisplayShippingTypeTabBar) 1 else dp2px(30)
    }
}
