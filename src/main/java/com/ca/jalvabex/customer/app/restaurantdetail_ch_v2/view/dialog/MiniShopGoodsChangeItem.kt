package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 单个商品的变更提示项。
 */
@Parcelize
data class MiniShopGoodsChangeItem(
    val goodsName: String?,
    val changeType: MiniShopGoodsChangeType?,
    val tagText: String?,
    val descriptions: List<String>?
) : Parcelable
