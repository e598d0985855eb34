/*
 * Maps a tag type string to a pair of background and text colour resources by matching it against
 * the type values of GoodTagsStyle. Five types have a style. Any other value, including null,
 * gives null, and ChGoodsTopLeftTagView then hides itself. JvmName fixes the name of the Java
 * class that holds this function as a static.
 */
@file:JvmName("ChGoodsTopLeftTagViewKt")

package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle

internal fun resolveChGoodsTopLeftTagStyle(tagType: String?): ChGoodsTopLeftTagStyle? {
    return when (tagType) {
        GoodTagsStyle.NEW_SALE.type -> ChGoodsTopLeftTagStyle(
            backgroundColorRes = R.color.common_color_D8F7F2,
            textColorRes = R.color.common_color_006D75
        )

        GoodTagsStyle.SIGNATURE.type -> ChGoodsTopLeftTagStyle(
            backgroundColorRes = R.color.common_color_FFF1D6,
            textColorRes = R.color.common_color_271402
        )

        GoodTagsStyle.RECOMMEND_COUNT.type -> ChGoodsTopLeftTagStyle(
            backgroundColorRes = R.color.common_color_EDF2F7,
            textColorRes = R.color.common_color_4A5568
        )

        GoodTagsStyle.HOT_SALE.type -> ChGoodsTopLeftTagStyle(
            backgroundColorRes = R.color.common_color_FFEDED,
            textColorRes = R.color.common_color_E63434
        )

        GoodTagsStyle.GOOD_RATE.type -> ChGoodsTopLeftTagStyle(
            backgroundColorRes = R.color.common_color_FFF8F1,
            textColorRes = R.color.common_color_E65800
        )

        else -> null
    }
}
