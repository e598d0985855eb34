package com.ca.jalvabex.customer.app.p_main.home.common.usecase

import ca.jalvabex.common.entity.TrackerParamData
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import io.reactivex.Observable

import retrofit2.http.GET

/**
 * 埋点参数接口：登录用户的追踪参数，由 GetTrackerParamsUseCase 写入缓存
 */
interface GetTrackerParamsApi {

    // Path chosen (next to the user endpoints of api/search/user): the tree names no endpoint for it.
    @GET("api/search/user/trackerParams")
    fun queryTrackerParams(): Observable<BaseResponse2<TrackerParamData?, ExtraData?>>
}
