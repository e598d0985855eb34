/*
 * Shows a horizontal, vertically centred row of small text tags. Each bindData call clears the row
 * and rebuilds one styled text view per non-null string. The first tag gets a wide left inset, and
 * the last tag gets a larger right margin than the others. Only the list from the latest call is
 * shown.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.ktx.getCompatColor
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import org.jetbrains.anko.textColor

class MembershipRightsTagsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        initView()
    }


    private fun initView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun bindData(tags: List<String?>) {
        // Clearing first makes repeated binds replace the tags instead of appending to them. An
        // empty or all-null list leaves the row empty.
        removeAllViews()
        val list = tags.filterNotNull()
        list.forEachIndexed { index, s ->
            val textView = getTextView(s)
            // 第一个标签左侧留出更大的内边距
            if (index == 0) {
                textView.setPadding(dp2px(30), dp2px(1), dp2px(3), dp2px(1))
            } else {
                textView.setPadding(dp2px(3), dp2px(1), dp2px(3), dp2px(1))
            }
            // The view has to be added before its layoutParams can be cast, because addView gives
            // it LinearLayout params. With three tags, the right margins come out as 2dp, 2dp and
            // 4dp.
            addView(textView)
            (textView.layoutParams as LayoutParams).apply {
                setMargins(
                    0,
                    dp2px(1),
                    dp2px(if (index != list.size - 1) 2 else 4),
                    dp2px(1)
                )
                // The tag fills the row's height minus its 1dp top and bottom margins, so all tags
                // share one height whatever their text.
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Each tag is an unselected-style chip: 10sp centred text with no font padding.
     */
    private fun getTextView(text: String): TextView {
        val textView = AppCompatTextView(context)
        textView.text = text
        textView.includeFontPadding = false
        textView.textSize = 10F
        textView.textColor = textView.context.getCompatColor(R.color.common_color_8A5227)
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.drawable.bg_get_coupon_membership_rights_tag_selector_unselected)
        return textView
    }
}
