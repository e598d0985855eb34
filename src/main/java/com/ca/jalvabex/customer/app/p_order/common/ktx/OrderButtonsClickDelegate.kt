/*
 * Routes order-list button clicks to a callback delegate according to an action code. Take-out
 * clicks match plain integer codes to methods of OrderTakeOutButtonsCallBackDelegate. Local-life
 * clicks match DPOrderOptType values to methods of OrderLocalLifeButtonsCallBackDelegate. Each
 * entry point first stores either the delegate the caller passed or a new default built from
 * windowDelegate, and only then dispatches. A code that matches no branch does nothing. The stored
 * delegate is replaced on every click, so the fields only ever hold the delegate of the latest
 * call.
 */
package com.ca.jalvabex.customer.app.p_order.common.ktx

import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate

import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderAgainOption
import com.ca.jalvabex.model.order.common.DPOrderOptType
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel

class OrderButtonsClickDelegate constructor(private val windowDelegate: WindowDelegate<*>) :
    OrderButtonsClickInterface {

    /**
     * Both lateinit fields are assigned at the top of their entry method before any read, so this
     * class never reads them uninitialized.
     */
    private lateinit var takeOutCallBackDelegate: OrderTakeOutButtonsCallBackDelegate
    private lateinit var localLifeCallBackDelegate: OrderLocalLifeButtonsCallBackDelegate

    override fun clickOrderTakeOutButtons(
        orderBean: OrderListTakeOutModel,
        orderType: Int,
        actionType: Int?,
        orderButtonsCallBack: OrderTakeOutButtonsCallBackDelegate?,
        onRefreshCallBack: OrderButtonsClickCallBack?,
        onRewardPointCallBack:((pointsRewards: String) -> Unit)?
    ) {
        // A caller-supplied delegate wins. Otherwise a fresh default is built on each click, so
        // default delegates keep no state from one click to the next.
        takeOutCallBackDelegate =
            orderButtonsCallBack ?: OrderTakeOutButtonsCallBackDelegate(windowDelegate)

        when (actionType) {
            5 -> {
                // orderType fills two argument positions here, and the last argument is null.
                takeOutCallBackDelegate.startEvaluateActivity(
                    orderBean.sn,
                    orderType,
                    orderType,
                    null
                )
            }
            1 -> {
                // The transaction bean gets paymentOrderId and sn, with null in its middle slot.
                val orderTxnBean =
                    OrderTxnBean(orderBean.paymentOrderId, null, orderBean.sn)

                takeOutCallBackDelegate.startPostPayActivity(orderTxnBean, orderBean.rTraceId)
            }
            8 -> {
                takeOutCallBackDelegate.onPayDiff(
                    orderBean.sn,
                    orderType,
                    orderBean.rTraceId
                )
            }
            0 -> {
                takeOutCallBackDelegate.onPayOnline(
                    orderBean.sn,
                    orderBean.shippingType_2,
                    orderBean.status,
                    orderBean.rTraceId
                )
            }
            23 -> {
                takeOutCallBackDelegate.startOrderProxyPaymentActivity(
                    orderBean.paymentOrderId,
                    orderBean.sn
                )
            }
            10 -> {
                takeOutCallBackDelegate.onAfterSale(
                    orderBean.sn,
                    orderBean.shippingType_2,
                    orderBean.status,
                    orderType
                )
            }
            2 -> {
                // This is the only branch that forwards onRefreshCallBack.
                takeOutCallBackDelegate.onCancelOrder(
                    orderBean.sn,
                    orderType,
                    orderBean.shippingType_2,
                    orderBean.status,
                    orderBean.price,
                    onRefreshCallBack
                )
            }
            14 -> {
                // The trailing completion lambda is empty, so nothing here reacts when the receive
                // action finishes.
                takeOutCallBackDelegate.onReceivedOrder(
                    orderBean.sn,
                    orderType,
                    orderBean.shippingType_2,
                    orderBean.status
                ) {

                }
            }
            3 -> {
                // Null restaurantId, sn or rTraceId become empty strings through orEmpty before
                // they go into the option model.
                takeOutCallBackDelegate.orderAgain(
                    OrderAgainOption.AgainOrderOptionModel(
                        orderBean.shippingType_2,
                        orderBean.restaurant?.restaurantId.orEmpty(),
                        orderBean.sn.orEmpty(),
                        orderBean.rTraceId.orEmpty()
                    ),
                    orderBean.status
                ) {
                    // The completion block calls goToRestaurant with the window's context, the
                    // same orderType and true.
                    goToRestaurant(orderBean, windowDelegate.context, orderType, true)
                }
            }
            17 -> {
                takeOutCallBackDelegate.startMyEvaluateActivity(orderBean.sn, orderType)
            }
            9 -> {
                takeOutCallBackDelegate.onCheckStatus(
                    orderBean.sn,
                    orderType,
                    orderBean.shippingType_2,
                    orderBean.status
                )
            }
            24 -> {
                // When onRewardPointCallBack is null, the received points are dropped. This is the
                // default the interface documents. A null points value is dropped too.
                takeOutCallBackDelegate.receivePlatformPoint(
                    orderBean.sn,
                    orderType,
                    onSuccessCallback = { points ->
                        points?.let { onRewardPointCallBack?.invoke(it) }
                    }
                )
            }
            25 -> {
                // Unlike the order-again branch, restaurantId is passed as-is and may be null.
                takeOutCallBackDelegate.startSimilarMerchantActivity(
                    orderBean.restaurant?.restaurantId,
                    orderBean.shippingType_2
                )
            }
        }
    }

    override fun clickOrderLocalLifeButtons(
        orderBean: OrderListLocalLifeModel,
        orderType: Int,
        actionType: Int?,
        orderButtonsCallBack: OrderLocalLifeButtonsCallBackDelegate?
    ) {
        localLifeCallBackDelegate =
            orderButtonsCallBack ?: OrderLocalLifeButtonsCallBackDelegate(windowDelegate)
        // Each branch compares actionType with the value of a DPOrderOptType entry. The first
        // equal entry wins, and a value that matches none is ignored.
        when (actionType) {
            DPOrderOptType.PAYMENT.value -> {
                // orderResultLink arrives in paymend as its orderDetailLink and is opened after a
                // successful payment.
                localLifeCallBackDelegate.paymend(orderBean.orderPayNo, orderBean.orderResultLink)
            }
            DPOrderOptType.REVIEW.value -> {
                localLifeCallBackDelegate.writeReview(orderBean.link?.review)
            }
            DPOrderOptType.VIEW_REVIEW.value -> {
                localLifeCallBackDelegate.viewReviews(orderBean.oderSn)
            }
            DPOrderOptType.AGAIN.value -> {
                localLifeCallBackDelegate.orderAgain(orderBean.link?.oneMoreOrder)
            }
            DPOrderOptType.COUPON_PACK.value -> {
                localLifeCallBackDelegate.skipToLocalLifeLink(orderBean.link?.orderDetail)
            }
            DPOrderOptType.TIPS.value -> {
                // The whole bean is passed because the tips page needs its order number.
                localLifeCallBackDelegate.paymentTips(orderBean)
            }
        }
    }
}
