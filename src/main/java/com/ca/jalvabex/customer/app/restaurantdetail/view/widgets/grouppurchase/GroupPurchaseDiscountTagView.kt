/*
 * Styles one text view from a StyleTagsBean each time setData is called. Every visible call resets
 * the text, padding, text colour and a new background drawable, so a reused view shows only the
 * latest tag.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ca.jalvabex.android.common.color
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

/**
 * Discount tag of a group purchase product: the tag's title in its text, background and border
 * colours; hidden when there is no tag or no title.
 */
class GroupPurchaseDiscountTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setData(tag: StyleTagsBean?) {
        val title = tag?.title
        // A null tag or a null or blank title hides the view and leaves the old text and colours
        // as they were.
        if (tag == null || !title.isNotNullOrEmptyOrBlank()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        text = title
        setPadding(dp2px(4), 0, dp2px(4), 0)
        // The text colour passes black to color(), while the fill and stroke colours below call it
        // with no argument.
        setTextColor(tag.textColor.color(Color.BLACK))
        background = shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            setCornerRadius(dp2px(2f))
            setColor(tag.bgColor.color())
            // The stroke width is 0.5dp cut to whole pixels: 1 px at density 2, and 1 px at
            // density 3 (1.5 truncated).
            setStroke(dp2px(0.5f).toInt(), tag.borderColor.color())
        }
    }
}
