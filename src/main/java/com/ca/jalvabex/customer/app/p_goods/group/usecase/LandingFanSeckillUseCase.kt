/*
 * Requests the time-limited seckill data by passing the given request unchanged to the
 * FanDealsGoodsApi seckill endpoint. The nested request type carries an optional source value.
 */
package com.ca.jalvabex.customer.app.p_goods.group.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsApi
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSeckillBean
import io.reactivex.Observable

/**
 * 限时秒杀
 *
 */
class LandingFanSeckillUseCase(owner: LifecycleOwner) :
    NetUseCase<LandingFanSeckillUseCase.LandingFanSeckillRequest, LandingFanDealsSeckillBean, ExtraData>(owner) {

    /**
     * A null request is passed on as null and is not replaced with a default one.
     */
    override fun getObserver(request: LandingFanSeckillRequest?): Observable<BaseResponse2<LandingFanDealsSeckillBean, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, FanDealsGoodsApi::class.java)
            .querySeckill(request)
    }

    /**
     * source defaults to 0, and LandingFanDealsAndSeckillUseCase relies on this default when it
     * builds the request with no arguments.
     */
    class LandingFanSeckillRequest(private val source: Int? = 0) : BaseRequest()

}
