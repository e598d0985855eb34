/*
 * Drives the English home restaurant feed: it loads the filter options, loads the first list page,
 * appends later pages and reports exposure tracking for visible items. Refresh and load-more share
 * one list use case and the page and sessionId fields. A successful refresh sets them to page 2
 * with the returned session, and each successful append advances the page by one, so load-more
 * builds on the last refresh.
 */
package com.ca.jalvabex.customer.app.main.presenter

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.app.main.QueryFlowInformationBlock
import com.ca.jalvabex.customer.app.main.WMModuleEnHomeFragmentContact
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.RestaurantListUseCaseCompat
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemViewBrowseGioListener
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Extends the shared home presenter, which supplies lifecycleOwnerCompat, view and addSubscription
 * used below.
 */
class WMModuleEnHomeFragmentPresenter :
    WMModuleHomeFragmentPresenter(),
    WMModuleEnHomeFragmentContact.Presenter {

    /**
     * Built on first use, so lifecycleOwnerCompat is read only when a filter request first runs.
     */
    private val mRestaurantFilterUseCase: RestaurantFilterUseCase by lazy {
        RestaurantFilterUseCase(lifecycleOwnerCompat)
    }
    private val mRestaurantListCase: RestaurantListUseCaseCompat by lazy {
        RestaurantListUseCaseCompat(
            lifecycleOwnerCompat,
            RestaurantCommonApiRepository()
        )
    }

    /**
     * Null when no view is attached or the view lacks the English contract, in which case those
     * callbacks are skipped.
     */
    private val subView: WMModuleEnHomeFragmentContact.View?
        get() = view as? WMModuleEnHomeFragmentContact.View

    /**
     * Next page for load-more; starts at 1, and a successful refresh sets it to 2.
     */
    private var page = 1
    /**
     * Session returned by the server and sent back on load-more requests.
     */
    private var sessionId: String? = null
    private fun updateRequestInfo(page: Int, sessionId: String? = "") {
        this.page = page
        this.sessionId = sessionId
    }

    /**
     * 国际化首页上报埋点事件
     */
    override fun convertAndReportTrackerEvent(visibleList: List<EnHomeInformationModuleBean>) {
        // Registered through addSubscription so the base presenter holds this work with its other
        // subscriptions.
        addSubscription(
            Observable.create<List<EnHomeInformationModuleBean>> {
                it.onNext(visibleList)
            }.map {
                // Keeps only items that carry restaurant data and maps each to tracking fields
                // paired with the RESTAURANT_LIST key; for example, three visible items where one
                // has no restaurant data yield two pairs.
                it.filter { it.originalData?.restaurantData != null }
                .map { it.originalData?.restaurantData!! }
                .filter { it != null }
                .map {
                    // Only shippingType is converted to a string; the other values are passed
                    // unchanged.
                    hashMapOf(
                        "restaurantId" to it.restaurantId,
                        "rTraceId" to it.rTraceId,
                        "shippingType" to it.shippingType.toString(),
                        "storeType" to it.exposureStoreType,
                    )
                }.map {
                    "RESTAURANT_LIST" to it
                }
            }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    ConvertAndReportTrackerEventConsumer(),
                    {

                    }
                )
        )
    }

    /**
     * 获取筛选item
     */
    override fun requestFlowInformationFilter() {
        // Filter loading never shows a loading indicator.
        mRestaurantFilterUseCase.setShowLoading(false)
        mRestaurantFilterUseCase.ktxSilentExecute2 {
            request =
                RestaurantFilterUseCase.Request(
                    "",
                    "",
                    "",
                    "nearby"
                )

            onSuccess = {
                subView?.onLoadFlowInformationFilterSuccess(it?.data)
            }

            supportLogin = false
        }
    }

    override fun refreshFlowInformationData(block: QueryFlowInformationBlock.() -> Unit) {
        // A fresh QueryFlowInformationBlock per call, so options from earlier calls do not carry
        // over.
        val b = QueryFlowInformationBlock()
        b.block()
        // The indicator and loading type come from the caller here, while load-more always turns
        // the indicator off.
        mRestaurantListCase.setShowLoading(b.isShowLoading)
        mRestaurantListCase.setLoadingType(b.loadingType)
        mRestaurantListCase.ktxSilentExecute2 {
            // Refresh always asks for page 1 with an empty session, whatever page and sessionId
            // currently hold.
            request =
                RestaurantListRequestEntity.Builder()
                    .setPage("1")
                    .setSessionId("")
                    .setSource("nearby")
                    .setItems(b.filter)
                    .setAppAbGroup(ApplicationMemory.getInstance().appAbGroup)
                    .build()

            // An empty dataList is treated like a missing one and shows the empty view, leaving
            // the paging state unchanged.
            onSuccess = {
                val list = it?.data?.dataList?.takeIf { it.isNotEmpty() }
                if (list != null) {
                    subView?.onLoadFlowInformationSuccess(list, it?.data?.hasNext ?: false)
                    // Reports the page value held before the update below.
                    HomeInformalFlowItemViewBrowseGioListener().gioAnalyticsEn(it?.data, page)
                    // The next load-more will ask for page 2 with the session just returned.
                    updateRequestInfo(2, it?.data?.sessionId)

                    /*点击筛选切换列表类型，应该收起*/
                    if (b.isChangeFilter == true) {
                        view?.updateExpandedStatus(false)
                    }
                } else {
                    view?.showFlowInformationEmptyView()
                }
            }

            // API errors and business errors both show the same error view.
            apiError = { _, _, _ ->
                view?.showFlowInformationErrorView()
            }

            businessError = { _, _, _ ->
                view?.showFlowInformationErrorView()
            }

            supportLogin = false
        }
    }

    override fun loadMoreFlowInformationData(block: QueryFlowInformationBlock.() -> Unit) {
        mRestaurantListCase.setShowLoading(false)
        val b = QueryFlowInformationBlock()
        b.block()
        mRestaurantListCase.ktxSilentExecute2 {
            // Uses the stored page and session; after a refresh the first load-more sends page 2,
            // and if that succeeds the next one sends page 3.
            request =
                RestaurantListRequestEntity.Builder()
                    .setPage(page.toString())
                    .setSessionId(sessionId)
                    .setSource("nearby")
                    .setItems(b.filter)
                    .setAppAbGroup(ApplicationMemory.getInstance().appAbGroup)
                    .build()

            onSuccess = {
                val list = it?.data?.dataList?.takeIf { it.isNotEmpty() }
                if (null != list) {
                    subView?.onAppendFlowInformationSuccess(list, it?.data?.hasNext ?: false)
                    HomeInformalFlowItemViewBrowseGioListener().gioAnalyticsEn(it?.data, page)
                    updateRequestInfo(page + 1, it?.data?.sessionId)
                } else {
                    // An empty or missing page is sent as a null list with hasNext false, and page
                    // and session stay as they were.
                    subView?.onAppendFlowInformationSuccess(null, false)
                }
            }

            // On failure, page and session are not changed, so a retry asks for the same page.
            apiError = { _, _, _ ->
                subView?.onLoadMoreFailed()
            }

            businessError = { _, _, _ ->
                subView?.onLoadMoreFailed()
            }

            supportLogin = false
        }
    }
}
