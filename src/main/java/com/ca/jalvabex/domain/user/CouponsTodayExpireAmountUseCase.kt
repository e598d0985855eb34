/*
 * Returns the coupon "today expire amount" query result no sooner than three seconds after
 * subscription. The request and a three-second timer run together and are zipped, so the response
 * comes out when the later of the two finishes. A failed request becomes an empty response instead
 * of an error.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.coupon.repository.CouponApiRepository
import com.ca.jalvabex.model.user.CouponsTodayExpireAmountModel

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class CouponsTodayExpireAmountUseCase(
    owner: LifecycleOwner,
    private val repository: CouponApiRepository
) : NetUseCase<Unit, CouponsTodayExpireAmountModel, ExtraData>(owner) {
    override fun getObserver(request: Unit?): Observable<BaseResponse2<CouponsTodayExpireAmountModel, ExtraData>> {
        /**
         * 接口请求与3s计时同时进行，结果至少延迟3s才返回
         */
        val queryCouponsTodayExpireAmountObservable = getQueryCouponsTodayExpireAmountObservable()
        // Zip waits for one item from each side and keeps only the response; the timer's tick is
        // dropped. Example: a reply at 1s is emitted at 3s, and a reply at 5s is emitted at 5s.
        return queryCouponsTodayExpireAmountObservable.zipWith(getDelayThreeSecondsObservable()) { response, _ ->
            return@zipWith response
        }
    }

    private fun getDelayThreeSecondsObservable() = Observable.timer(3L, TimeUnit.SECONDS)


    /**
     * Without onErrorReturn a network error would end the zip at once and skip the three-second
     * wait.
     */
    private fun getQueryCouponsTodayExpireAmountObservable() =
        repository.queryCouponsTodayExpireAmount().onErrorReturn {
            return@onErrorReturn errorResponse(it)
        }

    /**
     * The throwable is ignored; callers see only a response whose data is null.
     */
    private fun errorResponse(it: Throwable): BaseResponse2<CouponsTodayExpireAmountModel, ExtraData> {
        val baseResponse2 = BaseResponse2<CouponsTodayExpireAmountModel, ExtraData>()
        baseResponse2.data = null
        return baseResponse2
    }
}
