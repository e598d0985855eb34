/*
 * Payment helpers: one maps a payment method result into the PayDataBean used by the pay UI, and
 * the other asks the server whether a regular or patch order has finished payment. The status
 * check runs only from a LifecycleOwner context and picks the patch or regular use case from
 * isPatch, sending the same request either way. The result goes to successBlock when one is given;
 * otherwise PaymentResultManager is notified and the pay success page opens. Every failure path
 * ends in failCallback, with an empty message when none is available.
 */
package com.ca.jalvabex.customer.app.payment

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean
import com.ca.jalvabex.customer.app.payment.helper.bean.PayDiscountBean
import com.ca.jalvabex.customer.app.payment.helper.bean.PayItemBean
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusCase
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusRequest
import com.ca.jalvabex.domain.orders.QueryPatchOrderCompleteStatusUseCase
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.model.order.success.OrderStatusModel

/**
 * Always returns a new bean; a null receiver, or a missing discount or selected method, leaves the
 * matching fields unset.
 */
fun PaymentMethodResult?.convertPayData(): PayDataBean {
    val payData = PayDataBean()
    this?.let {
        this.discount?.let {
            val discount = PayDiscountBean()
            discount.discountDes = it.label
            discount.discountIconUrl = it.icons
            discount.discountDesColor = it.labelColor
            discount.discountDesBgColor = it.labelBgColor
            payData.payDiscountBean = discount
        }

        this.selected?.let {
            // The selected method's bizNo and name build the item, and its icon is copied
            // afterwards.
            val payMethod = PayItemBean(it.bizNo, it.name)
            payMethod.iconUrl = it.icon
            payData.payItemBean = payMethod
        }
    }
    return payData
}


/***
 * 判断用户订单支付成功后的返回结果
 */
fun OrderTxnBean.checkOrderPaySuccessResult(
    context: Context?,
    needShowLoading:Boolean = true,
    successBlock: ((Boolean, OrderStatusModel?) -> Unit)? = null,
    failCallback: ((String) -> Unit)?
) {

    // The use cases receive the context as their lifecycle owner, so any other context fails at
    // once with an empty message.
    if (context is LifecycleOwner) {

        val paymentManager = PaymentResultManager(context)
        // Both branches send this single request, which carries the order number and the patch
        // order number.
        val req = QueryOrderCompleteStatusRequest(
            orderSn = orderSn,
            orderPatchSn = orderPatchSn
        )
        // isPatch picks the use case and is also the flag passed on to successBlock and
        // PaymentResultManager.
        if (isPatch) {
            QueryPatchOrderCompleteStatusUseCase(OrderApiRepository(), context).apply {
                showLoading = needShowLoading
            }.ktxSilentExecute2 {
                request = req
                onSuccess = {

                    //通过返回的结果进行相同的逻辑处理
                    if (successBlock != null) {
                        // A supplied successBlock receives the data even when it is null, and
                        // failCallback is not called on this path.
                        successBlock.invoke(true, it?.data)
                    } else {
                        // With no successBlock, a null body counts as failure; otherwise success
                        // is broadcast before the result page is launched.
                        it?.data?.let { statusModel ->
                            paymentManager.notifyPaySuccess(
                                true,
                                statusModel
                            )

                            paymentManager.launchPaySuccessPage(
                                true,
                                req.orderSn,
                                statusModel
                            )//跳转到支付结果页面
                        } ?: let {
                            failCallback?.invoke("")
                        }
                    }

                }
                // Both error kinds pass the server message through and replace a null message with
                // an empty string.
                businessError = { _, msg, _ ->
                    failCallback?.invoke(msg ?: "")
                }
                apiError = { _, msg, _ ->
                    failCallback?.invoke(msg ?: "")
                }
                supportLogin = false

            }
        } else {
            QueryOrderCompleteStatusCase(OrderApiRepository(), context).apply {
                showLoading = needShowLoading
            }.ktxSilentExecute2 {
                request = req
                onSuccess = {
                    if (successBlock != null) {
                        // Same handling as the patch branch, with false marking a regular order.
                        successBlock.invoke(false, it?.data)
                    } else {
                        //数据获取成功
                        it?.data?.let { statusModel ->
                            paymentManager.notifyPaySuccess(
                                false,
                                statusModel
                            )

                            paymentManager.launchPaySuccessPage(
                                false,
                                req.orderSn,
                                statusModel
                            )//跳转到支付结果页面
                        } ?: let {
                            failCallback?.invoke("")
                        }
                    }

                }
                businessError = { _, msg, _ ->
                    failCallback?.invoke(msg ?: "")
                }
                apiError = { _, msg, _ ->
                    failCallback?.invoke(msg ?: "")
                }
                supportLogin = false
            }
        }
    } else {
        failCallback?.invoke("")
    }
}
