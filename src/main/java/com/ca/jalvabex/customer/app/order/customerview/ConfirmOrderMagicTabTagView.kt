package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R

/**
 * The small tag pinned above a shipping-type tab of the confirm-order page (for example a saving
 * the type brings). No tag text hides it.
 */
class ConfirmOrderMagicTabTagView(context: Context) : AppCompatTextView(context) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setTextColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        setPadding(dp2px(4), 0, dp2px(4), 0)
        maxLines = 1
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FE6327))
            cornerRadius = dp2px(8f).toFloat()
        }
        visibility = View.GONE
    }

    fun updateData(tag: String?) {
        text = tag
        visibility = if (tag.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
