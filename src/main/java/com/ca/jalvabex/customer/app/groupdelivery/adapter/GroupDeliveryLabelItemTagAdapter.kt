/*
 * Builds one styled TextView per tag for a FlowLayout, taking the text, text colour, fill colour
 * and optional border colour from each StyleTagsBean.
 */
package com.ca.jalvabex.customer.app.groupdelivery.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.widget.flow.FlowLayout
import com.ca.jalvabex.customer.widget.flow.TagAdapter

@Deprecated("已废弃, 待删除")
class GroupDeliveryLabelItemTagAdapter(labels: List<StyleTagsBean?>?) :
    TagAdapter<StyleTagsBean>(labels) {
        override fun getView(parent: FlowLayout, position: Int, itemBean: StyleTagsBean?): View {
        // The view is inflated without a parent, so the layout attributes of the XML root are
        // dropped and the MarginLayoutParams set below replace them.
        val tv =
            LayoutInflater.from(parent.context).inflate(R.layout.item_label_item, null) as TextView
        // A null bean gets the plain inflated view, with no text, colours or margins applied.
        if (itemBean != null) {
            tv.setTextColor(itemBean.textColorInt)
            tv.text = itemBean.title
            val background = GradientDrawable()
            background.setColor(itemBean.bgColorInt)
            background.cornerRadius = 2f.dp2px()
            // A border colour of 0 means no stroke. Any other value draws a 1 dp border around the
            // 2 dp rounded background.
            if (itemBean.borderColorInt != 0) {
                background.setStroke(1.dp2px(), itemBean.borderColorInt)
            }
            tv.background = background
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 6.dp2px(), 6.dp2px(), 0)
            tv.layoutParams = layoutParams
        }
        return tv
    }
}
