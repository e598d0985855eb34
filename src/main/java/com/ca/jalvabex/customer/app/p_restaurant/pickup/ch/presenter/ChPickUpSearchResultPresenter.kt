/*
 * Loads the pickup search result list and its map markers, and switches paging over to recommended
 * restaurants when the server asks for it. Initial, area, refresh and load-more requests are all
 * built by getRecommendRequest, which reads the page, sessionId and locations held by
 * PickUpPresenter. On success each handler advances page, stores the new sessionId and pushes the
 * UI list, markers, load-more state and spell check to the view. isLoadMoreForRecommend comes from
 * the server's isNeedRecommend flag and decides which of the two lazily built use cases the next
 * load-more calls. Failures and empty lists show the error page, and business code 1130 also opens
 * the dialog from showWechatIdDifferentDialog.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.presenter

import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChPickUpInformationBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.usecase.ChPickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.usecase.ChPickUpSearchResultAndRecommendListUseCase
import com.ca.jalvabex.customer.app.pickupv2.PickUpSearchContact
import com.ca.jalvabex.customer.app.pickupv2.presenter.PickUpPresenter
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpSearchResultRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import jalvabex.common.android.prompt.toast.FTToast

/**
 * PickUp: Description:Custom Ui-List Data Request Presenter
 */
class ChPickUpSearchResultPresenter : PickUpPresenter() {
    /**
     * Built lazily, on the first request, because it reads view.pageLifecycleOwner, so the view
     * must be attached before any request method runs; it serves the initial, area, refresh and
     * search load-more calls.
     */
    private val pickUpSearchResultRestaurantsListUseCase: ChPickUpSearchResultAndRecommendListUseCase by lazy {
        ChPickUpSearchResultAndRecommendListUseCase(view.pageLifecycleOwner)
    }

    /**
     * Used only by loadMoreRestaurantList while isLoadMoreForRecommend is true, and it receives
     * just the recommend request with no search request.
     */
    private val pickUpRecommendRestaurantsListUseCase: ChPickUpRecommendRestaurantsListUseCase by lazy {
        ChPickUpRecommendRestaurantsListUseCase(view.pageLifecycleOwner)
    }

    /**
     * Starts false and is rewritten from isNeedRecommend by every search-result success handler;
     * the recommend-only success handler leaves it alone, so once set it stays set until a later
     * search-result success clears it.
     */
    private var isLoadMoreForRecommend = false

    /**
     * Sends the search request and the recommend request together, and the resulting list replaces
     * the view's list. getRecommendRequest reads page before the request runs. For example, with
     * page 1 the request carries "1", and success then raises page to 2 for the next load.
     */
    override fun requestRestsListInArea(pickUpRequest: PickUpRestaurantsListUseCase.Request) {
        var pickUpSearchResultRequest = PickUpSearchResultRestaurantsListUseCase.Request(
            pickUpRequest,
            getRecommendRequest(!pickUpRequest.isHaveSelectedFilters)
        )
        pickUpSearchResultRestaurantsListUseCase.execute(pickUpSearchResultRequest, object : BizResultObserver<ChPickUpInformationBean, ExtraData>() {
            override fun isApiErrorAutoToast(): Boolean = true

            override fun isSupportLogin(): Boolean = true

            override fun onComplete() {
                super.onComplete()
            }

            override fun isServerError(throwable: Throwable?): Boolean = true

            // The dialog is extra: every business error code, 1130 included, ends on the error
            // page.
            override fun onBusinessError(code: Int, errMsg: String?, errorData: BaseResponse2<ChPickUpInformationBean, ExtraData>?) {
                when (code) {
                    1130 -> {
                        view?.showWechatIdDifferentDialog(getShippingAddress(pickUpRequest.lat, pickUpRequest.lng))
                    }
                }
                view?.showErrorPage()
            }

            override fun onApiError(code: Int, msg: String?, t: Throwable?) {
                view?.showErrorPage()
            }

            override fun success(data: BaseResponse2<ChPickUpInformationBean, ExtraData>?) {
                var informationBean = data?.data
                // A response whose uiList is null or empty is treated like a missing body, so it
                // takes the error-page branch and neither page nor sessionId moves.
                informationBean = if (informationBean?.uiList.isNullOrEmpty()) null else informationBean
                if (informationBean != null) {
                    // Raised after success so the next request built by getRecommendRequest asks
                    // for the following page; the server's sessionId is kept and sent along with
                    // it.
                    page++
                    sessionId = informationBean.sessionId
                    view?.chUpdateRestaurantListView(informationBean.uiList, false)
                    view?.updateMapMarkers(informationBean.markerList)
                    // A null hasNext is read as "no more pages", so load-more ends unless the
                    // server explicitly reports more.
                    view?.loadMoreEnd(informationBean.hasNext?.not() ?: true)
                    // saveKeyword gets false when the list consists of nothing or holds a
                    // SEARCH_EMPTY item; see isHaveSearchResult.
                    view?.saveKeyword(isHaveSearchResult(informationBean.uiList))
                    view?.showSpellCheck(informationBean.spellCheckVo)
                    isLoadMoreForRecommend = informationBean.isNeedRecommend
                    if (isLoadMoreForRecommend) {
                        // Recommend mode overrides the increment above. For example, page 3 goes
                        // to 4 on success and is then set to 2. The load-more state is then
                        // recomputed from isHasNext(), replacing the value set from hasNext.
                        page = 2
                        view?.loadMoreEnd(informationBean.isHasNext()?.not() ?: true)
                    }
                } else {
                    view?.showErrorPage()
                }
            }

            // Only the ERROR_TOAST status code is routed to onErrorToast, which shows nothing when
            // the message is null.
            override fun isErrorToast(code: Int): Boolean = code == ApiStatusCode.ERROR_TOAST.apiStatusCode

            override fun onErrorToast(msg: String?) {
                if (msg != null) {
                    FTToast.showToast(BaseApplication.getApplication(), msg)
                }
            }

            // False only for code 1130, which onBusinessError handles with its dialog; every other
            // business code reports true.
            override fun isBizCommonToast(code: Int): Boolean = code != 1130
        })
    }

