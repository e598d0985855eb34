/*
 * Fetches the after-sales detail of the order whose number is the request string, through
 * queryAfterSalesDetail of AfterSalesApi. The request is a non-null String, and the call goes
 * through LoadingNetUseCase rather than NetUseCase.
 */
package com.ca.jalvabex.customer.app.aftersales.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.aftersales.api.AfterSalesApi
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesDetailBean
import io.reactivex.Observable

/**
 * Loads the after-sales detail (its refunds and their progress) of the order of the given number.
 */
class AfterSalesDetailUseCase(owner: LifecycleOwner?) :
    LoadingNetUseCase<String, AfterSalesDetailBean, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<AfterSalesDetailBean, ExtraData>> {
        return FTRetrofitClientV3.getService(AfterSalesApi::class.java).queryAfterSalesDetail(request)
    }
}
