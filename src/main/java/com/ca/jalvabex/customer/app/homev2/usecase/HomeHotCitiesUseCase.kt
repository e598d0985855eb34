/*
 * Fetches popular cities. The server answers with a bean holding separate US and CA lists. The
 * code picks one list by the request's country code and rewraps it in a response with the same
 * code and message. A successful, non-null list is also written to HomeHotCitiesCacheUtil, so the
 * page can show it before the next request answers.
 */
package com.ca.jalvabex.customer.app.homev2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.homev2.cache.HomeHotCitiesCacheUtil
import com.ca.jalvabex.customer.app.main.net.MainApiDefinition
import com.ca.jalvabex.customer.dao.cities.CityEntity

import io.reactivex.Observable

/**
 * 热门城市：请求参数为国家代码（如 "CA"、"US"），返回该国家的热门城市，并缓存下来
 */
class HomeHotCitiesUseCase(owner: LifecycleOwner) : NetUseCase<String?, List<CityEntity>, ExtraData>(owner) {

    override fun getObserver(request: String?): Observable<BaseResponse2<List<CityEntity>, ExtraData>> {
        return FTRetrofitClientV3.getService(MainApiDefinition::class.java)
            .requestPopularCities()
            .map { response ->
                val cities = response.data?.let { bean ->
                    when (request?.uppercase()) {
                        COUNTRY_US -> bean.US
                        else -> bean.CA
                    }
                }
                BaseResponse2<List<CityEntity>, ExtraData>(response.code, response.message).apply {
                    data = cities
                }
            }
            .doOnNext { response ->
                if (response.isSuccess && response.data != null) {
                    HomeHotCitiesCacheUtil.getInstance().setCacheHotCitiesData(response.data)
                }
            }
    }

    private companion object {
        const val COUNTRY_US = "US"
    }
}
