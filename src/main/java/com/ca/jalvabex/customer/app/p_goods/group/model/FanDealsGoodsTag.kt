/*
 * Holds a goods tag's text and colors as raw strings and turns them into Android color ints for
 * drawing. It gives one text color and a list of background colors.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model

import android.content.Context
import android.os.Parcelable

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.color

import com.ca.jalvabex.customer.R

import kotlinx.parcelize.Parcelize

/**
 * 肥团优惠券  商品标签模型类
 */
@Parcelize
data class FanDealsGoodsTag(
    //红包文本
    val title: String?,
    //红包背景颜色列表
    val bgColors: List<String>?,
    //红包文本颜色
    val textColor: String?,
) : Parcelable {
    //标签文本颜色
    fun getGoodsTagTextTag(): Int {
        // The common color extension handles the nullable string, with the white resource passed
        // along.
        return textColor.color(R.color.color_FFFFFF)
    }

    //标签背景颜色
    fun getGoodsTagColors(context: Context): IntArray {
        // A null or empty list falls back to the fixed two-color pair FAB700 then FA7500.
        return if (bgColors.isNullOrEmpty()) {
            intArrayOf(
                ContextCompat.getColor(
                    context, R.color.color_FAB700
                ), ContextCompat.getColor(context, R.color.color_FA7500)
            )
        } else {
            // Keeps the list's size and order, so three strings give three ints, each resolved
            // with FAB700 passed as its fallback.
            bgColors.map {
                it.color(R.color.color_FAB700)
            }.toIntArray()
        }
    }
}
