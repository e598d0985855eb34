/*
 * Gives MaterialTagFlowLayout one view per tag by inflating the shared goods-tag item layout and
 * restyling its text view on each bind. Only the label comes from the data; the color, the
 * 4dp-corner background and the 3dp by 1dp padding are fixed.
 */
package com.ca.jalvabex.customer.app.p_goods.group.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsFavourableTagData

/**
 * 团好饭优惠标签（预估到手价、剩余份数等）：红字浅红底，与商品标签共用条目布局
 */
class FanDealsFavourableTagAdapter(private val tags: List<FanDealsFavourableTagData>) :
    MaterialTagFlowLayout.TagFlowAdapter() {

    override fun getCount(): Int = tags.size

    override fun onCreateView(context: Context, parent: MaterialTagFlowLayout, position: Int): View {
        // Inflated without a parent, so layout attributes on the item's root are not applied here.
        return LayoutInflater.from(context).inflate(R.layout.landing_fan_deals_goods_tag_item, null)
    }

    override fun onBindView(view: View, position: Int) {
        view.findViewById<TextView>(R.id.tv_goods_tag_item).apply {
            text = tags[position].label
            setTextColor(ContextCompat.getColor(view.context, R.color.common_color_FF3818))
            // These are set in code on every bind, so they override whatever the shared layout
            // gives the tag text.
            background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(4f)
                color = ContextCompat.getColor(view.context, R.color.color_FFF6F0)
            }
            setPadding(dp2px(3), dp2px(1), dp2px(3), dp2px(1))
        }
    }
}
