/*
 * Runs the takeout search-result screen by building search and recommendation requests, sending
 * them through three lazily created use cases, and passing successful responses to two handlers
 * that update the view and the paging state. A first load or a refresh calls resetRequestInfo and
 * then replaces the list. Later pages go either to the recommendation use case or to the search
 * use case, depending on isLoadMoreForRecommend, which the first successful response sets. page,
 * sessionId and isLoadMoreForRecommend are inherited state that the handlers change after each
 * success. Each request path returns early with no view, and errors end in showServerError for
 * whole-list loads or loadMoreFail for paging.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.presenter

import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChRestaurantsSearchInformationBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.usecase.ChRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.usecase.ChSearchResultAndInStoreResultUseCase
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.usecase.ChSearchResultAndRecommendListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.ChRestaurantsResultWMFragmentView
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.RestaurantsSearchResultViewTag
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.presenter.RestaurantsResultTakeoutPresenter
import com.ca.jalvabex.customer.app.restaurants.usecase.SearchResultRestaurantsListUseCase

import jalvabex.common.android.prompt.toast.FTToast

class ChRestaurantsResultTakeoutPresenter : RestaurantsResultTakeoutPresenter<ChRestaurantsResultWMFragmentView>() {

    /**
     * Used only for the first load. It runs through ktxExecute2Inner with lambda callbacks, and
     * lazy creation means it is not built until that first request.
     */
    private val searchResultAndInStoreResultUseCase: ChSearchResultAndInStoreResultUseCase by lazy {
        ChSearchResultAndInStoreResultUseCase(lifecycleOwnerCompat)
    }

    /**
     * Shared by refresh and by load-more while results are not yet recommendations, so both paths
     * read the same response type.
     */
    private val searchResultUseCase: ChSearchResultAndRecommendListUseCase by lazy {
        ChSearchResultAndRecommendListUseCase(lifecycleOwnerCompat)
    }

    /**
     * Used only for load-more once the first response asked for recommendations; it receives only
     * the recommend request entity, without the search list entity.
     */
    private val recommendUseCase: ChRecommendRestaurantsListUseCase by lazy {
        ChRecommendRestaurantsListUseCase(lifecycleOwnerCompat)
    }

    /**
     * Loads the first page. Both business and API errors show the server-error view; there is no
     * toast path here, unlike refresh and load-more.
     */
    override fun requestResultAndRecommendRestaurantsData(
        isEmptyFilter: Boolean,
        isShowLoading: Boolean?,
        useCacheData: Boolean
    ) {
        // Without a view no request is built, because the request needs view.getCacheData().
        if (view == null) {
            return
        }
        resetRequestInfo()

        // Bundles the list entity, the recommend entity and the view's cached data, so the use
        // case can work with both lists in one call.
        val request = SearchResultRestaurantsListUseCase.Request(
            createRestaurantListRequestEntity(isEmptyFilter),
            createRecommendRequestEntity(isEmptyFilter),
            view.getCacheData()
        )
        // A null isShowLoading counts as true, so callers must pass false explicitly to hide the
        // indicator.
        searchResultAndInStoreResultUseCase.setShowLoading(isShowLoading ?: true)
        searchResultAndInStoreResultUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<SearchResultRestaurantsListUseCase.Request, ChRestaurantsSearchInformationBean, ExtraData>().apply {
                this.request = request
                onSuccess = {
                    resultAndRecommendRestaurantsSuccess(it)
                }
                businessError = { code, msg: String?, data ->
                    view?.showServerError()
                }
                apiError = { code: Int, msg: String?, e: Throwable? ->
                    view?.showServerError()
                }
            }
        )
    }


    /**
     * Same request shape as the first load but with isEmptyFilter fixed to false and the loading
     * indicator always on; it uses an observer object so it can add toast handling.
     */
    override fun refreshResultAndRecommendRestaurantsData() {
        if (view == null) {
            return
        }
        resetRequestInfo()
        val request = SearchResultRestaurantsListUseCase.Request(
            createRestaurantListRequestEntity(false),
            createRecommendRequestEntity(false),
            view.getCacheData()
        )
        searchResultUseCase.setShowLoading(true)
        searchResultUseCase.execute(
            request,
            object : BizResultObserver<ChRestaurantsSearchInformationBean, ExtraData>() {
                // These overrides answer true to the base observer's questions; what each answer
                // triggers is decided inside BizResultObserver.
                override fun isApiErrorAutoToast(): Boolean {
                    return true
                }

                override fun isSupportLogin(): Boolean {
                    return true
                }

                override fun isServerError(throwable: Throwable?): Boolean {
                    return true
                }

                override fun success(result: BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>?) {
                    resultAndRecommendRestaurantsSuccess(result)
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>?
                ) {
                    view?.showServerError()
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    view?.showServerError()
                }

                // Only the ERROR_TOAST status code is routed to onErrorToast, which shows the
                // message with the application context; a null message shows nothing.
                override fun isErrorToast(code: Int): Boolean = code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                override fun onErrorToast(msg: String?) {
                    msg?.let {
                        FTToast.showToast(BaseApplication.getApplication(), msg)
                    }
                }

                override fun isBizCommonToast(code: Int): Boolean = true

                override fun onComplete() {
                    super.onComplete()
                }
            }
        )
    }

    /**
     * Fetches the next page from one of two sources; the choice is fixed by the last full load's
     * isNeedRecommend.
     */
    override fun loadMoreRestaurantList() {
        if (view == null) {
            return
        }
        if (isLoadMoreForRecommend) {
            // Paging runs without the loading indicator so the list stays visible; failures call
            // loadMoreFail instead of replacing the screen.
            recommendUseCase.setShowLoading(false)
            recommendUseCase.execute(
                createRecommendRequestEntity(false),
                object : BizResultObserver<ChRestaurantsSearchInformationBean, ExtraData>() {
                    override fun isApiErrorAutoToast(): Boolean {
                        return true
                    }

                    override fun isSupportLogin(): Boolean {
                        return true
                    }

                    override fun isServerError(throwable: Throwable?): Boolean {
                        return true
                    }

                    override fun success(result: BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>?) {
                        loadMoreRestaurantListSuccess(result)
                    }

                    override fun onBusinessError(
                        code: Int,
                        errMsg: String?,
                        result: BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>?
                    ) {
                        view?.loadMoreFail()
                    }

                    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                        view?.loadMoreFail()
                    }

                    override fun isErrorToast(code: Int): Boolean = code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                    override fun onErrorToast(msg: String?) {
                        msg?.let {
                            FTToast.showToast(BaseApplication.getApplication(), msg)
                        }
                    }

                    override fun isBizCommonToast(code: Int): Boolean = true

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
        } else {
            searchResultUseCase.setShowLoading(false)
            // Cache data is null here, so cached data is only offered to the first load and to
            // refresh.
            searchResultUseCase.execute(SearchResultRestaurantsListUseCase.Request(
                createRestaurantListRequestEntity(false),
                createRecommendRequestEntity(false),
                null), object : BizResultObserver<ChRestaurantsSearchInformationBean, ExtraData>() {
                override fun isApiErrorAutoToast(): Boolean {
                    return true
                }

                override fun isSupportLogin(): Boolean {
                    return true
                }

                override fun isServerError(throwable: Throwable?): Boolean {
                    return true
                }

                override fun success(result: BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>?) {
                    loadMoreRestaurantListSuccess(result)
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>?
                ) {
                    // Either failure kind calls loadMoreFail and leaves the already shown items
                    // and the page counter unchanged.
                    view?.loadMoreFail()
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    view?.loadMoreFail()
                }

                override fun isErrorToast(code: Int): Boolean = code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                override fun onErrorToast(msg: String?) {
                    msg?.let {
                        FTToast.showToast(BaseApplication.getApplication(), msg)
                    }
                }

                override fun isBizCommonToast(code: Int): Boolean = true

                override fun onComplete() {
                    super.onComplete()
                }
            })
        }
    }


    /**
     * Shared success path for the first load and refresh; it replaces the whole list and sets up
     * paging for loadMoreRestaurantList.
     */
    internal fun resultAndRecommendRestaurantsSuccess(result: BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>?) {

        view?.let {

            // A null result returns without touching the view, so the loading or previous state
            // stays on screen.
            if (result == null) {
                return
            }
            // A response that is not a success shows the server-error view even though the call
            // itself completed.
            if (!result.isSuccess) {
                view.showServerError()
                return
            }

            val data = result.data

            data?.let { it ->
                if (CollectionUtils.checkCollectionEmpty(it.uiList)) {
                    getView().showSearchViewEmpty()
                } else {
                    // saveHistoryKeyword gets false when the list holds a SEARCH_EMPTY placeholder
                    // item, even though the list is not empty.
                    getView().saveHistoryKeyword(isHaveSearchResult(it.uiList))
                    getView().moveToTop()
                    view.refreshSearchResult(it.uiList)
                    view.showSpellCheck(it.spellCheckVo)
                    // loadMoreEnd(true) is sent when isHasNext() is false, which turns off further
                    // paging.
                    view.loadMoreEnd(!it.isHasNext())
                    sessionId = it.sessionId
                    // Decides which use case loadMoreRestaurantList will call for every later
                    // page.
                    isLoadMoreForRecommend = it.isNeedRecommend()
                    // 如果第一次请求就需要加载更多推荐店铺，那么page置为2
                    if (isLoadMoreForRecommend) {
                        // This is an absolute value, so it does not depend on what
                        // resetRequestInfo left in page, while the else branch only adds one to
                        // it.
                        page = 2
                    } else {
                        page++
                    }
                }
            } ?: run {
                // Data missing from a successful response is shown as an empty search, the same as
                // an empty list.
                view.showSearchViewEmpty()
            }
        }
    }


    /**
     * Appends one page. Missing data or an empty list is treated as the end of the list, not as a
     * failure.
     */
    internal fun loadMoreRestaurantListSuccess(response: BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>?) {
        if (view == null) {
            return
        }
        val data = response?.data
        data?.let {
            if (CollectionUtils.checkCollectionEmpty(it.uiList)) {
                view.loadMoreEnd(true)
            } else {
                // page advances only when items arrived, and sessionId is replaced by the latest
                // response's value.
                page++
                sessionId = it.sessionId
                view.loadMoreSearchResult(it.uiList)
                // Paging stays open only while the response reports a next page.
                view.loadMoreEnd(!it.isHasNext())
            }
        } ?: run {
            view.loadMoreEnd(true)
        }
    }

    /**
     * Returns false as soon as any item has the SEARCH_EMPTY type code. An empty list returns
     * true, but the caller only passes non-empty lists.
     */
    private fun isHaveSearchResult(informationList: List<ChRestaurantPickUpUIModuleBean>): Boolean {
        for (bean in informationList) {
            if (bean.type == RestaurantsSearchResultViewTag.SEARCH_EMPTY.code) {
                return false
            }
        }
        return true
    }
}
