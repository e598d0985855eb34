/*
 * Adapts a fixed list of strings to a MaterialTagFlowLayout. The layout takes the tag count from
 * getCount, gets a styled TextView for each position from onCreateView, and fills it in
 * onBindView.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout

import com.ca.jalvabex.customer.R

/**
 * The discount tags of the in-store pay card, one text tag each.
 */
class MineInStorePayTagListAdapter(private val tags: List<String>) : MaterialTagFlowLayout.TagFlowAdapter() {

    override fun getCount(): Int = tags.size

    /**
     * Every tag gets the same look, 11sp text with 4dp side padding and 1dp top and bottom
     * padding; position is not used here.
     */
    override fun onCreateView(context: Context, parent: MaterialTagFlowLayout, position: Int): View {
        return TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setTextColor(ContextCompat.getColor(context, R.color.common_color_FF6600))
            setPadding(4.dp2px(), 1.dp2px(), 4.dp2px(), 1.dp2px())
        }
    }

    /**
     * The cast expects the view made by onCreateView, which is always a TextView; tags[position]
     * throws past getCount.
     */
    override fun onBindView(view: View, position: Int) {
        (view as TextView).text = tags[position]
    }
}
