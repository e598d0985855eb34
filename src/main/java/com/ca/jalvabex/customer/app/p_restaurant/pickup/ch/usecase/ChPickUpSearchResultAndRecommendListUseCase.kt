/*
 * Loads the CH pick-up search results and, when the server asks for it, a list of recommended
 * restaurants, then merges both into one ChPickUpInformationBean that holds the list rows and the
 * map markers. getObserver runs the search request first, and its result decides whether the
 * recommend request runs. getRecommendObservable then joins the search rows, a divider line and
 * the recommended rows. Both network results go through the same conversion into tagged UI
 * modules: subPageType "0" marks search rows and "1" marks recommended rows. The recommend request
 * needs the sessionId from the search response, so it only runs after the search has returned.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChPickUpInformationBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChRestaurantPickUpViewTag
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpSearchResultRestaurantsListUseCase
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpUtils
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendLineModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean

import io.reactivex.Observable

/**
 * CH pick up search result and Recommend list use case : includes search result restaurant list and recommend list
 */
class ChPickUpSearchResultAndRecommendListUseCase(owner: LifecycleOwner) : LoadingNetUseCase<PickUpSearchResultRestaurantsListUseCase.Request, ChPickUpInformationBean, ExtraData>(owner) {

    /**
     * Both parts of the request are force-unwrapped. pickUpRequest must be non-null or getObserver
     * throws before any subscription, and recommendRequest must be non-null whenever
     * recommendations are fetched.
     */
    override fun getObserver(request: PickUpSearchResultRestaurantsListUseCase.Request): Observable<BaseResponse2<ChPickUpInformationBean, ExtraData>> {
        val pickUpRequest = request.pickUpRequest
        val recommendRequest = request.recommendRequest
        return getPickUpRestaurantObservable(pickUpRequest!!).onErrorReturn { // 搜索餐厅列表接口出错时返回未知错误
            // A failed search call becomes a response with the code ERROR_UNKNOWN instead of an
            // error event, so the stream emits a value rather than ending with an error.
            BaseResponse2<ChPickUpInformationBean, ExtraData>().apply { code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode }
        }.flatMap { pickUpResponse ->
            if (pickUpResponse.code == 1130) {//直接返回原始结果
                // A response with code 1130 is emitted unchanged and skips the recommendation
                // step, whatever its data holds.
                return@flatMap Observable.just(pickUpResponse)
            } else if (pickUpResponse.isSuccess && pickUpResponse.data != null && pickUpResponse.data?.isNeedRecommend != false) { // null 或者true 需要查询推荐餐厅
                // 设置 sessionId
                val sessionId = pickUpResponse.data?.sessionId ?: ""
                // An isNeedRecommend of null counts the same as true. The sessionId is copied from
                // the search response onto the recommend request, and a missing one is sent as an
                // empty string.
                recommendRequest!!.setSessionId(sessionId)
                return@flatMap getRecommendObservable(recommendRequest, pickUpResponse)
            } else {//只展示返回的数据不拉取推荐餐厅
                // This branch covers failed responses, null data and an explicit isNeedRecommend
                // of false. Only the search rows are shown, without the divider or the empty-state
                // module.
                return@flatMap Observable.just(pickUpResponse)
            }
        }
    }

    /**
     * 获取搜索的初步内容
     */
    private fun getPickUpRestaurantObservable(request: PickUpRestaurantsListUseCase.Request) =
        FTRetrofitClientV3.getService(ChPickUpRestaurantsSearchResultListApiService::class.java)
                .queryFlowList(request, request.rTraceId)
                .flatMap {
                    // Code and message are copied even when the call fails. If data is null, every
                    // field below becomes null and uiList is empty.
                    val responseData = BaseResponse2<ChPickUpInformationBean, ExtraData>()
                    responseData.code = it.code
                    responseData.message = it.message
                    val markerList = PickUpUtils.chConvertMarkerList(it.data?.restaurantList1)
                    // "0" tags these rows as search results; the recommend path uses "1".
                    val uiList = convertUIModule(it.data?.restaurantList1, "0")
                    responseData.data = ChPickUpInformationBean(it.data?.sessionId,
                            it.data?.hasNext,
                            uiList,
                            markerList,
                            it.data?.needRecommend,
                            it.data?.spellCheckVo)
                    Observable.just(responseData)
                }

