package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository

import io.reactivex.Observable

/**
 * 服务评论查询并获取米粒: the rating dialog of a scene ([AppRateSceneType]) and its mili popup in
 * one call
 */
class AppRateAndGetMiliUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<String, AppRateAndGetMiliBean, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<AppRateAndGetMiliBean, ExtraData>> {
        return repository.queryAppRateAndGetMili(request)
    }
}
