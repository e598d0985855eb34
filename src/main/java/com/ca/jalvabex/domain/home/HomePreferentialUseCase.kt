/*
 * Loads the home page's bottom offer layer as a HomeBottomActivityModel from
 * IHomePageApiRepository.getHomePreferential.
 */
package com.ca.jalvabex.domain.home

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.home.repository.IHomePageApiRepository
import com.ca.jalvabex.model.home.HomeBottomActivityModel

import io.reactivex.Observable

/**
 * 首页底部优惠活动浮层 (takes no request)
 */
class HomePreferentialUseCase(owner: LifecycleOwner?, private val repository: IHomePageApiRepository) :
    NetUseCase<Any?, HomeBottomActivityModel, ExtraData>(owner) {

    /**
     * The request is never read, so every call makes the same parameterless query and callers can
     * pass null.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<HomeBottomActivityModel, ExtraData>> {
        return repository.getHomePreferential()
    }
}
