/*
 * Requests tracker parameters through the NetUseCase base, which is tied to the given lifecycle
 * owner. A doOnNext step stores any returned data in TrackerParamCacheUtil. The response is still
 * passed on unchanged to subscribers.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.cache.TrackerParamCacheUtil
import ca.jalvabex.common.entity.TrackerParamData
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import io.reactivex.Observable

/**
 * 获取埋点参数，并写入缓存
 */
class GetTrackerParamsUseCase(
    lifecycleOwner: LifecycleOwner
) :
    NetUseCase<Unit, TrackerParamData?, ExtraData?>(lifecycleOwner) {
    override fun getObserver(request: Unit)
            : Observable<BaseResponse2<TrackerParamData?, ExtraData?>> {
        return FTRetrofitClientV3.getService(GetTrackerParamsApi::class.java)
            .queryTrackerParams().doOnNext {
                // When data is null, setCacheData is not called, so the cache keeps whatever it
                // held before.
                it.data?.let { data ->
                    TrackerParamCacheUtil.getInstance().setCacheData(data)
                }
            }
    }
}
