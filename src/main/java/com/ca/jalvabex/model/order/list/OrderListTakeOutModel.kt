package com.ca.jalvabex.model.order.list

import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.model.order.common.ExtraLabelBean
import com.ca.jalvabex.model.order.common.LocationInfoBean
import com.ca.jalvabex.model.order.common.StatusOptButton

/**
 * 订单列表中的外卖/跑腿订单
 */
data class OrderListTakeOutModel(
    val sn: String?,
    /*订单状态 [OrderStatusEnums]*/
    val status: Int?,
    val statusString: String?,
    /*配送方式*/
    val shippingType: Int?,
    /*展示用配送方式（决定卡片图标）*/
    val shippingType_2: Int,
    val restaurant: MiniRestaurantItemBean?,
    val photo: String?,
    val price: String?,
    val priceText: String?,
    val unit: String?,
    /*商品总数*/
    val goodsCount: String?,
    val goodsList: List<OrderGoodsListBean?>?,
    /*订单内容描述*/
    val orderContent: String?,
    val orderDesContent: String?,
    val orderCreateTimeText: String?,
    /*待支付倒计时*/
    val countdownTimeInterval: Long?,
    val confirmationCode: ConfirmationCodeBean?,
    val takeNumber: String?,
    val labelTips: List<ExtraLabelBean?>?,
    val guideInfo: ExtraLabelBean?,
    val location: LocationInfoBean?,
    val buttons: List<StatusOptButton?>?,
    /*到店引导*/
    val inStorePromotion: OrderListDineInGuideBean?,
    val expressDeliveryInfo: OrderExpressDeliveryInfoModel?,
    /*是否快递订单*/
    val isExpressDelivery: Boolean = false,
    /*老版本的自取/配送单，按单店卡片展示*/
    val isOldPickupAndDelivery: Boolean = false,
    val paymentOrderId: String?,
    val rTraceId: String?
) : OrderInfoBaseInfo {

    /**
     * 历史订单：预备订单、订单失败、补差价支付失败
     */
    val isHistoryOrder: Boolean
        get() = status == OrderStatusEnums.STATUS_ENUM_9.value
                || status == OrderStatusEnums.STATUS_ENUM_M1.value
                || status == OrderStatusEnums.STATUS_ENUM_M2.value

    /**
     * 待支付订单
     */
    val isUnPaidOrder: Boolean
        get() = status == OrderStatusEnums.STATUS_ENUM_0.value
}
