/*
 * Presents the pay-success detail screen: it fetches share data for the order banner, loads a
 * combined recommendation payload for an order `sn`, pages further diversion results, and turns
 * visible list items into tracker events. `queryRecommendZipInfo` and
 * `loadMoreRecommendDiversionList` share `recommendDiversionSessionId`. The first call resets it
 * and stores the id from its response. Each later page sends the id stored by the previous
 * success. Use cases are created lazily, on first use, from `lifecycleOwnerCompat`. Results always
 * reach the screen through the nullable `view`, so nothing is delivered when no view is attached.
 */
package com.ca.jalvabex.customer.app.payresult_v2.presenter

import androidx.lifecycle.lifecycleScope
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.net.observer.SilenceBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendRequest
import com.ca.jalvabex.domain.hybrid.OrderBannerShareUseCase
import com.ca.jalvabex.customer.app.payresult_v2.usecase.OrderPaySuccessRecommendRequest
import com.ca.jalvabex.customer.app.payresult_v2.usecase.OrderPaySuccessRecommendUseCase
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessDetailContact
import com.ca.jalvabex.customer.app.restaurantssearch.model.RecommendDiversionRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.ResultLocalLifeSearchUIType
import com.ca.jalvabex.datasource.hybrid.repository.HybridApiRepository
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionSearchUseCase
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean
import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderPaySuccessDetailPresenter : BasePresenter<OrderPaySuccessDetailContact.View>(),
    OrderPaySuccessDetailContact.Presenter {
    /**
     * Null until the first `queryRecommendZipInfo`, which sets it to an empty string. Any
     * successful response then overwrites it, possibly with null if the response carries no id.
     */
    private var recommendDiversionSessionId: String? = null
    /**
     * Used only by the banner share use case.
     */
    private val hybridApiRepository by lazy {
        HybridApiRepository()
    }
    private val orderBannerShareUseCase by lazy {
        OrderBannerShareUseCase(lifecycleOwnerCompat, hybridApiRepository)
    }
    private val mRecommendDiversionSearchUseCase by lazy {
        RecommendDiversionSearchUseCase(lifecycleOwnerCompat)
    }

    private val mRecommendZipUseCase by lazy {
        OrderPaySuccessRecommendUseCase(lifecycleOwnerCompat)
    }

    /**
     * Only non-null response data reaches `doShare`. No error handler is set, so failures give the
     * view no callback.
     */
    override fun queryOrderBannerShare(request: OrderBannerShareRequest?) {
        ktxExecute2Inner(orderBannerShareUseCase) {
            this.request = request
            onSuccess = { result ->
                result?.data?.let {
                    view?.doShare(it)
                }
            }
        }
    }

    override fun convertAndReportTrackerEvent(visibleList: List<MultiTypeItemData<*>>) {
        // Filtering and mapping run on the IO dispatcher inside `lifecycleScope`, so the work is
        // cancelled when that lifecycle is destroyed.
        lifecycleOwnerCompat.lifecycleScope.launch(Dispatchers.IO) {

            //数据上报
            val eventList = mutableListOf<Pair<String, Map<String, Any>>>()
            // Keeps the four local-life UI types. An item can pass this filter yet map to null if
            // its data is not one of the four bean classes below; such items are dropped.
            visibleList.filter { obj ->
                obj.type == ResultLocalLifeSearchUIType.LOCAL_LIFE_POST.type
                        || obj.type == ResultLocalLifeSearchUIType.GROUP_COMMODITY.type
                        || obj.type == ResultLocalLifeSearchUIType.TAKE_AWAY_PRODUCT_CARD.type
                        || obj.type == ResultLocalLifeSearchUIType.TAKE_AWAY_MERCHANT_CARD.type
            }.forEach {
                val eventData = mutableMapOf<String, Any>()
                // The event name follows the runtime class of `data`, not `type`. For example, a
                // `TAKE_AWAY_MERCHANT_CARD` item holding a `MiniRestaurantItemBean` yields
                // `RESTAURANT_LIST`.
                var event = when (it.data) {
                    is LocalLifePostDataBean -> {
                        val recommendDiversionObj = it.data as LocalLifePostDataBean
                        // Null fields become empty strings, so every value fits `Map<String,
                        // Any>`.
                        eventData["rTraceId"] = recommendDiversionObj.recommendTraceId ?: ""
                        eventData["advertisementId"] = recommendDiversionObj.advertisementId ?: ""
                        eventData["categoryId"] = recommendDiversionObj.categoryId ?: ""
                        eventData["fineCategoryIds"] = recommendDiversionObj.fineCategoryIds ?: ""
                        eventData["rootCategoryId"] = recommendDiversionObj.rootCategoryId ?: ""
                        Pair("LOCAL_LIFE_LIST_VIEW", eventData)
                    }
                    is RecommendGroupCommodityDataBean -> {
                        val recommendDiversionObj = it.data as RecommendGroupCommodityDataBean
                        eventData["rTraceId"] = recommendDiversionObj.recommendTraceId ?: ""
                        eventData["productId"] = recommendDiversionObj.productId ?: ""
                        eventData["merchantId"] = recommendDiversionObj.merchantId ?: ""
                        Pair("LOCAL_LIFE_LIST_VIEW", eventData)
                    }
                    is RecommendTakeAwayProductDataBean -> {
                        val recommendDiversionObj = it.data as RecommendTakeAwayProductDataBean
                        eventData["rTraceId"] = recommendDiversionObj.recommendTraceId ?: ""
                        // `gTraceId` carries the same `recommendTraceId` value as `rTraceId`.
                        eventData["gTraceId"] = recommendDiversionObj.recommendTraceId ?: ""
                        eventData["restaurantId"] = recommendDiversionObj.merchantId ?: ""
                        eventData["goodsId"] = recommendDiversionObj.productId ?: ""
                        Pair("GOODS_LIST_PAGE", eventData)
                    }
                    is MiniRestaurantItemBean -> {
                        val restaurant = it.data as MiniRestaurantItemBean
                        eventData.put("restaurantId", restaurant.restaurantId ?: "")
                        eventData.put("rTraceId", restaurant.recommendTraceId ?: "")
                        // The `toString` form of `currentShippingType` is sent, which turns a null
                        // into the text "null" rather than an empty string.
                        eventData.put("shippingType", restaurant.currentShippingType.toString())
                        eventData.put("storeType", restaurant.exposureStoreType)
                        Pair("RESTAURANT_LIST", eventData)
                    }
                    else -> {
                        null
                    }
                }
                event?.let {
                    eventList.add(it)
                }
            }
            // Nothing is reported when no item produced an event. `reportTrackerEvents` is called
            // back on the main thread.
            if (eventList.isNotEmpty()) {
                withContext(Dispatchers.Main){
                    reportTrackerEvents(eventList)
                }
            }
        }
    }

    override fun queryRecommendZipInfo(sn: String?) {
        // Clearing the session makes the first diversion request start a new session. This
        // assignment happens before the audit check, so it also applies when the request is
        // skipped.
        recommendDiversionSessionId = ""
        // When the local-life entrance is hidden, both widgets are cleared with nulls and no
        // request is made.
        if (AuditSwitchManager.instance.isHideLocalLifeEntrance) {
            view?.updateAllRecommendWidgets(null, null)
            return
        }
        val recommendRequestModel = OrderPaySuccessRecommendRequest(
            PursuitRecommendRequest(sn),
            RecommendDiversionRequest(SOURCE, recommendDiversionSessionId, null)
        )
        ktxExecute2Inner(mRecommendZipUseCase) {
            request = recommendRequestModel
            // The session id saved here is what `loadMoreRecommendDiversionList` sends next.
            onSuccess = {
                recommendDiversionSessionId = it?.data?.diversionSearchModel?.sessionId
                view?.updateAllRecommendWidgets(it?.data?.pursuitRestModel, it?.data?.diversionSearchModel)
            }
            // Business and API errors both clear both widgets, the same result as the audit-hidden
            // path.
            businessError = { errorCode, errorMsg, result ->
                view?.updateAllRecommendWidgets(null, null)
            }
            apiError = { errorCode, errMsg, throwable ->
                view?.updateAllRecommendWidgets(null, null)
            }
        }
    }

    override fun loadMoreRecommendDiversionList() {
        // Built with the stored session id and the load-more flag, so paging continues the session
        // from the last response.
        val recommendDiversionRequest = RecommendDiversionRequest(SOURCE, recommendDiversionSessionId, null)
        recommendDiversionRequest.setLoadMore(true)
        mRecommendDiversionSearchUseCase.execute(recommendDiversionRequest, object : SilenceBizResultObserver<RecommendDiversionUIModuleBean?, ExtraData?>() {
            override fun success(result: BaseResponse2<RecommendDiversionUIModuleBean?, ExtraData?>?) {
                // A null result or null data triggers no view call, so `loadMoreFinish` is not
                // reached in that case.
                result?.data?.apply {
                    recommendDiversionSessionId = this.sessionId
                    // `hasNextData` tells the view whether further pages can be requested.
                    view?.loadMoreFinish(this.hasNextData())
                    view?.showMoreRecommendDiversionList(result.data)
                }
            }

            // Errors pass null to the list callback and do not call `loadMoreFinish`.
            override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<RecommendDiversionUIModuleBean?, ExtraData?>?) {
                view?.showMoreRecommendDiversionList(null)
            }

            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                view?.showMoreRecommendDiversionList(null)
            }
        })
    }

    private companion object{
        /**
         * Source tag sent with every diversion request from this presenter.
         */
        const val SOURCE = "pay_success"
    }
}
