/*
 * Parcelable grid entry whose nullable selection flag counts as selected only when it is exactly
 * true, so null means unselected.
 */
package com.ca.jalvabex.customer.app.rankinglist.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 棋盘格信息
 */
@Parcelize
data class RestaurantGridsBean(
    val gridId: String?,//棋盘格id
    val gridName: String?,//棋盘格名称
    var isSelect: Boolean? //是否选中
) : Parcelable {

    /**
     * 是否选中
     */
    fun isSelected(): Boolean {
        return isSelect == true
    }
}
