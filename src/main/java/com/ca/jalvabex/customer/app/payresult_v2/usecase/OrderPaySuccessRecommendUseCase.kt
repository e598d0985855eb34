/*
 * Builds the recommendation result for the pay-success page by running two requests and merging
 * them into one response. createObserver zips the pursuit recommend call with the diversion search
 * use case. Each side first turns its own error into a placeholder response, so one failing call
 * does not fail the merged stream. The merged model always carries a success code, and a null or
 * fallback part stands for a failed side.
 */
package com.ca.jalvabex.customer.app.payresult_v2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase2Ktx
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendApi
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendRequest
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderPaySuccessRecommendZipModel
import com.ca.jalvabex.customer.app.restaurantssearch.model.RecommendDiversionRequest
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionSearchUseCase
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean

import io.reactivex.Observable

/**
 * des: 支付成功页 推荐美食接口
 *
 */
class OrderPaySuccessRecommendUseCase(owner: LifecycleOwner) : NetUseCase2Ktx<OrderPaySuccessRecommendRequest, OrderPaySuccessRecommendZipModel, ExtraData>(owner) {

    // 推单搜索接口
    private val diversionSearchUseCase = RecommendDiversionSearchUseCase(owner)

    override fun createObserver(request: OrderPaySuccessRecommendRequest): Observable<BaseResponse2<OrderPaySuccessRecommendZipModel, ExtraData>> {
        // zip waits for one emission from each source and pairs them in order; if either source
        // completes without emitting, nothing is produced.
        return Observable.zip(
            getPursuitRestObserver(request.pursuitRecommendRequest),
            getDiversionSearchObserver(request.diversionRequest)
        ) { pursuitResult: Result<PursuitRestWidgetBean>, diversionSearchResult: Result<RecommendDiversionUIModuleBean> ->
            val response = BaseResponse2<OrderPaySuccessRecommendZipModel, ExtraData>()
            // The code is success even when one or both parts are missing, so consumers must check
            // the model's fields for null rather than rely on the code.
            response.code = ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()
            response.data = OrderPaySuccessRecommendZipModel(pursuitResult.getOrNull(), diversionSearchResult.getOrNull())
            response
        }
    }

    private fun getPursuitRestObserver(request: PursuitRecommendRequest): Observable<Result<PursuitRestWidgetBean>> {
        // On error the pursuit part becomes a response with an unknown-error code and no data,
        // which maps to a success Result holding null, so getOrNull yields null in the zip.
        return FTRetrofitClientV3.getService(PursuitRecommendApi::class.java).recommend(request).onErrorReturn {
            val response = BaseResponse2<PursuitRestWidgetBean, ExtraData>()
            response.code = ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode()
            response
        }.map { Result.success(it.data) }
    }

    private fun getDiversionSearchObserver(request: RecommendDiversionRequest): Observable<Result<RecommendDiversionUIModuleBean>> {
        return diversionSearchUseCase.getObserver(request).onErrorReturn {
            val response = BaseResponse2<RecommendDiversionUIModuleBean, ExtraData>()
            response.code = ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode()
            // Unlike the pursuit fallback, a failed diversion search still yields a bean built
            // from the request's session id, with false and an empty list, so this side of the
            // model is not null after an error.
            response.data = RecommendDiversionUIModuleBean(request.sessionId, false, listOf())
            response
        }.map { Result.success(it.data) }
    }
}
