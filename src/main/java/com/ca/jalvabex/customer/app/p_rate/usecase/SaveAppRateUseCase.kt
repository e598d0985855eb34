/*
 * Saves the app rating through AppRateApi.saveAppRate on the V3 Retrofit client. LoadingNetUseCase
 * takes its observable from getObserver, and the response carries no typed data (Any).
 */
package com.ca.jalvabex.customer.app.p_rate.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_rate.AppRateApi

import io.reactivex.Observable

/**
 * 保存APP评分; without an owner it runs unbound to a page.
 */
class SaveAppRateUseCase(owner: LifecycleOwner? = null) :
    LoadingNetUseCase<SaveAppRateRequest?, Any, ExtraData>(owner) {

    /**
     * The nullable request is passed straight to the API call.
     */
    override fun getObserver(request: SaveAppRateRequest?): Observable<BaseResponse2<Any, ExtraData>> {
        return FTRetrofitClientV3.getService(AppRateApi::class.java).saveAppRate(request)
    }
}
