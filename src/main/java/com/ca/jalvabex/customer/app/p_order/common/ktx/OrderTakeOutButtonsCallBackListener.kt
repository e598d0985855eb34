package com.ca.jalvabex.customer.app.p_order.common.ktx

import com.ca.jalvabex.customer.app.evaluate.view.EvaluateEntranceSource
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderAgainOption
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean

/**
 *通用按钮操作回调
 */
interface OrderTakeOutButtonsCallBackListener {

    /**
     * 再来一单操作
     * @param model 再来一单option对象
     * @param orderStatus 订单状态
     * @param onFinishCallBack 完成回调
     */
    fun orderAgain(
        model: OrderAgainOption.AgainOrderOptionModel,
        orderStatus: Int?,
        onFinishCallBack: () -> Unit
    )

    /**
     * 跳转评价页面
     * @param orderSn
     * @param orderBizType
     */
    fun startEvaluateActivity(
        orderSn: String?,
        orderBizType: Int,
        businessType: Int,
        entranceSource: EvaluateEntranceSource? = null,
    )

    /**
     * 跳转补差价，主动申请
     */
    fun startPostPayActivity(bean: OrderTxnBean, rTraceId: String?)

    /**
     * 跳转好友付
     */
    fun startOrderProxyPaymentActivity(paymentOrderId: String?, orderSn: String?)

    /**
     * 去补差价支付
     * @param orderSn
     */
    fun onPayDiff(orderSn: String?, businessType: Int, rTraceId: String?)

    /**
     * 去支付
     */
    fun onPayOnline(orderSn: String?, shippingType: Int, status: Int?, rTraceId: String?)

    /**
     * 申请售后
     */
    fun onAfterSale(orderSn: String?, shippingType: Int, status: Int?, businessType: Int)


    /**
     * 取消订单
     */
    fun onCancelOrder(
        orderSn: String?,
        businessType: Int,
        shippingType: Int,
        status: Int?,
        price: String?,
        onRefreshCallBack: OrderButtonsClickCallBack?
    )


    /**
     * 送达
     */
    fun onReceivedOrder(orderSn: String?, businessType: Int, shippingType: Int, status: Int?, onCLickSureCallBack: () -> Unit)


    /**
     * 查看评价
     */
    fun startMyEvaluateActivity(orderSn: String?, businessType: Int)

    /**
     * 查看状态
     */
    fun onCheckStatus(orderSn: String?, businessType: Int, shippingType: Int, status: Int?)


    /**
     * 订单详情
     */
    fun startOrderDetailActivity(orderSn: String?, businessType: Int)

    /**
     * 领取平台积分
     */
    fun receivePlatformPoint(orderSn: String?, businessType: Int, onSuccessCallback: (String?) -> Unit)

    /**
     *跳转附近商家页面
     */
    fun startSimilarMerchantActivity(restaurantId: String?, shippingType: Int?)
}
