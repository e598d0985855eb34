/*
 * Holds the group-purchase product detail for the order page dialog, and @Parcelize generates the
 * Parcelable code for it and its nested PriceInfo, so the whole model can travel in a Bundle or
 * Intent.
 */
package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 团购商品详情（下单页点击团购商品时的弹窗）
 */
@Parcelize
data class OrderCreateGroupPurchaseDetailModel(
    val productName: String?,
    val merchantName: String?,
    /*商品图片，弹窗展示第一张*/
    val image: List<String>?,
    /*套餐内容*/
    val productItems: List<String>?,
    /*购买须知：有效期、使用时间、退款规则、使用规则*/
    val validContent: String?,
    val useTimes: String?,
    val refundRules: String?,
    val useRules: String?,
    /*商品详情*/
    val productDescription: String?,
    val priceInfo: PriceInfo?,
    val discount: String?,
    val saveText: String?,
    val originalPrice: String?
) : Parcelable {

    @Parcelize
    data class PriceInfo(
        val price: String?,
        val token: String?
    ) : Parcelable
}
