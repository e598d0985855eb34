/*
 * Fetches the rating dialog configured for one scene; the String request is the scene key.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.evaluate.AppRateBean

import io.reactivex.Observable

/**
 * 服务评论查询：the rating dialog configured for a scene ([AppRateSceneType])
 */
class AppRateUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<String, AppRateBean, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<AppRateBean, ExtraData>> {
        // The scene is passed straight through. AppRateAndGetMiliUseCase sends the same String to
        // a call that also returns the mili popup, so use that case when both are needed.
        return repository.queryAppRate(request)
    }
}
