package com.ca.jalvabex.android.orders.list.view.adapter

import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel

/**
 *desc：统一订单
 */
interface OrderAllListListener {
    //点击订单item
    fun onOrderItemClick(bean: OrderListTakeOutModel, orderType: Int)

    //app内跳转
    fun onSkipLink(link: String)

    //点击单店卡片
    fun onRestaurantItemClick(bean: OrderListTakeOutModel, orderType: Int)

    //点击单据item按钮
    fun onOrderTakeOutButtonsClick(orderType: Int, bean: OrderListTakeOutModel, buttonBean: StatusOptButton?)

    //点击本地生活单据item按钮
    fun onOrderLocalLifeButtonsClick(orderType: Int, bean: OrderListLocalLifeModel, buttonBean: StatusOptButton?)

    //滑动删除
    fun onItemDelete(position: Int, orderSn: String, businessType: Int)

    //展示取餐位引导弹窗
    fun onDisplaySlotGuide(address: String?, photos: List<String>, openGuideImageUrl: String?)
}
