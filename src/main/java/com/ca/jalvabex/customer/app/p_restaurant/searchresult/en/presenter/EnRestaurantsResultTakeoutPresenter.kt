/*
 * Drives the English takeout search result page: it requests the first page of restaurant results
 * together with recommendations, re-requests it on pull-to-refresh, and appends later pages on
 * load-more. The first-page and refresh calls both pass their response to
 * resultAndRecommendRestaurantsSuccess, which updates the view and then stores sessionId,
 * isLoadMoreForRecommend and page. loadMoreRestaurantList reads isLoadMoreForRecommend to choose
 * which use case fetches the next page. loadMoreRestaurantListSuccess advances page and sessionId
 * after each non-empty page, so a first-page request must come before any load-more.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.presenter

import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.presenter.RestaurantsResultTakeoutPresenter
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.view.EnRestaurantsResultWMFragmentView
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurants.usecase.SearchResultRestaurantsListUseCase

import jalvabex.common.android.prompt.toast.FTToast

/**
 * Every result except toasts goes to the view through null-safe calls, so a response that arrives
 * after the view is gone changes nothing on screen.
 */
class EnRestaurantsResultTakeoutPresenter :
    RestaurantsResultTakeoutPresenter<EnRestaurantsResultWMFragmentView>() {

    //餐厅结果和推荐餐厅列表数据
    private val searchResultUseCase by lazy {
        // Built on first use, which comes only after a view null check in the request methods,
        // because it reads view.getActivity(). The same instance then serves the first page,
        // refresh and the non-recommend load-more, so its loading flag carries over between calls
        // and each caller sets it before execute.
        SearchResultRestaurantsListUseCase(
            view.getActivity(),
            lifecycleOwnerCompat
        )
    }

    //加载更多 餐厅结果和推荐餐厅列表数据
    private val recommendUseCase by lazy {
        // Also built once on first use and then reused; only the recommend branch of
        // loadMoreRestaurantList runs it, and always with loading turned off.
        RecommendRestaurantsListUseCase(
            lifecycleOwnerCompat
        )
    }

    // useCacheData is not used by this page: it always requests the first page.
    override fun requestResultAndRecommendRestaurantsData(isEmptyFilter: Boolean, isShowLoading: Boolean?, useCacheData: Boolean) {
        if (view == null) return
        // Runs before the request entities are built; resultAndRecommendRestaurantsSuccess later
        // overwrites sessionId, isLoadMoreForRecommend and page from the response.
        resetRequestInfo()
        val resultFirstRequest =
            SearchResultRestaurantsListUseCase.Request(
                createRestaurantListRequestEntity(isEmptyFilter),
                createRecommendRequestEntity(isEmptyFilter)
            )
        // The first page shows the loading state unless isShowLoading is false; the load-more
        // paths turn it off.
        searchResultUseCase.setShowLoading(isShowLoading != false)
        // Both onBusinessError and onApiError replace the page with the server error view here,
        // unlike refresh, where they are silent.
        searchResultUseCase.execute(
            resultFirstRequest,
            object : BizResultObserver<InformationListBean, ExtraData>() {
                override fun isApiErrorAutoToast(): Boolean {
                    return true
                }

                override fun isSupportLogin(): Boolean {
                    return true
                }

                override fun isServerError(throwable: Throwable?): Boolean {
                    return true
                }

                override fun success(result: BaseResponse2<InformationListBean, ExtraData>) {
                    resultAndRecommendRestaurantsSuccess(result)
                }

                // Only the ERROR_TOAST status code counts as a toast error; onErrorToast then
                // shows the message, and a null message shows nothing.
                override fun isErrorToast(code: Int): Boolean {
                    return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
                }

                override fun onErrorToast(errMsg: String?) {
                    errMsg?.let {
                        FTToast.showToast(BaseApplication.getApplication(), it)
                    }
                }

                //非预期展示界面异常
                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<InformationListBean, ExtraData>?
                ) {
                    view?.showServerError()
                }

                override fun isBizCommonToast(apiResultCode: Int): Boolean {
                    return true
                }

                //预期异常
                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    view?.showServerError()
                }
            })
    }


    /**
     * Builds the same two-entity request as the first page, but with isEmptyFilter always false
     * and loading always shown.
     */
    override fun refreshResultAndRecommendRestaurantsData() {
        if (view == null) return
        resetRequestInfo()
        val resultFirstRequest =
            SearchResultRestaurantsListUseCase.Request(
                createRestaurantListRequestEntity(false),
                createRecommendRequestEntity(false)
            )
        searchResultUseCase.setShowLoading(true)//下拉刷新显示loading
        searchResultUseCase.execute(
            resultFirstRequest,
            object : BizResultObserver<InformationListBean, ExtraData>() {
                override fun isApiErrorAutoToast(): Boolean {
                    return true
                }

                override fun isSupportLogin(): Boolean {
                    return true
                }

                override fun isServerError(throwable: Throwable?): Boolean {
                    return true
                }

                override fun success(result: BaseResponse2<InformationListBean, ExtraData>) {
                    resultAndRecommendRestaurantsSuccess(result)
                }

                override fun isErrorToast(code: Int): Boolean {
                    return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
                }

                override fun onErrorToast(errMsg: String?) {
                    errMsg?.let {
                        FTToast.showToast(BaseApplication.getApplication(), it)
                    }
                }

                override fun isBizCommonToast(apiResultCode: Int): Boolean {
                    return true
                }

                // Both failure callbacks are empty, so a failed refresh leaves the list already on
                // screen as it is instead of showing the server error view; a toast can still
                // appear through onErrorToast.
                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {}

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<InformationListBean, ExtraData>?
                ) {}
            })
    }


    /**
     * 点击搜索按钮后，搜索结果和推荐数据返回
     * @param response
     */
    private fun resultAndRecommendRestaurantsSuccess(response: BaseResponse2<InformationListBean, ExtraData>?) {
        // A null response does nothing, while an unsuccessful one shows the server error. Null
        // data and an empty module list both show the empty view and leave sessionId, page and
        // isLoadMoreForRecommend untouched, because those are written only at the end.
        if (view == null) return
        if (response != null) {
            if (!response.isSuccess) {
                view?.showServerError()
                return
            }
            val data = response.data
            if (data == null) {
                view?.showSearchViewEmpty()
                return
            }
            //判空
            if (CollectionUtils.checkCollectionEmpty(data.uiModuleBeans)) {
                view?.showSearchViewEmpty()
                return
            }
            //查询结果页判断当前搜索是否搜索出结果,同时，判断历史记录是否需要加入本次搜索词
            view?.saveHistoryKeyword(isHaveSearchResult(data.uiModuleBeans))
            //是否需要将滚动条滚动到顶部
            view?.moveToTop()

            //推荐的餐厅和搜索的一起展示(这里不做拆分)
            view?.refreshSearchResult(data.uiModuleBeans)
            //展示spellcheck
            view?.showSpellCheck(data.spellCheckVo)


            // loadMoreEnd gets the inverse of isHasNext, so a first page with isHasNext false
            // tells the view that no more pages follow.
            view?.loadMoreEnd(!data.isHasNext)

            //记录当前tab下后续的page、sessionid、推荐信息
            sessionId = data.sessionId
            isLoadMoreForRecommend = data.isNeedRecommend
            // With isNeedRecommend true, page becomes 2 whatever it was before; otherwise it goes
            // up by one, for example from 1 to 2 or from 3 to 4.
            page = if (isLoadMoreForRecommend) 2 else page+1
        }
    }

    override fun loadMoreRestaurantList() {
        if (view == null) return
        // The branch comes from isLoadMoreForRecommend as stored by the last first-page or refresh
        // response. loadMoreRestaurantListSuccess never changes it, so every load-more until the
        // next search follows the same branch.
        if (isLoadMoreForRecommend) {
            //加载后续的推荐餐厅列表数据
            recommendUseCase.setShowLoading(false)
            // Only the recommend entity is sent on this branch, while the
            // SearchResultRestaurantsListUseCase request below carries both entities.
            val request = createRecommendRequestEntity(false)
            recommendUseCase.execute(
                request,
                object : BizResultObserver<InformationListBean, ExtraData>() {
                    override fun isApiErrorAutoToast(): Boolean {
                        return true
                    }

                    override fun isSupportLogin(): Boolean {
                        return true
                    }

                    override fun isServerError(throwable: Throwable?): Boolean {
                        return true
                    }

                    override fun success(result: BaseResponse2<InformationListBean, ExtraData>) {
                        loadMoreRestaurantListSuccess(result)
                    }

                    override fun isErrorToast(code: Int): Boolean {
                        return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
                    }

                    override fun onErrorToast(errMsg: String?) {
                        errMsg?.let {
                            FTToast.showToast(BaseApplication.getApplication(), it)
                        }
                    }

                    override fun isBizCommonToast(apiResultCode: Int): Boolean {
                        return true
                    }

                    override fun onBusinessError(
                        code: Int,
                        errMsg: String?,
                        result: BaseResponse2<InformationListBean, ExtraData>?
                    ) {
                        // A load-more failure only marks the load-more as failed and keeps the
                        // list already shown; it never switches to the server error view.
                        view?.loadMoreFail()
                    }

                    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                        view?.loadMoreFail()
                    }
                })
        } else {
            //加载后续的餐厅列表数据
            searchResultUseCase.setShowLoading(false)
            // Because setShowLoading(false) was just applied to the shared searchResultUseCase,
            // loading stays off until a first-page or refresh call sets it again.
            val request = SearchResultRestaurantsListUseCase.Request(
                createRestaurantListRequestEntity(false),
                createRecommendRequestEntity(false)
            )
            searchResultUseCase.execute(
                request,
                object : BizResultObserver<InformationListBean, ExtraData>() {
                    override fun isApiErrorAutoToast(): Boolean {
                        return true
                    }

                    override fun isSupportLogin(): Boolean {
                        return true
                    }

                    override fun isServerError(throwable: Throwable?): Boolean {
                        return true
                    }

                    override fun success(result: BaseResponse2<InformationListBean, ExtraData>) {
                        loadMoreRestaurantListSuccess(result)
                    }

                    override fun isErrorToast(code: Int): Boolean {
                        return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
                    }

                    override fun onErrorToast(errMsg: String?) {
                        errMsg?.let {
                            FTToast.showToast(BaseApplication.getApplication(), it)
                        }
                    }

                    override fun isBizCommonToast(apiResultCode: Int): Boolean {
                        return true
                    }

                    override fun onBusinessError(
                        code: Int,
                        errMsg: String?,
                        result: BaseResponse2<InformationListBean, ExtraData>?
                    ) {
                        view?.loadMoreFail()
                    }

                    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                        view?.loadMoreFail()
                    }
                })
        }
    }


    /**
     * 加载更多数据返回
     * @param response
     */
    private fun loadMoreRestaurantListSuccess(response: BaseResponse2<InformationListBean, ExtraData>?) {
        // A null response, null data or an empty module list all end load-more with
        // loadMoreEnd(true) and leave page and sessionId unchanged, so no further page is
        // requested.
        if (view == null) return
        val data = response?.data
        if (data == null) {
            view?.loadMoreEnd(true)
            return
        }
        //判空
        if (CollectionUtils.checkCollectionEmpty(data.uiModuleBeans)) {
            view?.loadMoreEnd(true)
            return
        }
        // Each non-empty page adds one to page, whichever branch fetched it; after a recommend
        // first page, page goes from 2 to 3. sessionId is replaced with the value returned.
        page++
        sessionId = data.sessionId
        // The new modules are appended rather than replacing the list, and loadMoreEnd(!isHasNext)
        // then closes load-more once the server reports no next page.
        view?.loadMoreSearchResult(data.uiModuleBeans)
        view?.loadMoreEnd(!data.isHasNext)
    }

    /**
     * 查询结果页判断当前搜索是否搜索出结果,同时，判断历史记录是否需要加入本次搜索词
     * @param informationList
     * @return
     */
    private fun isHaveSearchResult(informationList: List<UIModuleBean?>?): Boolean {
        // Returns false as soon as any item has the SEARCH_EMPTY type. For a list of a restaurant
        // item followed by a SEARCH_EMPTY item the result is false, so
        // resultAndRecommendRestaurantsSuccess passes false to saveHistoryKeyword.
        informationList?.forEach { item ->
            if (item?.type == Constants.InformationFlowItemType.SEARCH_EMPTY.typeValue) {
                return false
            }
        }
        // A null list, null items and a list with no SEARCH_EMPTY entry all count as having
        // results.
        return true
    }

}