    /**
     * Same flow as requestRestsListInArea, except that isRemainListStatus is passed through to the
     * view and markers go to updateMapInArea instead of updateMapMarkers.
     */
    override fun requestRestsListWithPoint(pickUpRequest: PickUpRestaurantsListUseCase.Request, isRemainListStatus: Boolean) {
        var pickUpSearchResultRequest = PickUpSearchResultRestaurantsListUseCase.Request(
            pickUpRequest,
            getRecommendRequest(!pickUpRequest.isHaveSelectedFilters)
        )
        pickUpSearchResultRestaurantsListUseCase.execute(pickUpSearchResultRequest, object : BizResultObserver<ChPickUpInformationBean, ExtraData>() {
            override fun isApiErrorAutoToast(): Boolean = true

            override fun isSupportLogin(): Boolean = true

            override fun onComplete() {
                super.onComplete()
            }

            override fun isServerError(throwable: Throwable?): Boolean = true

            override fun onBusinessError(code: Int, errMsg: String?, errorData: BaseResponse2<ChPickUpInformationBean, ExtraData>?) {
                when (code) {
                    1130 -> {
                        view?.showWechatIdDifferentDialog(getShippingAddress(pickUpRequest.lat, pickUpRequest.lng))
                    }
                }
                view?.showErrorPage()
            }

            override fun onApiError(code: Int, msg: String?, t: Throwable?) {
                view?.showErrorPage()
            }

            override fun success(data: BaseResponse2<ChPickUpInformationBean, ExtraData>?) {
                var informationBean = data?.data
                informationBean = if (informationBean?.uiList.isNullOrEmpty()) null else informationBean
                if (informationBean != null) {
                    page++
                    sessionId = informationBean.sessionId
                    view?.chUpdateRestaurantListView(informationBean.uiList, isRemainListStatus)
                    view?.updateMapInArea(informationBean.markerList)
                    view?.loadMoreEnd(informationBean.hasNext?.not() ?: true)
                    view?.saveKeyword(isHaveSearchResult(informationBean.uiList))
                    view?.showSpellCheck(informationBean.spellCheckVo)
                    isLoadMoreForRecommend = informationBean.isNeedRecommend
                    if (isLoadMoreForRecommend) {
                        page = 2
                        // Called without a safe call, unlike the other view calls in this handler.
                        view.loadMoreEnd(informationBean.isHasNext().not())
                    }
                } else {
                    view?.showErrorPage()
                }
            }

            override fun isErrorToast(code: Int): Boolean = code == ApiStatusCode.ERROR_TOAST.apiStatusCode

            override fun onErrorToast(msg: String?) {
                if (msg != null) {
                    FTToast.showToast(BaseApplication.getApplication(), msg)
                }
            }

            override fun isBizCommonToast(code: Int): Boolean = code != 1130
        })
    }

