/*
 * Feeds the order-float endpoint into the NetUseCase base, tied to the owner's lifecycle.
 * getObserver is its only override.
 */
package com.ca.jalvabex.customer.app.p_order.main.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_order.list.injection.OrderListApiService
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean

import io.reactivex.Observable

/**
 * Loads the floating card of the user's current order; the request takes no parameter.
 */
class OrderFloatUseCase(owner: LifecycleOwner) : NetUseCase<Any?, OrderFloatBean, ExtraData>(owner) {

    /**
     * The parameter is never read, so callers may pass null.
     */
    override fun getObserver(param: Any?): Observable<BaseResponse2<OrderFloatBean, ExtraData>> {
        // The Retrofit service is looked up again on each call. The service says its data is null
        // when there is no current order.
        return FTRetrofitClientV3.getService(OrderListApiService::class.java).queryOrderFloat()
    }
}
