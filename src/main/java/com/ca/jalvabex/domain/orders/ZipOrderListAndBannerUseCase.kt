/*
 * Builds one page of the order list screen by zipping three requests: the order list, the order
 * banner and the marketing ad banner. The order list response carries the result, with the banner
 * attached and possibly a marketing row added to its list. Banner and marketing errors are
 * replaced by fallback responses, so they never stop the zip, but an error from the order list
 * request ends the stream.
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
import com.ca.jalvabex.domain.orders.ktx.orderListConvertToListUIModule
import com.ca.jalvabex.domain.orders.request.OrderListRequestModel
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.list.OrderBannerModel
import com.ca.jalvabex.model.order.list.OrderListAndBannerUIModel
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.ca.jalvabex.model.order.list.OrderListUIType

import io.reactivex.Observable

/*
* 此 useCase 返回数据 RxJava Observable 同时有三个不同网络 Api 请求数据结果源合而为一。
* */
class ZipOrderListAndBannerUseCase(owner: LifecycleOwner, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<OrderListRequestModel, OrderListAndBannerUIModel, ExtraData>(owner) {

    /**
     * Created on first use with the same lifecycle owner, then reused for later requests.
     */
    private val marketingAdsBannerUseCase by lazy { MarketingAdsBannerUseCase(owner) }

    override fun getObserver(request: OrderListRequestModel): Observable<BaseResponse2<OrderListAndBannerUIModel, ExtraData>> {
        return getOrderListAndBannerZipObservable(request)
    }

    /*
    * 把三个 RxJava Observable 合而为一
    * */
    private fun getOrderListAndBannerZipObservable(request: OrderListRequestModel): Observable<BaseResponse2<OrderListAndBannerUIModel, ExtraData>> {
        // zip waits for one emission from each source and pairs them in order, so the three
        // replies to one request become a single result.
        return Observable.zip(
            getOrderListObservable(request),
            getBannerObservable(),
            queryMarketingAdsBannerObserver(request.bannerType)
        ) { orderListBaseResponse, bannerListBaseResponse, marketingAdsBannerBaseResponse ->
            /*
            * 合并后的结果总是重置 code 为 0；
            * */
            orderListBaseResponse.code = 0
            // If the banner request failed, its fallback has null data, so bannerData becomes
            // null; nothing is set when the order list data is null.
            orderListBaseResponse.data?.bannerData = bannerListBaseResponse.data
            /*
            * 在请求成功且数据不为空时把营销类型的全局 Banner 数据插入到 index 2 下标位置；
            * */
            if (marketingAdsBannerBaseResponse.isSuccess) {
                // takeIf yields null when the ad list is null or empty, which skips the insert;
                // otherwise the whole marketing model becomes a new row at index 2, the third
                // item, in the response's own list.
                orderListBaseResponse.data?.orderList?.takeIf {
                    !marketingAdsBannerBaseResponse.data?.adwareBannerList.isNullOrEmpty()
                }
                    ?.safeAddAt(
                        2,
                        OrderListUIModel(
                            OrderBusinessType.WM_BUSINESS_TYPE,
                            OrderListUIType.MARKETING_ADS_BANNER_TYPE,
                            marketingAdsBannerDataModel = marketingAdsBannerBaseResponse.data
                        )
                    )
            }
            /*
            * 最终发射 Api Response 结果给到下游处理；
            * */
            orderListBaseResponse
        }
    }

    /*
    * 获取服务器返回的营销类型的全局 Banner 数据；
    * */
    private fun queryMarketingAdsBannerObserver(bannerType: String?): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>> {
        val errorMarketingAdsBannerResponse = BaseResponse2<MarketingAdsBannerDataModel, ExtraData>()
        // A failed marketing lookup yields this ERROR_UNKNOWN response with no data, which the zip
        // sees as nothing to insert.
        errorMarketingAdsBannerResponse.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
        return marketingAdsBannerUseCase.getObserver((bannerType)).onErrorReturn {
            return@onErrorReturn errorMarketingAdsBannerResponse
        }
    }

    /*
    * 获取订单列表数据；
    * */
    private fun getOrderListObservable(request: OrderListRequestModel): Observable<BaseResponse2<OrderListAndBannerUIModel, ExtraData>> {
        // A null pageNum requests page 1.
        return repository.queryOrderList(request.pageNum ?: 1, request.sessionId)
            .map {
                // Copies the code and message into a new response for the combined model. The data
                // must be non-null, because the !! reads throw and error the stream otherwise. A
                // null rowsList gives an empty mutable list, which the zip can still insert the
                // marketing row into.
                val orderListBaseResponse =
                    BaseResponse2<OrderListAndBannerUIModel, ExtraData>()
                orderListBaseResponse.code = it.code
                orderListBaseResponse.message = it.message
                orderListBaseResponse.data = OrderListAndBannerUIModel(
                    it.data!!.hasNext,
                    it.data!!.sessionId,
                    it.data?.rowsList.orderListConvertToListUIModule()?.toMutableList() ?: mutableListOf()
                )
                orderListBaseResponse
            }
    }

    /*
   * 获取服务器返回的 Banner 数据；
   * */
    private fun getBannerObservable(): Observable<BaseResponse2<OrderBannerModel, ExtraData>> {
        return repository.queryOrderBanner().onErrorReturn {
            val bannerListBaseResponse = BaseResponse2<OrderBannerModel, ExtraData>()
            // Any banner error becomes code 0 with null data, so the zip goes on as if there were
            // no banner.
            bannerListBaseResponse.code = 0
            bannerListBaseResponse.data = null
            bannerListBaseResponse
        }
    }

}
