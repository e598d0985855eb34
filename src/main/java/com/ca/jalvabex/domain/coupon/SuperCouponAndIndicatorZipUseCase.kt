/*
 * Builds the super coupon landing screen's data by running three repository queries (landing
 * coupons, indicators and the deity pack) and zipping their results into one
 * SuperCouponLandingViewData. Each source turns its own error into a response with code 0, so one
 * failing query leaves its field empty or null rather than failing the whole zip. Landing data
 * goes through SuperCouponLandingListUseCase's conversion, so both use cases build the coupon item
 * list the same way.
 */
package com.ca.jalvabex.domain.coupon

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.coupon.repository.SuperCouponApiRepository
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.model.coupon.SuperCouponIndicatorModel
import com.ca.jalvabex.model.coupon.SuperCouponLandingModel

import io.reactivex.Observable

class SuperCouponAndIndicatorZipUseCase(
    lifecycleOwner: LifecycleOwner?,
    private val repository: SuperCouponApiRepository
) : NetUseCase<Void?, SuperCouponLandingViewData, ExtraData?>(lifecycleOwner) {

    /**
     * The request carries nothing; the result comes entirely from the three zipped queries.
     */
    override fun getObserver(request: Void?): Observable<BaseResponse2<SuperCouponLandingViewData, ExtraData?>> {
        return getSuperCouponLandingDataAndIndicatorZipObservable()
    }

    private fun getSuperCouponLandingDataAndIndicatorZipObservable(): Observable<BaseResponse2<SuperCouponLandingViewData, ExtraData?>> {
        return Observable.zip(
            getSuperCouponLandingDataObservable(),
            getIndicatorObservable(),
            getDeityPackObservable()
        ) { landingDataResponse, indicatorDataResponse, deityPackDataResponse ->
            val data = SuperCouponLandingViewData(
                superCouponIndicatorDataList = if (indicatorDataResponse.isSuccess && !indicatorDataResponse.data.isNullOrEmpty())
                    indicatorDataResponse.data!! else arrayListOf(),
                superCouponLandingData = if (landingDataResponse.isSuccess)
                    landingDataResponse.data else null,
                deityPackData = if (deityPackDataResponse.isSuccess
                    && deityPackDataResponse.data?.packages?.filterNotNull()?.isNotEmpty() == true
                )
                    deityPackDataResponse.data!! else null
            )

            // The combined response is always given the success code, even if all three parts fell
            // back, so callers must inspect the individual fields to learn what actually loaded.
            BaseResponse2<SuperCouponLandingViewData, ExtraData?>().apply {
                code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                this.data = data
            }
        }
    }

    /**
     * The error is mapped before the conversion, so convertSuperCouponViewData also receives the
     * code-0 fallback and passes it through unchanged whenever that response is not reported as
     * successful.
     */
    private fun getSuperCouponLandingDataObservable(): Observable<BaseResponse2<SuperCouponLandingModel?, ExtraData?>> {
        return repository.querySuperCouponList()
            .onErrorReturn { BaseResponse2<SuperCouponLandingModel?, ExtraData?>().apply { code = 0; data = null } }
            .map {
                SuperCouponLandingListUseCase.convertSuperCouponViewData(it)
            }
    }

    private fun getIndicatorObservable(): Observable<BaseResponse2<List<SuperCouponIndicatorModel>?, ExtraData?>> {
        return repository.queryIndicatorData()
            .onErrorReturn { BaseResponse2<List<SuperCouponIndicatorModel>?, ExtraData?>().apply { code = 0; data = arrayListOf() } }
    }

    /**
     * On error, data is null, so the zipper's null-safe packages check leaves deityPackData null.
     */
    private fun getDeityPackObservable(): Observable<BaseResponse2<DeityPackModel, ExtraData>> {
        return repository.queryDeityPack()
            .onErrorReturn { BaseResponse2<DeityPackModel, ExtraData>().apply { code = 0; data = null } }
    }
}
