package com.ca.jalvabex.customer.app.p_main.home.ch.model

import android.os.Parcelable

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.model.common.RestaurantType

import kotlinx.parcelize.Parcelize

/**
 * 首页信息流“推荐优惠商品”模块：标题、副标题、“更多”入口与商品列表
 */
@Parcelize
data class DiscountProductBlockDataBean(
    val title: String? = null,
    val subTitle: String? = null,
    val more: InformationModuleBean.MoreEntity? = null,
    val goodsList: List<GoodsListBean>? = null
) : Parcelable {

    /**
     * 商品列表；没有时为空列表
     */
    val goodsList1: List<GoodsListBean>
        get() = goodsList ?: mutableListOf()

    /**
     * 一个推荐商品；点击进入所属餐厅（[appLink] 优先）
     */
    @Parcelize
    data class GoodsListBean(
        val goodsId: String? = null,
        val name: String? = null,
        val photo: String? = null,
        val currency: String? = null,
        val price: String? = null,
        val dashPrice: String? = null,
        val goodOffStr: String? = null,
        val appLink: String? = null,
        val rTraceId: String? = null,
        val gTraceId: String? = null,
        val storeType: Int? = null,
        val restaurantInfo: RestaurantInfoBean? = null
    ) : Parcelable {

        /**
         * 是否为生鲜超市的商品
         */
        val isSuperMarket: Boolean
            get() = storeType == RestaurantType.FRESH.value
    }

    /**
     * 商品所属餐厅
     */
    @Parcelize
    data class RestaurantInfoBean(
        val restaurantId: String? = null,
        val shippingType: String? = null,
        val groupConfigSn: String? = null
    ) : Parcelable
}
