/*
 * Base use case for fetching share info. A subclass supplies the endpoint path, and the request
 * object is posted as the body through MarketingApi's RxJava call.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

import io.reactivex.Observable

/**
 * @Description: 分享基类
 */
abstract class MarketingUseCase<R : Any>(owner: LifecycleOwner) :
    NetUseCase<R, RestaurantShareEntity, ExtraData>(owner) {
    /**
     * Hands NetUseCase the observable for a request. The call goes through getQueryObservable so a
     * subclass can replace the query.
     */
    override fun getObserver(request: R): Observable<BaseResponse2<RestaurantShareEntity, ExtraData>>? {
        return getQueryObservable(request)
    }

    /**
     * Default query: gets MarketingApi from FTRetrofitClientV3 and posts the request to
     * getRequestPath().
     */
    protected open fun getQueryObservable(request: R): Observable<BaseResponse2<RestaurantShareEntity, ExtraData>> {
        return FTRetrofitClientV3.getService(MarketingApi::class.java)
            .getShareInfo(getRequestPath(), request)
    }

    /**
     * Fills the {path} segment of the share endpoint.
     */
    abstract fun getRequestPath(): String
}
