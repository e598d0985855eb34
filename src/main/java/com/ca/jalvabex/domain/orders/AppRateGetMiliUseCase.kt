/*
 * Claims the mili reward for a service rating by passing the whole AppRateGetMiliRequest to the
 * order repository.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.evaluate.AppRateGetMiliBean
import com.ca.jalvabex.model.order.evaluate.AppRateGetMiliRequest

import io.reactivex.Observable

/**
 * 服务评论-获取米粒
 */
class AppRateGetMiliUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<AppRateGetMiliRequest, AppRateGetMiliBean, ExtraData>(owner) {

    override fun getObserver(request: AppRateGetMiliRequest): Observable<BaseResponse2<AppRateGetMiliBean, ExtraData>> {
        // The request is forwarded as one object, while most cases here unpack fields. Any field
        // added to AppRateGetMiliRequest therefore reaches the repository without a change in this
        // class.
        return repository.appRateGetMili(request)
    }
}
