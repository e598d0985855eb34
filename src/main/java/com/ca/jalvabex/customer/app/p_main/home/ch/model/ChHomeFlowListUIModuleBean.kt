/*
 * Wraps one row of the home flow list: its view type code, its data and its tracking info. Typed
 * getters hand the data out and return null when it is of another class. Rows are built once by
 * the use case. Afterwards only updateData swaps the data, for order task rows.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.model

import com.ca.jalvabex.customer.app.homev2.model.BannerCouponPackage
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean

/**
 * 首页信息流列表的一行：view type（[HomeFlowViewTag] 的 code）、该行的数据与埋点信息。
 * 各个 typed 属性在数据是对应类型时返回数据，否则为 null。
 */
class ChHomeFlowListUIModuleBean(
    val type: Int,
    data: Any?,
    val dataTracking: DataTrackingBean? = null
) {
    /**
     * Anyone can read this, but it is reassigned only through updateData, so the typed getters see
     * a new value only after that call.
     */
    var data: Any? = data
        private set

    /**
     * 餐厅卡片标签区是否展开；列表刷新前保持用户的选择
     */
    var isTagFlowSelected: Boolean = false

    val dataTrackingBean: DataTrackingBean?
        get() = dataTracking

    /**
     * Also checks the row type, so a restaurant on a row of another type gives null here.
     */
    val normalRestaurantModuleData: MiniRestaurantItemBean?
        get() = if (type == HomeFlowViewTag.NORMAL_RESTAURANT.code) data as? MiniRestaurantItemBean else null

    /**
     * 带商品的餐厅卡片（普通或广告）
     */
    val restaurantGoodsData: MiniRestaurantItemBean?
        get() = if (type == HomeFlowViewTag.RESTAURANT_GOODS.code || type == HomeFlowViewTag.RESTAURANT_GOODS_AD.code) {
            data as? MiniRestaurantItemBean
        } else {
            null
        }

    /**
     * From here on only the class of data is checked, not the row type.
     */
    val recommendRestaurantModuleData: ShopBlockDataVoBean?
        get() = data as? ShopBlockDataVoBean

    val recommendGoodsModuleData: DiscountProductBlockDataBean?
        get() = data as? DiscountProductBlockDataBean

    val dineInProductModuleData: DineInGroupBlockDataBean?
        get() = data as? DineInGroupBlockDataBean

    val bannerModuleData: BannerModuleBean?
        get() = data as? BannerModuleBean

    val bannerCouponPackageModuleData: BannerCouponPackage?
        get() = data as? BannerCouponPackage

    val orderTaskStatusModuleData: OrderTaskStatusBean?
        get() = data as? OrderTaskStatusBean

    /**
     * 订单任务卡片重新加载状态后替换数据
     */
    fun updateData(orderTaskStatusBean: OrderTaskStatusBean?) {
        this.data = orderTaskStatusBean
    }
}