    /**
     * Refresh differs in its error handling. Only code 1130 shows the dialog and the error page,
     * other business codes change nothing on screen, and onApiError below is empty. A successful
     * refresh still replaces the list and advances page like the other loaders.
     */
    override fun refreshRestsListWithPoint(pickUpRequest: PickUpRestaurantsListUseCase.Request) {
        var pickUpSearchResultRequest = PickUpSearchResultRestaurantsListUseCase.Request(
            pickUpRequest,
            getRecommendRequest(!pickUpRequest.isHaveSelectedFilters)
        )
        pickUpSearchResultRestaurantsListUseCase.execute(pickUpSearchResultRequest, object : BizResultObserver<ChPickUpInformationBean, ExtraData>() {
            override fun isApiErrorAutoToast(): Boolean = true

            override fun isSupportLogin(): Boolean = true

            override fun onComplete() {
                super.onComplete()
            }

            override fun isServerError(throwable: Throwable?): Boolean = true

            override fun onBusinessError(code: Int, errMsg: String?, errorData: BaseResponse2<ChPickUpInformationBean, ExtraData>?) {
                when (code) {
                    1130 -> {
                        view?.showWechatIdDifferentDialog(getShippingAddress(pickUpRequest.lat, pickUpRequest.lng))
                        view?.showErrorPage()
                    }
                }
            }

            override fun success(data: BaseResponse2<ChPickUpInformationBean, ExtraData>?) {
                var informationBean = data?.data
                informationBean = if (informationBean?.uiList.isNullOrEmpty()) null else informationBean
                if (informationBean != null) {
                    page++
                    sessionId = informationBean.sessionId
                    view?.chUpdateRestaurantListView(informationBean.uiList, false)
                    view?.updateMapInArea(informationBean.markerList)
                    view?.loadMoreEnd(informationBean.hasNext?.not() ?: true)
                    view?.saveKeyword(isHaveSearchResult(informationBean.uiList))
                    view?.showSpellCheck(informationBean.spellCheckVo)
                    isLoadMoreForRecommend = informationBean.isNeedRecommend
                    if (isLoadMoreForRecommend) {
                        page = 2
                        view.loadMoreEnd(informationBean.isHasNext().not())
                    }
                } else {
                    view?.showErrorPage()
                }
            }

            override fun isErrorToast(code: Int): Boolean = code == ApiStatusCode.ERROR_TOAST.apiStatusCode

            override fun onErrorToast(msg: String?) {
                if (msg != null) {
                    FTToast.showToast(BaseApplication.getApplication(), msg)
                }
            }

            override fun isBizCommonToast(code: Int): Boolean = code != 1130

            // Left empty, so an API error during refresh shows no error page here;
            // isApiErrorAutoToast still returns true.
            override fun onApiError(code: Int, msg: String?, t: Throwable?) {}
        })
    }


