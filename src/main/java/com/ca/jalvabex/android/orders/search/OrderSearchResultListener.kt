/*
 * Declares the callbacks for order search results. Item and restaurant clicks accept a nullable
 * take-out model plus the order type to open. Button clicks are split by model kind, take-out or
 * local-life, and each gets a non-null model. Unlike the card listener, photos in
 * onDisplaySlotGuide is non-null here.
 */
package com.ca.jalvabex.android.orders.search

import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel

interface OrderSearchResultListener {


    /**
     * 订单点击
     *
     * @param bean 订单数据类
     * @param orderType 需要跳转的Native订单type
     */
    fun onOrderItemClick(bean: OrderListTakeOutModel?, orderType: Int)

    /**
     * 餐厅点击
     *
     * @param bean 订单数据类
     * @param orderType 需要跳转的Native订单type
     */
    fun onRestaurantItemClick(bean: OrderListTakeOutModel?, orderType: Int)

    /** 外卖订单的按钮点击事件  */
    fun onOrderTakeOutButtonsClick(
        orderType: Int, bean: OrderListTakeOutModel, buttonBean: StatusOptButton
    )

    /** 同城订单的按钮点击事件  */
    fun onOrderLocalLifeButtonsClick(
        orderType: Int, bean: OrderListLocalLifeModel, buttonBean: StatusOptButton
    )

    /**
     * The link is non-null, so a caller holding a nullable link must substitute a value first.
     */
    fun onSkipLink(link: String)

    /** 展示取餐位引导弹窗 */
    fun onDisplaySlotGuide(address: String?, photos: List<String>, openGuideImageUrl: String?)
}
