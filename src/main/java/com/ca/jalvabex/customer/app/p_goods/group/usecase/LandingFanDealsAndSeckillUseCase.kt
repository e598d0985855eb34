/*
 * Fetches the fan deals landing data and the seckill data as two requests and merges them into one
 * response through Observable.zip. The fan deals stream first sets the default selections on the
 * filters of a successful response, so the merged bean already holds them. The seckill stream
 * always sends a new LandingFanSeckillRequest with its default source. The merged result counts as
 * a success when at least one of the two calls succeeds.
 */
package com.ca.jalvabex.customer.app.p_goods.group.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsApi
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsAndSeckillBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSeckillBean
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * FantDeals UseCase
 */

class LandingFanDealsAndSeckillUseCase(owner: LifecycleOwner?) :
    NetUseCase<Void, LandingFanDealsAndSeckillBean, ExtraData>(owner) {

    override fun getObserver(request: Void?): Observable<BaseResponse2<LandingFanDealsAndSeckillBean, ExtraData>> {

        // zip waits for one emission from each source and pairs them, so nothing is emitted until
        // both calls answer; an error from either stream ends the merged stream with that error.
        return Observable
            .zip(
                getFanDealsBeanObservable(),
                getSeckillBeanObservable(),
                BiFunction<BaseResponse2<LandingFanDealsBean, ExtraData>, BaseResponse2<LandingFanDealsSeckillBean, ExtraData>, BaseResponse2<LandingFanDealsAndSeckillBean, ExtraData>> { fanDealsBean, seckillBean ->
                    val result = BaseResponse2<LandingFanDealsAndSeckillBean, ExtraData>()
                    //两者都失败才是失败
                    if (fanDealsBean.code != ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode && seckillBean.code != ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode) {
                        // Only reached when neither code is the success code; no data is set, so
                        // the caller gets the error code alone.
                        result.setCode(ApiStatusCode.ERROR_UNKNOWN.apiStatusCode)
                        return@BiFunction result
                    }

                    // When one call fails, for example fan deals succeeds and seckill does not,
                    // the result is still marked a success and the bean carries the failed side's
                    // data exactly as the response held it.
                    result.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode)
                    result.setData(LandingFanDealsAndSeckillBean(fanDealsBean.data, seckillBean.data))

                    result
                }
            )
    }

    /**
     * 【1】、FantDeals 接口
     */
    private fun getFanDealsBeanObservable(): Observable<BaseResponse2<LandingFanDealsBean, ExtraData>> {
        // doOnNext runs before zip receives the response, so the filter defaults are already set
        // when the two results are combined.
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, FanDealsGoodsApi::class.java)
            .queryLandingFanDeals()
            .doOnNext { baseResponse2 ->
                if (baseResponse2?.isSuccess == true) {
                    // A null data, category list or filter list is skipped without error, and null
                    // entries inside the lists are dropped before the loop.
                    baseResponse2.data?.let { item ->
                        item.categories?.filterNotNull()?.forEach { category ->
                            category.filters?.filterNotNull()?.forEach { filter ->
                                filter.initDataDefaultSelected()
                            }
                        }
                    }
                }
            }
    }


    /**
     * 【2】、Seckill 接口
     */
    private fun getSeckillBeanObservable(): Observable<BaseResponse2<LandingFanDealsSeckillBean, ExtraData>> {
        // This uses the same endpoint as LandingFanSeckillUseCase, but here a new request with the
        // default source is built on each call.
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, FanDealsGoodsApi::class.java)
            .querySeckill(
                LandingFanSeckillUseCase.LandingFanSeckillRequest()
            )
    }

}
