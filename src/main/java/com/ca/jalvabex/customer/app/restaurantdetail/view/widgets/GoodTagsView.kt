package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

/**
 * One row of a goods item's tags (hot sale, new, monthly sales...): each tag is a small label in
 * its own text and background colors. The row hides itself when there is no tag.
 */
class GoodTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateTagView(tags: List<StyleTagsBean?>?) {
        removeAllViews()
        val tagList = tags?.filterNotNull()?.filter { !it.title.isNullOrBlank() }.orEmpty()
        visibility = if (tagList.isEmpty()) GONE else VISIBLE
        tagList.forEachIndexed { index, tag ->
            val tagView = AppCompatTextView(context).apply {
                text = tag.title
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                setTextColor(tag.textColorInt)
                background = tag.getTagBackgroundDrawable(context)
                setPadding(dp2px(4), dp2px(1), dp2px(4), dp2px(1))
            }
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            if (index > 0) {
                params.marginStart = dp2px(4)
            }
            addView(tagView, params)
        }
    }
}