    /**
     * 获取推荐列表并进行合并
     */
    private fun getRecommendObservable(recommendRequest: PickUpRecommendRestaurantsListUseCase.Request, pickUpResponse: BaseResponse2<ChPickUpInformationBean, ExtraData>) =
        getRecommendRestaurantsListObservable(recommendRequest).onErrorReturn {
            // A failed recommend call becomes an empty success response. Its null data sends it to
            // the fallback branch below, which shows only the search data.
            BaseResponse2<ChPickUpInformationBean, ExtraData>().apply { code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode }
        }.doOnNext { response ->
            if (response?.isSuccess == true && response.data != null) {
                // Merging happens only when recommendations exist. For example, 3 search rows and
                // 2 recommended rows give 3 search rows, 1 divider line and 2 recommended rows,
                // which is 6 modules. The markers are the search markers followed by the recommend
                // markers.
                if (!CollectionUtils.checkCollectionEmpty(response.data?.uiList)) {
                    // The recommend response object is changed in place and becomes the emitted
                    // result. So sessionId and hasNext come from the recommend call, while
                    // needRecommend and spellCheckVo are copied from the search response.
                    response.data?.let {
                        val uiList = ArrayList<ChRestaurantPickUpUIModuleBean>()
                        val markerList = ArrayList<PickUpMarkerBean>()
                        uiList.addAll(convertSearchResultUIModule(pickUpResponse.data?.uiList, recommendRequest.isHaveFilter))
                        markerList.addAll(pickUpResponse.data?.markerList ?: ArrayList())
                        uiList.addAll(it.uiList)
                        markerList.addAll(it.markerList)
                        it.uiList = uiList
                        it.markerList = markerList
                        it.needRecommend = pickUpResponse.data?.isNeedRecommend
                        it.spellCheckVo = pickUpResponse.data?.spellCheckVo ?: null
                    }
                } else {//推荐餐厅为空，不展示推荐
                    // The data is replaced by the search data and the code is forced to success.
                    // An empty recommendation list therefore shows the plain search list with no
                    // divider.
                    response.apply { code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode }.data = pickUpResponse.data
                }
            } else {//推荐请求失败，转为正常数据，只展示原始数据
                // A recommend response that failed or has no data, including the one built by
                // onErrorReturn above, is turned into a success that carries the search data.
                response.apply { code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode }.data = pickUpResponse.data
            }

        }.map { response ->
            response
        }


    /**
     * 获取推荐餐厅列表
     */
    private fun getRecommendRestaurantsListObservable(recommendRequest: PickUpRecommendRestaurantsListUseCase.Request) =
        FTRetrofitClientV3.getService(ChRecommendRestaurantsListApiService::class.java)
                .queryRecommendRestaurantsList(recommendRequest, recommendRequest.rTraceId)
                .flatMap {
                    val responseData = BaseResponse2<ChPickUpInformationBean, ExtraData>()
                    responseData.code = it.code
                    responseData.message = it.message
                    // Markers and UI rows are both built from the same restaurantList1.
                    val markerList = PickUpUtils.chConvertMarkerList(it.data?.restaurantList1)
                    // Only four arguments are passed, so needRecommend and spellCheckVo keep the
                    // constructor's defaults until the merge above overwrites them. "1" marks
                    // these rows as recommendations.
                    val uiList = convertUIModule(it.data?.restaurantList1, "1")
                    responseData.data = ChPickUpInformationBean(it.data?.sessionId,
                            it.data?.hasNext,
                            uiList,
                            markerList)
                    Observable.just(responseData)

                }

    /**
     * 普通餐厅列表
     */
    private fun convertUIModule(restaurantList: List<MiniRestaurantItemBean>?, subPageType: String): List<ChRestaurantPickUpUIModuleBean> =
        ArrayList<ChRestaurantPickUpUIModuleBean>().apply {
            // Each restaurant bean is changed in place by setting subPageType, then wrapped with
            // the RESTAURANT_GOOD tag. A null list gives an empty list.
            restaurantList?.forEach {
                add(ChRestaurantPickUpUIModuleBean(ChRestaurantPickUpViewTag.RESTAURANT_GOOD.code,
                        it.apply { this.subPageType = subPageType }
                ))
            }
        }

    /**
     * 合并搜索结果ui列表，对空数据进行处理
     */
    fun convertSearchResultUIModule(restaurantListItemList: List<ChRestaurantPickUpUIModuleBean>?, isHaveFilter: Boolean): List<ChRestaurantPickUpUIModuleBean> =
        ArrayList<ChRestaurantPickUpUIModuleBean>().apply {
            // The result always ends with a divider LINE titled with the recommendations string. A
            // null or empty input gives exactly two modules (EMPTY, then LINE), and n rows give n
            // + 1 modules.
            if (restaurantListItemList.isNullOrEmpty()) {
                // isHaveFilter comes from the recommend request and is passed to the empty-state
                // module.
                add(ChRestaurantPickUpUIModuleBean(
                        ChRestaurantPickUpViewTag.EMPTY.code,
                        SearchEmptyModuleBean(isHaveFilter)
                ))
                add(ChRestaurantPickUpUIModuleBean(
                        ChRestaurantPickUpViewTag.LINE.code,
                        RecommendLineModuleBean(BaseApplication.getApplication().resources.getString(R.string.pick_up_recommendations))

                ))
            } else {
                addAll(restaurantListItemList)
                add(ChRestaurantPickUpUIModuleBean(
                        ChRestaurantPickUpViewTag.LINE.code,
                        RecommendLineModuleBean(BaseApplication.getApplication().resources.getString(R.string.pick_up_recommendations))
                ))

            }
        }

}
