/*
 * Turns a list of goods tag beans into tag views for a MaterialTagFlowLayout. The layout takes the
 * number of views from getCount, inflates each through onCreateView, then fills it in onBindView.
 * Each tag gets a rounded, tinted background and small padding. Flash-delivery tags are prefixed
 * with an inline icon built by buildIconSpanText.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.good.FanDealsGoodsTagBean

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

class FanDealsGoodsTagAdapter(private val goodsTag: List<FanDealsGoodsTagBean>) :
    MaterialTagFlowLayout.TagFlowAdapter() {

    override fun getCount(): Int {
        return goodsTag.size
    }

    override fun onCreateView(context: Context, layout: MaterialTagFlowLayout, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.landing_fan_deals_goods_tag_item, null)
    }

    override fun onBindView(view: View, position: Int) {
        // The position must be in 0 until getCount(), or the list lookup throws.
        val bean = goodsTag[position]
        view.findViewById<TextView>(R.id.tv_goods_tag_item).apply {
            // The background is rebuilt on every bind, so a reused view never keeps an older
            // drawable.
            this.background = shapeDrawable {
                cornerRadius = dp2px(4f)
                color = ContextCompat.getColor(view.context, R.color.color_FFF6F0)
                shape = GradientDrawable.RECTANGLE
            }
            verticalPadding = dp2px(1)
            horizontalPadding = dp2px(3)
            if (bean.isFlashDelivery) {
                // A null tag becomes an empty string, so a flash-delivery tag with no text still
                // shows its icon.
                this.text = buildIconSpanText(view.context, bean.tag ?: "")
            } else {
                this.text = bean.tag
            }
        }
    }

    private fun buildIconSpanText(context: Context, text: String): SpannedString {
        val ssb = SpannableStringBuilder()
        val imageSpan = CustomImageSpan(
            context = context,
            resourceId = R.drawable.common_icon_flash_delivery,
            height = dp2px(8),
            width = dp2px(12),
            marginEnd = dp2px(2)
        )
        // The single placeholder character at index 0 exists only to carry the image span.
        // setSpan(0, 1) covers exactly that character, and EXCLUSIVE_EXCLUSIVE keeps text appended
        // after it out of the span.
        ssb.append("\u2002").append(text)
        ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // An immutable copy of the builder is returned.
        return SpannedString(ssb)
    }

}
