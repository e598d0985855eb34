/*
 * Fetches the search extension config for the wechatId held in ApplicationMemory and caches the
 * returned data back into ApplicationMemory as it passes through. The request type is Unit, so
 * every call is the same request, and errors reach the subscriber unchanged.
 */
package com.ca.jalvabex.customer.app.mainv2.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.SearchExtConfigBean
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.mainv2.api.MainApiDefinition
import io.reactivex.Observable

/**
 * 搜索扩展配置接口请求
 */
class SearchConfigExtUseCase(owner: LifecycleOwner) :
    NetUseCase<Unit, SearchExtConfigBean, ExtraData>(owner) {

    override fun getObserver(request: Unit): Observable<BaseResponse2<SearchExtConfigBean, ExtraData>> {
        return loadNetExtData()
    }

    private fun loadNetExtData(): Observable<BaseResponse2<SearchExtConfigBean, ExtraData>> {
        return FTRetrofitClientV3.getService(MainApiDefinition::class.java)
            .requestSearchExtConfig(ApplicationMemory.getInstance().wechatId)
            .doOnNext {
                // Data is stored only when it is non-null, so an empty response leaves the earlier
                // cached value in place.
                if (it != null && it.data != null) {
                    ApplicationMemory.getInstance().searchExtConfigBean = it.data
                }
            }
    }

}
