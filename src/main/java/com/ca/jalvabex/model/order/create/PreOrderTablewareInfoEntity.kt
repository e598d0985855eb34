package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 预下单的餐具信息
 */
@Parcelize
data class PreOrderTablewareInfoEntity(
    val title: String?,
    val desc: String?,
    /*已选选项的文案*/
    val choose_title: String?,
    /*已选选项的值，-1 或空为未选择*/
    val choose_value: Int?,
    /*下次是否记住：1 记住*/
    val tableware_remember: Int?,
    val tableware_info: PreOrderTablewareEntity?,
    /*商家不提供餐具*/
    val not_provided: Boolean?,
    /*已选“无需餐具”*/
    val isNoNeedTableware: Boolean = false,
    /*已选“按餐量提供”*/
    val isNeedTablewareWithMealSize: Boolean = false
) : Parcelable {

    /**
     * A missing flag means the merchant provides tableware.
     */
    fun isNotProvided(): Boolean = not_provided == true
}
