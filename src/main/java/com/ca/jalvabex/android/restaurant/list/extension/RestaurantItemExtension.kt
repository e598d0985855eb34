/*
 * Display helpers for restaurant list items. They build a score string with two font sizes,
 * flatten grouped style tags into one list, and map corner-tag codes and shipping label kinds to
 * drawable, color and size values. Each function maps its input directly and keeps no state.
 */
package com.ca.jalvabex.android.restaurant.list.extension

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.ktx.isHaveValue

import com.ca.jalvabex.android.restaurant.list.enums.RestaurantCornerTagEnum
import com.ca.jalvabex.model.common.TagsBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean
import com.ca.jalvabex.model.restaurant.list.RestaurantItemShippingTypeLabelModule
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ShippingLabelOrEfficiencyType

/**
 * Formats mark into the localized score template, then sizes the first mark.length characters with
 * startSize dp and the rest with endSize dp. This assumes the template starts with the mark. For
 * example, a template "%s pts" with mark "4.8" gives "4.8 pts": characters 0 to 3 get the large
 * size and 3 to 7 the small one.
 */
fun getMark(context: Context, mark: String, startSize: Int, endSize: Int): SpannableStringBuilder {
    val markStr = context.getString(R.string.restaurant_list_score)
    // When isHaveValue rejects the template, the raw mark is returned with no spans.
    if (!markStr.isHaveValue()) return SpannableStringBuilder(mark)
    val formatMark = markStr.format(mark)

    val builder = SpannableStringBuilder(formatMark)

    // Spans are added only when the template adds text. Otherwise the string keeps its default
    // size.
    if (mark.length < formatMark.length) {
        //设置大的字体
        builder.setSpan(
            AbsoluteSizeSpan(dp2px(startSize)),
            0,
            mark.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //设置小的字体
        builder.setSpan(
            AbsoluteSizeSpan(dp2px(endSize)),
            mark.length,
            formatMark.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return builder
}

/**
 * 所有标签
 */
fun MutableList<ChMiniPhotoStyleTagsBean>.getAllStyleTagsList(): MutableList<TagsBean> {
    val tagsList = mutableListOf<TagsBean>()
    // Keeps the group order and skips groups with empty tag lists. It returns a new list and
    // leaves the receiver unchanged.
    this.forEach {
        val groupTags = it.getTagsList()
        if (groupTags.isNotEmpty()) {
            tagsList.addAll(groupTags)
        }
    }
    return tagsList

}

/**
 * 获取左边Label的背景
 */
fun getLeftLabelBackground(type: Int?): Pair<Int, Int>? {
    // Returns a pair of background drawable and text color. A null type, or any code not listed
    // here, including BRAND's 5, gives null.
    return when (type) {
        RestaurantCornerTagEnum.NEW.type ->
            R.drawable.restaurant_corner_new_store_small to
                    R.color.common_color_FFFFFF

        RestaurantCornerTagEnum.ONLY.type ->
            R.drawable.restaurant_corner_exclusive_store_small to
                    R.color.common_color_222222

        RestaurantCornerTagEnum.POINT_DELIVERY.type ->
            R.drawable.restaurant_corner_point_delivery_small to
                    R.color.common_color_FFFFFF

        RestaurantCornerTagEnum.GROUP_DELIVERY.type ->
            R.drawable.restaurant_corner_group_buying_small to
                    R.color.common_color_FFFFFF
        else -> null
    }
}

fun ShippingLabelOrEfficiencyType.getRestaurantItemShippingTypeLabelModule(): RestaurantItemShippingTypeLabelModule {
    // LABEL and EXPRESS_DELIVERY share font size 10 and padding 4, and differ only in background
    // and font color.
    return if (this == ShippingLabelOrEfficiencyType.LABEL) {
        RestaurantItemShippingTypeLabelModule(
            backgroundRes = R.drawable.resources_common_f6f6f6_4_shape,
            fontSize = 10F,
            padding = 4F,
            fontColor = R.color.common_color_666666
        )

    } else if (this == ShippingLabelOrEfficiencyType.EXPRESS_DELIVERY) {
        RestaurantItemShippingTypeLabelModule(
            backgroundRes = R.drawable.resources_common_ecfdfd_4_shape,
            fontSize = 10F,
            padding = 4F,
            fontColor = R.color.common_color_13C2C2
        )

    } else {

        // Every other value gets font size 11 and padding 0.
        RestaurantItemShippingTypeLabelModule(
            backgroundRes = R.drawable.resources_common_translate,
            fontSize = 11F,
            padding = 0F,
            fontColor = R.color.common_color_808080
        )
    }
}
