/*
 * Holds the request paths for order-detail actions (viewing, cancelling, reordering, receiving,
 * changing contact details, paying a price difference, urging delivery, sharing) that
 * OrderDetailService names in its Retrofit annotations. Each value is a compile-time constant, as
 * annotation arguments must be.
 */
package com.ca.jalvabex.customer.app.orderdetail.injection;

/**
 * The leading slash on each path makes Retrofit resolve it from the host root, not after any path
 * in the base URL.
 */
public final class OrderDetailApiConstants {

    //查询订单详情
    public static final String QUERY_ORDER_DETAIL_URL = "/api/order-center/public/orders/orderDetail";

    //取消订单
    public static final String CANCEL_ORDER_URL = "/api/order-center/public/orders/cancel";

    //取消订单原因 (the path OrderApiService.queryCancelOrderReasons uses)
    public static final String CANCEL_ORDER_REASON_URL = "/api/order-center/public/orders/orderPriceCanBeRefund";

    //检查是否可以取消订单
    public static final String CANCEL_ORDER_CHECK_URL = "/api/order-center/public/orders/canCancel";

    //再来一单
    public static final String ORDER_AGAIN_URL = "/api/orderservice/public/orders/again";

    //订单收货
    public static final String ORDER_RECEIVED_URL = "/api/orderservice/public/orders/selfFinish";

    //查询IM信息
    public static final String IM_VERSION_IS_USE = "/api/dispatchercenter/public/user/queryImInfo";

    //检验订单联系方式是否可以变更
    public static final String CHANGE_ORDER_CONTACT_CHECK_URL = "/api/order-center/public/orders/contactInfoCanChange";

    //修改订单联系方式
    public static final String CHANGE_ORDER_CONTACT_INFO_URL = "/api/order-center/public/orders/contactInfoChange";

    //补差价交易
    public static final String GET_ORDER_TXN = "/api/order-center/public/orders/makeUpPriceDifference";

    //订单 --催单
    public static final String ORDER_URGE_ORDER_V2 = "/api/dispatchercenter/public/user/hurryUpDelivererByOrderSn";

    //构建分享订单链接
    public static final String SHARE_ORDER_LINK = "/api/smart/marketing/app/lottery/group/link/build";

    //查询订单预计送达时间
    public static final String QUERY_TAKE_OUT_TIME_URL = "/api/order-center/public/orders/takeOutTime";

    /**
     * The paths fall under several service prefixes (order-center, orderservice, dispatchercenter,
     * smart marketing, customerservice), so each must match the backend service that serves it.
     */
    public static final String CONTACT_REST = "/api/customerservice/refund/order/selfHelp/click";
}
