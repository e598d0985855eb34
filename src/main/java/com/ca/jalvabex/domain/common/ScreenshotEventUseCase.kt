/*
 * Reports a screenshot event by unpacking ScreenshotEventRequestParams into
 * ICommonApiRepository.screenshotEvent and returning that observable, whose body is untyped.
 */
package com.ca.jalvabex.domain.common

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.common.repository.ICommonApiRepository

import io.reactivex.Observable

/**
 * 上报截屏事件
 */
class ScreenshotEventUseCase(owner: LifecycleOwner?, private val repository: ICommonApiRepository) :
    NetUseCase<ScreenshotEventRequestParams, Any, ExtraData>(owner) {

    override fun getObserver(request: ScreenshotEventRequestParams): Observable<BaseResponse2<Any, ExtraData>> {
        // The order matters: orderSn, then type, then source. All three may be null.
        return repository.screenshotEvent(request.orderSn, request.type, request.source)
    }
}
