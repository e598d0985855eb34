/*
 * Fetches the data the after-sales form is filled with by passing the request's order number and
 * refund type as the query parameters of queryAfterSalesGoods on AfterSalesApi.
 */
package com.ca.jalvabex.customer.app.aftersales.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.aftersales.api.AfterSalesApi
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesGoodsInfoBean
import io.reactivex.Observable

/**
 * Loads what the after-sales form of an order is filled with, for the given refund type.
 */
class AfterSalesGoodsInfoUseCase(owner: LifecycleOwner?) :
    LoadingNetUseCase<AfterSalesGoodsInfoUseCase.Request, AfterSalesGoodsInfoBean, ExtraData>(owner) {

    /**
     * A data class, so two requests with the same order number and refund type are equal; either
     * field may be null, and Retrofit leaves a null query value out of the URL.
     */
    data class Request(val orderSn: String?, val refundType: String?)

    override fun getObserver(request: Request): Observable<BaseResponse2<AfterSalesGoodsInfoBean, ExtraData>> {
        return FTRetrofitClientV3.getService(AfterSalesApi::class.java)
            .queryAfterSalesGoods(request.orderSn, request.refundType)
    }
}
