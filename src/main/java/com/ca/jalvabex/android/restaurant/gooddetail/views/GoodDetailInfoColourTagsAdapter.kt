/*
 * Supplies AdapterLinearlayout with one text view per StyleTagsBean, created by onCreateView and
 * filled by onBindView. Each tag gets its text from getTagInfo, a text color chosen by tag type
 * and a rounded, stroked background that every tag shares. The three VIP-related tag types share
 * the VIP color, but only the plain VIP type gets the icon prefix.
 */
package com.ca.jalvabex.android.restaurant.gooddetail.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * 说明: 商品详情中的彩色标签适配器
 */
internal class GoodDetailInfoColourTagsAdapter(
    private val data: List<StyleTagsBean>
) : AdapterLinearlayout.Adapter() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateView(linearlayout: AdapterLinearlayout?, position: Int): View {

        val context = linearlayout?.context
        val from = LayoutInflater.from(context)
        // Inflating with a null parent drops the root's layout_* attributes, so the container's
        // default layout parameters apply.
        return from.inflate(R.layout.good_detail_info_colour_tags_item_layout, null)
    }

    override fun onBindView(linearlayout: AdapterLinearlayout?, view: View?, position: Int) {

        val itemData = data[position]
        // VIP, discount VIP and fan-deals VIP tags use the VIP text color; every other type uses
        // the other color.
        val isVip = itemData.tagType == GoodTagsStyle.VIP.type
                || itemData.tagType == GoodTagsStyle.DISCOUNT_VIP.type
                || itemData.tagType == GoodTagsStyle.FAN_DEALS_VIP.type

        (view as? AppCompatTextView)?.let {

            // This runs only when the inflated view is an AppCompatTextView; any other view is
            // left unbound.
            it.text = getTagInfo(it.context,itemData)

            val textColorTemp = if (isVip) {
                ContextCompat.getColor(
                    view.context,
                    R.color.common_color_AE6C28
                )
            } else {
                ContextCompat.getColor(
                    view.context,
                    R.color.common_color_FF4563
                )
            }
            it.setTextColor(textColorTemp)

            val shapeDrawable = shapeDrawable {

                val roundRadius = 3f.dp2px()
                // The stroke width is truncated to whole pixels by toInt.
                val strokeWidth = 0.5f.dp2px().toInt()
                val strokeColor = ContextCompat.getColor(
                    view.context,
                    R.color.common_color_FFD0CD
                )
                cornerRadius = roundRadius
                setStroke(strokeWidth, strokeColor)
            }
            it.background = shapeDrawable
        }
    }

    private fun getTagInfo(context: Context,itemData: StyleTagsBean): SpannedString {
        val strBuilder = SpannableStringBuilder()
        if (itemData.tagType == GoodTagsStyle.VIP.type) {
            // The en space is the placeholder that the VIP icon span replaces at index 0, so the
            // title follows directly after the icon.
            strBuilder.append("\u2002")
            strBuilder.setSpan(
                CustomImageSpan(
                    context,
                    R.drawable.ui_vip_icon,
                    14.dp2px(),
                    8.dp2px(),
                    null,
                    2.dp2px()
                ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // A null title becomes empty, so a VIP tag with no title shows only the icon.
        strBuilder.append(itemData.title ?: "")
        // The builder is returned as an immutable SpannedString copy.
        return SpannedString(strBuilder)
    }
}
