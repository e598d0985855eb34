/*
 * Builds its only content in code: a grey 14sp text view, wrap-sized and centred in the frame,
 * showing the shared empty-data prompt. There is no setter, so text and look stay as built.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.R

/**
 * Full page shown when the restaurant detail came back without data.
 */
class RestaurantEmptyPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        addView(
            AppCompatTextView(context).apply {
                gravity = Gravity.CENTER
                setText(R.string.common_empty_data_prompt_text)
                // SP units make the size follow the user's font scale setting.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }
}
