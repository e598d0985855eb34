/*
 * Supplies MaterialTagFlowLayout with one TextView tag per string in tags, styled as a 12sp grey
 * chip with 14dp rounded corners. Views are made in onCreateView and filled by position in
 * onBindView; a tap passes that position's string to the block given to setItemClickBlock.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R

/**
 * The quick phrases of the errand remark dialog, one rounded tag each; a tap hands the phrase to
 * the item click block (which appends it to the remark).
 */
class ErrandRemarkQuickTagAdapter(private val tags: List<String>) : MaterialTagFlowLayout.TagFlowAdapter() {

    /**
     * Null until set, and may be set back to null; a tap then does only the base class's click
     * handling.
     */
    private var itemClickBlock: ((String) -> Unit)? = null

    fun setItemClickBlock(block: ((String) -> Unit)?) {
        this.itemClickBlock = block
    }

    override fun getCount(): Int = tags.size

    override fun onCreateView(context: Context, parent: MaterialTagFlowLayout, position: Int): View {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(12.dp2px(), 6.dp2px(), 12.dp2px(), 6.dp2px())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            background = shapeDrawable {
                setColor(ContextCompat.getColor(context, R.color.color_F8F8F8))
                cornerRadius = 14.dp2px().toFloat()
            }
        }
    }

    /**
     * getOrNull sets the text to null for a position past the end of tags, and a view that is not
     * a TextView is skipped.
     */
    override fun onBindView(view: View, position: Int) {
        (view as? TextView)?.text = tags.getOrNull(position)
    }

    override fun onViewClicked(view: View, position: Int) {
        super.onViewClicked(view, position)
        // The base handler runs first; an out-of-range position yields null from getOrNull, so no
        // block is invoked and nothing throws.
        tags.getOrNull(position)?.let { itemClickBlock?.invoke(it) }
    }
}
