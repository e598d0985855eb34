package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource
import kotlinx.parcelize.Parcelize

/**
 * 页面model
 */
@Parcelize
data class MiniShopCartTopUpDialogFragmentModel(
    val restaurantId: String?,//店铺id
    val shippingType: String?,//用户选择的配送方式
    val snId: String?,//snid，商品属性传递参数
    val cartId: String?,//归集的购物车id
    val rTraceId: String?,//rTraceId，统计用的
    val pullUpSource: String = ConsolidationGoodsPageSource.FLOATING_BUTTON.type,//拉起来源
    var topUpInfoModel: TopUpInfoModel? = null,//归集返回的其他数据
    val showType: String? = null, // 展示类型
    val pursuitSessionId: String? = null, //是否是追货调用
) : Parcelable
