/*
 * Loads and pages the restaurant list for the list fragment. requestRestaurantsList resets paging,
 * builds a request from the view's current state and runs the banner-zip use case, which replaces
 * the list. loadMoreRestaurantList runs the mini-list use case and appends to the list. Both read
 * and advance the page and sessionId kept in the base presenter, so load-more depends on the
 * values left by the previous successful call. Results go to the base View for paging and blank
 * pages, and to the ChRestaurantsListFragmentIView cast for list updates.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter

import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.ktxSilenceExecute

import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterRequest
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterUseCase
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListData
import com.ca.jalvabex.customer.app.p_restaurant.common.usecase.MiniRestaurantListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.common.usecase.ZhRestaurantListBannerZipUseCase
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view.ChRestaurantsListFragmentIView
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ChRestaurantListFragmentPresenter : RestaurantsListFragmentPresenter(), ChRestaurantListFragmentIPresenter {

    /**
     * Each use case is built lazily on first use, so getLifecycleOwnerCompat is only called once a
     * request is actually made.
     */
    private val chRestaurantFilterUseCase by lazy { ChRestaurantFilterUseCase(getLifecycleOwnerCompat()) }
    private val restaurantCommonApiRepository by lazy { RestaurantCommonApiRepository() }
    private val mRestaurantListCase by lazy {
        MiniRestaurantListUseCase(
            getLifecycleOwnerCompat(),
            restaurantCommonApiRepository
        )
    }
    private val mZhRestaurantListBannerZipUseCase by lazy {
        ZhRestaurantListBannerZipUseCase(
            getLifecycleOwnerCompat()
        )
    }

    override fun requestFilter() {
        // If view is null, shippingType.toString() on the nullable Int gives the text "null", and
        // link and source are sent as null.
        val request = ChRestaurantFilterRequest(
            view?.shippingType.toString(),
            view?.link,
            "",
            view?.source
        )
        // The completion callback is empty, so nothing in this presenter reacts to the filter
        // response.
        chRestaurantFilterUseCase.ktxSilenceExecute(request) {
        }
    }


    /**
     * 请求餐厅列表
     */
    override fun requestRestaurantsList(isHasFilter: Boolean, isShowLoading: Boolean) {
        resetRequestInfo()// 重置请求，页数page=1，sessionId=""
        // This must run after resetRequestInfo because createRequestEntity reads page and
        // sessionId; called in the other order it would request the page left over from load-more.
        val entity = createRequestEntity(isHasFilter)

        // The loading flag is set on the shared use case before each run, so it follows the latest
        // caller's isShowLoading.
        mZhRestaurantListBannerZipUseCase.setShowLoading(isShowLoading)
        ktxExecute2Inner(
            mZhRestaurantListBannerZipUseCase, UseCaseExecuteOption<RestaurantListRequestEntity, ZhRestaurantListData, ca.jalvabex.lib_net.base.ExtraData>().apply {
                request = entity
                // A null payload and an empty uiList both end in the empty page and leave page at
                // 1. Otherwise page goes from 1 to 2, the list is replaced, and load-more is
                // marked finished when hasNext is false or null.
                onSuccess = {
                    val data = (it?.data as? ZhRestaurantListData)
                    // 没有数据返回的数据为空页面
                    if (data == null) {
                        view?.showEmptyPage()
                    } else if (data.uiList.isNullOrEmpty()) {
                        //没有搜索到结果
                        view?.showEmptyPage()
                    } else {
                        // 可以展示框加载数据
                        updateRequestInfo(page + 1, data.sessionId)
                        // uiList is non-null at this point because the earlier branches catch null
                        // and empty lists.
                        subView?.updateRestaurantListView(data.uiList!!)
                        mView?.onLoadMoreEnd(data.hasNext != true)
                    }
                }
                // Business errors and API errors are treated alike; their three arguments are
                // ignored and the server error page is shown.
                businessError = { _, _, _ ->
                    view?.showServerErrorPage()
                }
                apiError = { _, _, _ ->
                    view?.showServerErrorPage()
                }
            }
        )
    }

    /**
     * Each selected filter item becomes an Items entry with its null selections removed. A null
     * list from the view leaves items null, and page is sent as text, for example "2".
     */
    private fun createRequestEntity(isHasFilter: Boolean) = RestaurantListRequestEntity.Builder()
        .setPage(page.toString())   // 根据页码获取对应列表
        .setLink(view?.link)
        .setShippingType(view?.shippingType.toString())
        .setSessionId(sessionId)
        .setSource(view?.source)
        .setItems(view?.getItemsList(isHasFilter)?.map { RestaurantListRequestEntity.Items(it.code, it.selectedItem?.filterNotNull(), it.parameter) })
        .setFilterV4(subView?.filterV4)
        .build()

    /**
     * 上滑加载更多餐厅列表
     */
    override fun loadMoreRestaurantList() {
        // Load-more always asks for the filtered item list.
        val entity = createRequestEntity(true)
        // Paging runs without the loading indicator; progress is only reported through
        // onLoadMoreEnd and loadMoreFailed.
        mRestaurantListCase.setShowLoading(false)
        ktxExecute2Inner(
            mRestaurantListCase, UseCaseExecuteOption<RestaurantListRequestEntity, ZhRestaurantListData, ca.jalvabex.lib_net.base.ExtraData>()
                .apply {
                    request = entity
                    onSuccess = onSuccess@{
                        val data = (it?.data as? ZhRestaurantListData)
                        // A null payload ends paging without advancing page.
                        if (null == data) {
                            mView?.onLoadMoreEnd(true)
                            return@onSuccess
                        }
                        // An empty uiList appends nothing, but page still advances and hasNext
                        // still decides whether more can load.
                        if (!data.uiList.isNullOrEmpty()) {
                            subView?.appendRestaurantList(data.uiList!!)
                        }
                        mView?.onLoadMoreEnd(data.hasNext != true)
                        // Paging advances only on success; for example, page 2 returning hasNext
                        // true moves page to 3 and stores the new sessionId.
                        updateRequestInfo(page + 1, data.sessionId)
                    }
                    // On failure page and sessionId stay as they were, so the next load-more asks
                    // for the same page again.
                    businessError = { _, _, _ ->
                        view?.loadMoreFailed()
                    }
                    apiError = { _, _, _ ->
                        view?.loadMoreFailed()
                    }
                }
        )
    }


    /**
     * 上报埋点
     * @param visibleList :MiniRestaurantItemBean []
     * @param reportTrackerEventKey : String key值
     */
    fun convertAndReportTrackerEvent(
        visibleList: List<MiniRestaurantItemBean>,
        reportTrackerEventKey: String = RESTAURANT_LIST_PAGE_KEY,
    ) {

        // A single emission of the visible list is mapped on the io scheduler. Nulls are dropped,
        // each item becomes a field map, and each map is paired with reportTrackerEventKey.
        addSubscription(Observable.create<List<MiniRestaurantItemBean>> { emitter ->
            emitter.onNext(visibleList)
        }.map { t ->
            t.filter { it != null }.map {
                hashMapOf<String, Any>().apply<HashMap<String, Any>> {
                    it?.let {
                        this["restaurantId"] = it.restaurantId ?: ""
                        this["rTraceId"] = it.rTraceId ?: ""
                        this["shippingType"] = it.currentShippingType.toString()
                        // link and source are read from subView when the mapping runs on the io
                        // thread, and fall back to "" once the view is gone.
                        this["link"] = subView?.link ?: ""
                        this["source"] = subView?.source ?: ""
                        this["storeType"] = it.exposureStoreType
                    }
                }
            }.map { reportTrackerEventKey to it }
        }.subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<List<Pair<String, HashMap<String, Any>>>> {
                override fun accept(t: List<Pair<String, HashMap<String, Any>>>) {
                }
            }, {
            }))
    }

    /**
     * This is null whenever mView is absent or does not implement ChRestaurantsListFragmentIView.
     */
    internal val subView: ChRestaurantsListFragmentIView?
        get() = mView as? ChRestaurantsListFragmentIView
}