    /**
     * Picks a branch from isLoadMoreForRecommend. The recommend branch sends only the recommend
     * request and never changes the mode. The search branch may switch later calls into recommend
     * mode. Both branches append to the list instead of replacing it.
     */
    override fun loadMoreRestaurantList(pickUpRequest: PickUpRestaurantsListUseCase.Request) {
        if (isLoadMoreForRecommend) {
            // The filter flag is inverted exactly as in the other loaders, so the recommend
            // request reports a filter only when filters are selected.
            pickUpRecommendRestaurantsListUseCase.execute(
                getRecommendRequest(!pickUpRequest.isHaveSelectedFilters),
                object : BizResultObserver<ChPickUpInformationBean, ExtraData>() {
                    override fun isApiErrorAutoToast(): Boolean = true

                    override fun isSupportLogin(): Boolean = true

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun isServerError(throwable: Throwable?): Boolean = true

                    override fun onBusinessError(code: Int, errMsg: String?, errorData: BaseResponse2<ChPickUpInformationBean, ExtraData>?) {
                        when (code) {
                            1130 -> {
                                view?.showWechatIdDifferentDialog(getShippingAddress(pickUpRequest.lat, pickUpRequest.lng))
                            }
                        }
                        view?.showErrorPage()
                    }

                    override fun onApiError(code: Int, msg: String?, t: Throwable?) {
                        view?.showErrorPage()
                    }

                    override fun success(data: BaseResponse2<ChPickUpInformationBean, ExtraData>?) {
                        var informationBean = data?.data
                        informationBean = if (informationBean?.uiList.isNullOrEmpty()) null else informationBean
                        if (informationBean != null) {
                            // In recommend mode page simply counts up from the 2 set on the
                            // switch, and there is no reset here.
                            page++
                            sessionId = informationBean.sessionId
                            // Appends the page's items below the current list; markers, keyword
                            // and spell check are not touched on load-more.
                            view?.chLoadMoreRestaurantList(informationBean.uiList)
                            // Uses hasNext here, with null read as the end, while the switch into
                            // recommend mode uses isHasNext().
                            view?.loadMoreEnd(informationBean.hasNext?.not() ?: true)
                        } else {
                            view?.showErrorPage()
                        }
                    }

                    override fun isErrorToast(code: Int): Boolean = code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                    override fun onErrorToast(msg: String?) {
                        if (msg != null) {
                            FTToast.showToast(BaseApplication.getApplication(), msg)
                        }
                    }

                    override fun isBizCommonToast(code: Int): Boolean = code != 1130
                }
            )
        } else {
            // Search-result load-more carries the same pair of requests as the initial load, with
            // the page value reached so far.
            var pickUpSearchResultRequest = PickUpSearchResultRestaurantsListUseCase.Request(
                pickUpRequest,
                getRecommendRequest(!pickUpRequest.isHaveSelectedFilters)
            )
            pickUpSearchResultRestaurantsListUseCase.execute(
                pickUpSearchResultRequest,
                object : BizResultObserver<ChPickUpInformationBean, ExtraData>() {
                    override fun isApiErrorAutoToast(): Boolean = true

                    override fun isSupportLogin(): Boolean = true

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun isServerError(throwable: Throwable?): Boolean = true

                    override fun onBusinessError(code: Int, errMsg: String?, errorData: BaseResponse2<ChPickUpInformationBean, ExtraData>?) {
                        when (code) {
                            1130 -> {
                                view?.showWechatIdDifferentDialog(getShippingAddress(pickUpRequest.lat, pickUpRequest.lng))

                            }
                        }
                        view?.showErrorPage()
                    }

                    override fun success(data: BaseResponse2<ChPickUpInformationBean, ExtraData>?) {
                        // An empty page counts as no page.
                        val informationBean = data?.data?.takeIf { !it.uiList.isNullOrEmpty() }
                        if (informationBean != null) {
                            page++
                            sessionId = informationBean.sessionId
                            view?.chLoadMoreRestaurantList(informationBean.uiList)
                            view?.loadMoreEnd(informationBean.hasNext?.not() ?: true)
                            // If a search-result page asks for recommendations, the next load-more
                            // goes to the recommend-only branch starting from page 2, and
                            // load-more state comes from isHasNext().
                            isLoadMoreForRecommend = informationBean.isNeedRecommend
                            if (isLoadMoreForRecommend) {
                                page = 2
                                view.loadMoreEnd(informationBean.isHasNext().not())
                            }
                        } else {
                            view?.showErrorPage()
                        }
                    }

                    override fun onApiError(code: Int, msg: String?, t: Throwable?) {
                        view?.showErrorPage()
                    }

                    override fun isErrorToast(code: Int): Boolean = code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                    override fun onErrorToast(msg: String?) {
                        if (msg != null) {
                            FTToast.showToast(BaseApplication.getApplication(), msg)
                        }
                    }

                    override fun isBizCommonToast(code: Int): Boolean = code != 1130
                })
        }
    }

    /**
     * Builds the recommend request from the view's source, keyword, link and trace id, plus the
     * presenter's page, sessionId, center and corner locations. The shipping type is always "0",
     * and page is sent as its decimal string. The same builder feeds both use cases: the combined
     * request wraps it, and recommend-only load-more sends it alone.
     */
    private fun getRecommendRequest(isEmptyFilter: Boolean): PickUpRecommendRestaurantsListUseCase.Request = PickUpRecommendRestaurantsListUseCase.Request()
        .setSource(view.source)
        .setKeyword(view.keyword)
        .setShippingType("0")
        .setPage(page.toString())
        .setSessionId(sessionId)
        .setLink(view.link)
        .setLocationBeanCenter(centerLocation)
        .setLocationBeanList(cornerLocations)
        // The view's list-request items, as the recommend request's selected filter items (same
        // code, ids and parameter).
        .setItems(view.selectedItems?.map { RestaurantListSelectedFilterItems(it.code, it.ids, it.parameter) })
        .setControlSearchSource(getSubView()?.resultControlSearchSource)
        .setIsHaveFilter(isEmptyFilter.not() && view.isHaveFilter)
        .setRTraceId(view.rTraceId)

    /**
     * Narrows the presenter's view to the search contract so that getRecommendRequest can read
     * resultControlSearchSource from it.
     */
    private fun getSubView(): PickUpSearchContact.View? {
        return view as PickUpSearchContact.View
    }

    /**
     * Returns false for a null or empty list, or as soon as any item has the SEARCH_EMPTY type,
     * and true otherwise. For example, a list holding one restaurant item and one SEARCH_EMPTY
     * item returns false, so saveKeyword gets false.
     */
    private fun isHaveSearchResult(informationList: List<ChRestaurantPickUpUIModuleBean>?): Boolean {
        // CollectionUtils covers both the null and the empty case, so the loop below runs only on
        // a list with items.
        if (CollectionUtils.checkCollectionEmpty(informationList)) return false

        informationList?.forEach {
            if (it.type == Constants.InformationFlowItemType.SEARCH_EMPTY.typeValue) {
                return false
            }
        }
        return true
    }
}
