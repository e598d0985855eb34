/*
 * Loads one page of the points list. Unlike the repository-backed use cases beside it, it creates
 * UserApiService itself through FTRetrofitClientV3.create, and the page number is the only query
 * entry it sends.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.UserApiService
import com.ca.jalvabex.model.user.IntegralBean

import io.reactivex.Observable

/**
 * 积分列表: one page of the user's points per restaurant.
 */
class IntegralListUseCase(owner: LifecycleOwner?) :
    LoadingNetUseCase<IntegralListUseCase.IntegralListRequest, IntegralBean, ExtraData>(owner) {

    /**
     * @property page the page asked for, counted from 1
     */
    data class IntegralListRequest(val page: Int)

    /**
     * A null request still makes the call, with page mapped to null. For example,
     * IntegralListRequest(2) gives the query map page to 2.
     */
    override fun getObserver(request: IntegralListRequest?): Observable<BaseResponse2<IntegralBean, ExtraData>> {
        return FTRetrofitClientV3.create(UserApiService::class.java)
            .queryIntegralList(mutableMapOf("page" to request?.page))
    }
}
