/*
 * Builds the order-list popup by chaining two requests. First it asks getUserConfirmMeal. A
 * successful non-null result fills the confirm-receive slot and ends the chain. Otherwise, if the
 * time gate in LastUnEvaluateOrderViewsDelegate passes, it queries the last unevaluated order.
 * That order fills the unevaluated slot only when its sn is non-empty and differs from the saved
 * one. In every other case the response keeps its default code and null data.
 */
package com.ca.jalvabex.customer.app.p_order.list.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_order.list.injection.OrderListApiService
import com.ca.jalvabex.datasource.orders.OrderApiService
import com.ca.jalvabex.model.order.detail.NotEvaluatedOrderBean
import com.ca.jalvabex.model.order.service.OrderListPopDialogBean
import com.ca.jalvabex.model.order.service.OrderUserConfirmReceiveBean

import io.reactivex.Observable

/**
 * The param argument is ignored; the result is always built from the two order requests.
 */
class QueryLastUnEvaluateOrderCase(owner: LifecycleOwner) : NetUseCase<Any, OrderListPopDialogBean?, ExtraData>(owner) {

    override fun getObserver(param: Any?): Observable<BaseResponse2<OrderListPopDialogBean?, ExtraData>> {
        return FTRetrofitClientV3.getService(OrderApiService::class.java)
            .getUserConfirmMeal()
            .onErrorReturn {
                val errorResponse = BaseResponse2<OrderUserConfirmReceiveBean, ExtraData>()
                errorResponse.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                return@onErrorReturn errorResponse
            }
            .flatMap { response: BaseResponse2<OrderUserConfirmReceiveBean, ExtraData> ->
                val orderListPop = BaseResponse2<OrderListPopDialogBean?, ExtraData>()
                // One bean serves both branches, and only one of its two fields is ever set; the
                // other stays null.
                val dialogBean = OrderListPopDialogBean(null, null)
                if (response.isSuccess && null != response.data) {
                    orderListPop.code = response.code
                    dialogBean.orderUserConfirmReceiveBean = response.data
                    orderListPop.data = dialogBean
                    return@flatMap Observable.just(orderListPop)
                } else if (LastUnEvaluateOrderViewsDelegate.getInstance().shouldDisplayUnEvaluateOrderByTime()) {
                    // This request has no onErrorReturn, so its failure reaches the subscriber as
                    // an error.
                    return@flatMap FTRetrofitClientV3.getService(OrderListApiService::class.java)
                        .queryLastUnEvaluateOrder()
                        .map {
                            // The !! calls are reached only after the isNotEmpty check has proved
                            // that data and sn are non-null.
                            if (it.isSuccess
                                && null != it.data
                                && it.data?.sn?.isNotEmpty() == true
                                // 同一笔订单不再重复显示弹窗
                                && LastUnEvaluateOrderViewsDelegate.getInstance().shouldDisplayUnEvaluateByOrderSn(it.data!!.sn!!)
                            ) {
                                // Nothing here records the display; the time and sn gates change
                                // only when displayUnEvaluateOrder is called.
                                orderListPop.code = it.code
                                dialogBean.notEvaluatedOrderBean = it.data
                                orderListPop.data = dialogBean
                            }
                            return@map orderListPop
                        }
                }
                // Reached when the first request gave nothing usable and the configured interval
                // has not yet passed.
                return@flatMap Observable.just(orderListPop)
            }
    }
}
