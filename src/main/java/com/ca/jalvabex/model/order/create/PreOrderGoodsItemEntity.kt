/*
 * Carries one goods line of the order page as parcelable data; isVip and isAppointGoods become
 * false when the constructor omits them.
 */
package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 下单页的商品
 */
@Parcelize
data class PreOrderGoodsItemEntity(
    val name: String?,
    val image_url: String?,
    /*商品标签图标*/
    val icon: String?,
    val amount: Int?,
    val final_price: String?,
    /*划线价，为空时不展示*/
    val dash_price: String?,
    /*规格、属性描述*/
    val attrs_message: String?,
    /*会员价商品*/
    val isVip: Boolean = false,
    /*预约商品*/
    val isAppointGoods: Boolean = false,
    /*积分信息*/
    val goodsIntegral: GoodsIntegral?
) : Parcelable {

    @Parcelize
    data class GoodsIntegral(
        val integralInfo: String?
    ) : Parcelable
}
