/*
 * Builds one TextView per tag string for MaterialTagFlowLayout. The layout asks for the count,
 * creates each view, then binds the text by position.
 */
package com.ca.jalvabex.android.aftersale.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.ktx.shapeDrawable

/**
 * The tags of a goods in the after-sales goods list: each tag a small grey-bordered label.
 */
class AfterSaleGoodTagsAdapter(private val tags: List<String>) : MaterialTagFlowLayout.TagFlowAdapter() {

    /**
     * An empty list gives zero labels.
     */
    override fun getCount(): Int = tags.size

    override fun onCreateView(context: Context, parent: MaterialTagFlowLayout?, position: Int): View {
        return TextView(context).apply {
            // MarginLayoutParams carry a 4dp end margin and a 4dp top margin, which space the
            // labels as they wrap into rows.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.marginEnd = dp2px(4)
                it.topMargin = dp2px(4)
            }
            gravity = Gravity.CENTER
            setPadding(dp2px(4), dp2px(1), dp2px(4), dp2px(1))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(ContextCompat.getColor(context, R.color.common_color_999999))
            background = shapeDrawable {
                cornerRadius = dp2px(2f)
                // Draws a 1dp border with a 2dp corner radius and no fill colour.
                setStroke(dp2px(1), ContextCompat.getColor(context, R.color.common_color_E0E5E5))
            }
        }
    }

    /**
     * The position indexes straight into tags. A null view or one that is not a TextView is left
     * unbound.
     */
    override fun onBindView(view: View?, position: Int) {
        (view as? TextView)?.text = tags[position]
    }
}
