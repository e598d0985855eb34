/*
 * Loads one page of receipt orders: getObserver passes the ReceiptsOrderRequest to
 * requestReceiptsOrders on a NeedReceiptsApiService from FTRetrofitClientV3, and hands the
 * resulting Observable to the LoadingNetUseCase base, which is bound to the given LifecycleOwner.
 */
package com.ca.jalvabex.customer.app.recepipt.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.recepipt.bean.ReceiptsOrderBean

import io.reactivex.Observable

class ReceiptsOrderListUseCase(lifecycleOwner: LifecycleOwner) :
    LoadingNetUseCase<ReceiptsOrderRequest, ReceiptsOrderBean, ExtraData>(lifecycleOwner) {

    /**
     * The service is looked up from FTRetrofitClientV3 again each time getObserver is called.
     */
    override fun getObserver(request: ReceiptsOrderRequest): Observable<BaseResponse2<ReceiptsOrderBean, ExtraData>> =
        FTRetrofitClientV3.getService(NeedReceiptsApiService::class.java)
            .requestReceiptsOrders(request)
}
