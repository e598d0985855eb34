/*
 * Loads a page of order evaluations and a marketing banner side by side, then merges the banner
 * into the order rows as one extra row. Observable.zip pairs the list response with the banner
 * response. Errors on the banner side are replaced by a fallback response, so a banner failure
 * does not fail the combined stream. The list mapping matches OrderListEvaluateUseCase, and the
 * zipped result is the list response itself, possibly with one added row.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.ktx.safeAddAt
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.domain.common.MarketingAdsBannerUseCase
import com.ca.jalvabex.domain.orders.ktx.convertOrderEvaluateToUIModule
import com.ca.jalvabex.domain.orders.request.OrderEvaluateRequestModel
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.list.OrderListEvaluateUIModel
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.ca.jalvabex.model.order.list.OrderListUIType

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class OrderListEvaluateZipUseCase(
    owner: LifecycleOwner, private val repository: IOrderApiRepository
) : LoadingNetUseCase<OrderEvaluateRequestModel, OrderListEvaluateUIModel, ExtraData?>(owner) {

    /**
     * This is created on first use with the same lifecycle owner, and that first use happens while
     * getObserver builds the zip.
     */
    private val marketingAdsBannerUseCase by lazy {
        MarketingAdsBannerUseCase(owner)
    }

    override fun getObserver(request: OrderEvaluateRequestModel): Observable<BaseResponse2<OrderListEvaluateUIModel, ExtraData?>> {
        // zip emits only once both sources have emitted; an error from the list source still ends
        // the combined stream.
        return Observable.zip(
            getOrderEvaluateListObservable(request),
            queryMarketingAdsBannerObserver(request.bannerType),
            BiFunction { orderListObservable, marketingAdsBannerResponse ->
                // The list keeps its own code, so a failed list reaches the subscriber.
                // The banner row goes in at index 2, after the first two order rows. This happens
                // only when the banner call succeeded and returned at least one banner.
                if (marketingAdsBannerResponse.isSuccess()) {
                    orderListObservable.data?.ordersList?.let {
                        // An empty or missing banner list turns the chain into null, so the second
                        // let is skipped and no row is added.
                        if (marketingAdsBannerResponse.data?.adwareBannerList.isNullOrEmpty()) {
                            null
                        } else {
                            it
                        }
                    }?.let {
                        //添加广告栏
                        it.safeAddAt(
                            2,
                            OrderListUIModel(
                                OrderBusinessType.WM_BUSINESS_TYPE,
                                OrderListUIType.MARKETING_ADS_BANNER_TYPE,
                                null,
                                null,
                                marketingAdsBannerResponse.data
                            )
                        )
                    }
                }
                // The row is added to the list held by this response, so returning the same object
                // carries the banner along with it.
                orderListObservable
            })
    }

    /**
     * The fallback response carries ERROR_UNKNOWN and no data. onErrorReturn emits it in place of
     * a banner error, so zip still receives a value.
     */
    private fun queryMarketingAdsBannerObserver(bannerType: String?): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>> {
        return BaseResponse2<MarketingAdsBannerDataModel, ExtraData>().apply {
            code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
        }.let { response ->
            marketingAdsBannerUseCase.getObserver(bannerType).onErrorReturn { response }
        }
    }

    /**
     * Data is always set here, because a reply without data gives hasNext = null and an empty
     * list. As a result, the list response never reaches the zip with null data.
     */
    private fun getOrderEvaluateListObservable(request: OrderEvaluateRequestModel): Observable<BaseResponse2<OrderListEvaluateUIModel, ExtraData?>> {
        return repository.queryOrderEvaluate(request.pageNum, request.source)
            .map {
                var baseResponse2 = BaseResponse2<OrderListEvaluateUIModel, ExtraData?>()
                baseResponse2.code = it.code
                baseResponse2.message = it.message
                baseResponse2.data = OrderListEvaluateUIModel(
                    it.data?.hasNext,
                    it.data?.rowsList?.convertOrderEvaluateToUIModule()?.toMutableList()?:ArrayList()
                )
                baseResponse2
            }
    }

}
