package com.ca.jalvabex.customer.app.p_order.common.ktx

import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel

/**
 * Defaults are declared only here. Kotlin overrides inherit them and may not restate them, so
 * calls through the implementation can still omit the trailing callbacks.
 */
interface OrderButtonsClickInterface {
    /**
     * 接驳外卖订单列表按钮操作
     * [orderBean] 订单信息
     * [orderType] 订单列表类型
     * [actionType] 按钮操作类型
     * [orderButtonsCallBack] 按钮回调
     * [onRefreshCallBack] 操作回调
     * [onRewardPointCallBack] 积分回调，因不同业务场景操作需求不一样，所以需要独立处理，默认不处理
     */
    fun clickOrderTakeOutButtons(
        orderBean: OrderListTakeOutModel,
        orderType: Int,
        actionType: Int?,
        orderButtonsCallBack: OrderTakeOutButtonsCallBackDelegate? = null,
        onRefreshCallBack: OrderButtonsClickCallBack? = null,
        onRewardPointCallBack: ((pointsRewards: String) -> Unit)? = null,
    )

    /**
     * 接驳本地生活订单列表按钮操作
     * [orderBean] 订单信息
     * [orderType] 订单列表类型
     * [actionType] 按钮操作类型
     * [orderButtonsCallBack] 按钮回调
     */
    fun clickOrderLocalLifeButtons(
        orderBean: OrderListLocalLifeModel,
        orderType: Int,
        actionType: Int?,
        orderButtonsCallBack: OrderLocalLifeButtonsCallBackDelegate? = null,
    )
}
