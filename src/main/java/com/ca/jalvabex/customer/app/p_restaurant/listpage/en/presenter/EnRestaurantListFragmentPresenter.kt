/*
 * Loads a paged restaurant list and its filter options for a list view, and builds
 * impression-tracking events for the items the view shows. A refresh resets the paging state and
 * goes through the banner-zip use case. Each successful page advances the page counter, which
 * load-more then sends on its next call. Results and failures reach the view as list, empty-page,
 * error-page or load-more-finished updates. Call requestRestaurantsList before
 * loadMoreRestaurantList so paging starts from the reset state.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.usecase.EnRestaurantListBannerZipUseCase
import com.ca.jalvabex.customer.app.p_restaurant.common.usecase.EnRestaurantListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.EnRestaurantsListFragmentContact
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class EnRestaurantListFragmentPresenter :
    BasePresenter<EnRestaurantsListFragmentContact.View>(),
    EnRestaurantsListFragmentContact.Presenter {

    companion object {
        /**
         * First page number; every refresh sets page back to it.
         */
        private const val PAGE_NUM = 1

        /**
         * Key paired with each event map handed to the tracker.
         */
        const val RESTAURANT_LIST_PAGE_KEY = "RESTAURANT_LIST_PAGE"
    }

    /**
     * Session id written onto each list request; a refresh sets it to "", and later successful
     * pages pass the current value back unchanged.
     */
    private var sessionId: String? = null

    /**
     * Next page to request. Example: a refresh sends 1 and its success sets 2; the next load-more
     * sends 2 and its success sets 3.
     */
    private var page = PAGE_NUM

    private val enRestaurantFilterUseCase: RestaurantFilterUseCase by lazy {
        RestaurantFilterUseCase(lifecycleOwnerCompat)
    }

    /**
     * One repository instance shared by both list use cases.
     */
    private val restaurantCommonApiRepository by lazy { RestaurantCommonApiRepository() }
    private val mEnRestaurantListUseCase by lazy {
        EnRestaurantListUseCase(
            lifecycleOwnerCompat,
            restaurantCommonApiRepository
        )
    }
    private val mEnRestaurantListBannerZipUseCase by lazy {
        EnRestaurantListBannerZipUseCase(
            lifecycleOwnerCompat,
            restaurantCommonApiRepository
        )
    }

    // On failure the view gets null instead of a filter list
    override fun requestFilter(link: String?, shippingType: String?) {
        // Filter requests never show a loading indicator.
        enRestaurantFilterUseCase.showLoading = false
        enRestaurantFilterUseCase.ktxExecute2 {
            request = RestaurantFilterUseCase.Request(link, "", shippingType)
            onSuccess = { response ->
                view?.initEnFilter(response?.data?.filterNotNull())
            }
            businessError = { _, _, _ ->
                view?.initEnFilter(null)
            }
            apiError = { _, _, _ ->
                view?.initEnFilter(null)
            }
        }
    }

    override fun requestRestaurantsList(mRequest: RestaurantListRequestEntity, isShowLoading: Boolean) {
        // Runs before the request is built, so a refresh always asks for page 1 with an empty
        // session id.
        resetRequestInfo()
        mEnRestaurantListBannerZipUseCase.showLoading = isShowLoading
        mEnRestaurantListBannerZipUseCase.ktxExecute2 {
            // apply changes the caller's request object in place and passes that same object on.
            request = mRequest.apply {
                this.setSessionId(this@EnRestaurantListFragmentPresenter.sessionId)
                this.setPage(this@EnRestaurantListFragmentPresenter.page.toString())
            }
            onSuccess = { response ->
                val result = response?.data?.takeIf { !it.dataList.isNullOrEmpty() }
                if (result != null) {
                    view?.updateRestaurantListView(result.dataList!!)
                    view?.loadMoreFinish(response.data?.hasNext ?: false)
                    updateRequestInfo(
                        page = this@EnRestaurantListFragmentPresenter.page + 1,
                        sessionId = this@EnRestaurantListFragmentPresenter.sessionId
                    )
                } else {
                    // A refresh with no items shows the empty page, not an error.
                    view?.showEmptyPage()
                }
            }
            // Business and API failures are treated alike.
            businessError = { _, _, _ ->
                view?.showServerErrorPage()
            }
            apiError = { _, _, _ ->
                view?.showServerErrorPage()
            }
        }
    }

    /** 接着刷新，分页 */
    override fun loadMoreRestaurantList(mRequest: RestaurantListRequestEntity) {
        // Paging requests never show a loading indicator.
        mEnRestaurantListUseCase.showLoading = false
        mEnRestaurantListUseCase.ktxExecute2 {
            request = mRequest.apply {
                this.setSessionId(this@EnRestaurantListFragmentPresenter.sessionId)
                this.setPage(this@EnRestaurantListFragmentPresenter.page.toString())
            }
            onSuccess = { response ->
                val result = response?.data?.takeIf { !it.dataList.isNullOrEmpty() }
                if (result != null) {
                    // Load-more appends to the shown list, whereas a refresh replaces it.
                    view?.appendRestaurantList(result.dataList!!)
                    view?.loadMoreFinish(response.data?.hasNext ?: false)
                    // The page only advances on a non-empty success, so a failed load-more leaves
                    // page unchanged.
                    updateRequestInfo(
                        page = this@EnRestaurantListFragmentPresenter.page + 1,
                        sessionId = this@EnRestaurantListFragmentPresenter.sessionId
                    )
                } else {
                    // 没数据了
                    view?.loadMoreFinish(false)
                }
            }
            // Any failure ends paging with no more data.
            businessError = { _, _, _ ->
                view?.loadMoreFinish(false)
            }
            apiError = { _, _, _ ->
                view?.loadMoreFinish(false)
            }
        }
    }

    override fun convertAndReportTrackerEvent(visibleList: List<EnHomeInformationModuleBean>, link: String?, source: String?) {
        // Emits the given list once and never completes.
        Observable.create<List<EnHomeInformationModuleBean>> { it.onNext(visibleList) }
            .map {
                // Keeps only items with a restaurant model and turns each into one event map, so
                // the result can be shorter than visibleList.
                it
                    .filter { item -> item.enRestaurantNormalModel != null }
                    .filter { item -> item != null }
                    .map { item ->
                        item?.enRestaurantNormalModel to item
                    }
                    .map {
                        val (enRestaurantNormalModel, immutableItem) = it
                        // Missing ids fall back to "". shippingType uses toString on a nullable
                        // value, so a missing value becomes the text "null".
                        hashMapOf(
                            "restaurantId" to (enRestaurantNormalModel?.restaurantId?.takeIf { immutableItem != null } ?: ""),
                            "rTraceId" to (immutableItem?.originalData?.restaurantData?.rTraceId ?: ""),
                            "shippingType" to (enRestaurantNormalModel?.shippingType).toString(),
                            "link" to (link ?: ""),
                            "source" to (source ?: ""),
                            "storeType" to (immutableItem?.originalData?.restaurantData?.exposureStoreType ?: "")
                        )
                    }
                    .map {
                        // Each map becomes a pair with the page key, and the whole list of pairs
                        // goes to the tracker as one value.
                        RESTAURANT_LIST_PAGE_KEY to it
                    }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                EnEventTracker.track(it)
            }) {
            }
            .run { addSubscription(this) }
    }

    /** 已经刷新，重置刷新记录 */
    private fun resetRequestInfo() {
        page = PAGE_NUM
        sessionId = ""
    }

    /**
     * sessionId defaults to "" when a caller leaves it out.
     */
    private fun updateRequestInfo(page: Int, sessionId: String? = "") {
        this.page = page
        this.sessionId = sessionId
    }
}
