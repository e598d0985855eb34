/*
 * Supplies the tag flow of a local-life post card with one text chip per string in tags:
 * onCreateView builds a grey chip with 4dp corners, 11sp grey text and 4dp side padding, and
 * onBindView only sets its text.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import android.content.Context
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import org.jetbrains.anko.horizontalPadding

/**
 * The tags of a local-life post card, one grey chip each.
 */
class RecommendLocalLifeTagListAdapter(private val tags: List<String>) :
    MaterialTagFlowLayout.TagFlowAdapter() {

    override fun onCreateView(context: Context, tagFlow: MaterialTagFlowLayout?, position: Int): View {
        return AppCompatTextView(context).apply {
            background = shapeDrawable {
                cornerRadius = dp2px(4f)
                setColor(context.getCompatColor(R.color.common_color_F4F4F4))
            }
            textSize = 11f
            setTextColor(context.getCompatColor(R.color.common_color_666666))
            horizontalPadding = dp2px(4)
        }
    }

    override fun onBindView(view: View?, position: Int) {
        if (view is AppCompatTextView) {
            // Indexes tags directly, so position must stay below getCount; a view of any other
            // type is left untouched.
            view.text = tags[position]
        }
    }

    override fun getCount(): Int = tags.size
}
