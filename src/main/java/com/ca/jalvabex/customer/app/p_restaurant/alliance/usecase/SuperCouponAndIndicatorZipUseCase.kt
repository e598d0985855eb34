/*
 * Loads the super coupon list, the indicator list and the deity pack in parallel and merges them
 * into one SuperCouponLandingViewData for the landing page. Each request is wrapped with
 * onErrorReturn so a failed call becomes a placeholder response instead of an error, because
 * Observable.zip would otherwise fail as a whole when any source errors. The zip function then
 * turns each response into its data or a fallback and always reports success, leaving the screen
 * to cope with missing parts.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponIndicatorData
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponLandingData
import com.ca.jalvabex.customer.app.p_restaurant.alliance.repository.SuperCouponLandingApiRepository
import io.reactivex.Observable

class SuperCouponAndIndicatorZipUseCase(
    owner: LifecycleOwner,
    private val repository: SuperCouponLandingApiRepository
) : NetUseCase<Void, SuperCouponLandingViewData, ExtraData>(owner) {

    /**
     * The Void request is ignored; every run issues the same three requests.
     */
    override fun getObserver(request: Void?): Observable<BaseResponse2<SuperCouponLandingViewData, ExtraData>> {
        return getSuperCouponLandingDataAndIndicatorZipObservable()
    }

    private fun getSuperCouponLandingDataAndIndicatorZipObservable(): Observable<BaseResponse2<SuperCouponLandingViewData, ExtraData>> {
        // zip waits until all three sources have emitted once; since each Retrofit call emits a
        // single response, the combiner runs once per execution.
        return Observable.zip(
            getSuperCouponLandingDataObservable(),
            getIndicatorObservable(),
            getDeityPackObservable()
        ) { superCouponLandingDataResponse: BaseResponse2<SuperCouponLandingData, ExtraData>,
            indicatorDataResponse: BaseResponse2<List<SuperCouponIndicatorData>, ExtraData>,
            deityPackListDataResponse: BaseResponse2<DeityPackModel, ExtraData>
            ->

            var superCouponLandData: SuperCouponLandingData?
            var superCouponIndicatorList: List<SuperCouponIndicatorData>?
            var deityPackModel: DeityPackModel?

           if(superCouponLandingDataResponse.isSuccess()) {
               // A failed response gives null here, so the landing data is null rather than an
               // empty object.
               superCouponLandData = superCouponLandingDataResponse.data
           } else {
               superCouponLandData = null
           }

            // A failed, null or empty indicator response each yields an empty mutable list, so
            // indicatorData is never null.
            if (indicatorDataResponse.isSuccess()
                && indicatorDataResponse.data != null
                && indicatorDataResponse.data!!.isNotEmpty()) {
                superCouponIndicatorList = indicatorDataResponse.data!!
            } else {
                superCouponIndicatorList = mutableListOf()
            }

            // The pack is kept only if packages has at least one non-null entry; packages = [null]
            // or an empty list gives null.
            if(deityPackListDataResponse.isSuccess()
                && deityPackListDataResponse.data != null
                && deityPackListDataResponse.data?.packages?.filterNotNull()?.isNotEmpty() == true) {
                deityPackModel = deityPackListDataResponse.data!!
            } else {
                deityPackModel = null
            }

            val viewData = SuperCouponLandingViewData(
                indicatorData = superCouponIndicatorList,
                superCouponLandingData = superCouponLandData,
                deityPackData = deityPackModel
            )
            // The combined response carries the success code even when all three sources failed,
            // so failure shows only as null or empty fields in viewData.
            BaseResponse2<SuperCouponLandingViewData, ExtraData>().apply {
                code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                data = viewData
            }
        }

    }

    private fun getSuperCouponLandingDataObservable() : Observable<BaseResponse2<SuperCouponLandingData, ExtraData>> {
        return repository.querySuperCouponList().onErrorReturn {
            // 如果请求失败,data为null,并且将code设为0，以便在zip中能正常处理
            BaseResponse2<SuperCouponLandingData, ExtraData>().apply {
                code = 0
                data = null
            }
        }
    }

    private fun getIndicatorObservable() : Observable<BaseResponse2<List<SuperCouponIndicatorData>, ExtraData>> {
        return repository.queryIndicatorData().onErrorReturn {
            // 如果请求失败,data为一个新创建的空list;并且将code设为0，以便在zip中能正常处理
            BaseResponse2<List<SuperCouponIndicatorData>, ExtraData>().apply {
                code = 0
                data = mutableListOf()
            }
        }
    }

    private fun getDeityPackObservable() : Observable<BaseResponse2<DeityPackModel, ExtraData>> {
        // Unlike the other two sources, this one calls queryDeityPack with no request; a failure
        // becomes code 0 with null data, which the zip turns into deityPackData = null.
        return repository.queryDeityPack().onErrorReturn {
            BaseResponse2<DeityPackModel, ExtraData>().apply {
                code = 0
                data = null
            }
        }
    }


}
