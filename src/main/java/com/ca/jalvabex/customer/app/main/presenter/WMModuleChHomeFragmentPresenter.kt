/*
 * Drives the nearby restaurant flow on a home screen: it fetches filter options, loads the first
 * page of the flow, appends later pages, and turns visible items into exposure tracker events. The
 * refresh and load-more paths share one list use case and the page and sessionId fields. A
 * successful refresh sets page to 2 and stores the returned session id, and each successful
 * load-more sends those values and then advances page by one. Calling load-more before any
 * successful refresh sends page 1 with a null session id.
 */
package com.ca.jalvabex.customer.app.main.presenter

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.app.main.QueryFlowInformationBlock
import com.ca.jalvabex.customer.app.main.WMModuleChHomeFragmentContact
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterRequest
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterUseCase
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.HomeFlowListUseCaseCompat
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemViewBrowseGioListener
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

class WMModuleChHomeFragmentPresenter : WMModuleHomeFragmentPresenter(),
    WMModuleChHomeFragmentContact.Presenter {

    /**
     * Built on first use rather than at construction, so the lifecycle owner is read only when a
     * request is first made.
     */
    private val chRestaurantFilterUseCase by lazy {
        ChRestaurantFilterUseCase(getLifecycleOwnerCompat())
    }
    private val mRestaurantListCase: HomeFlowListUseCaseCompat by lazy {
        HomeFlowListUseCaseCompat(getLifecycleOwnerCompat())
    }

    /**
     * Null when no view is attached or the view does not implement the Ch contract, so every call
     * made through it is skipped in those cases.
     */
    private val subView: WMModuleChHomeFragmentContact.View?
        get() = getView() as? WMModuleChHomeFragmentContact.View

    /**
     * Next page to request on load-more. Example: a refresh sets it to 2, then two load-mores
     * request pages 2 and 3, leaving it at 4.
     */
    private var page: Int = 1
    private var sessionId: String? = null

    /**
     * Called only from success callbacks, so a failed request leaves page and sessionId unchanged
     * and a retry asks for the same page.
     */
    private fun updateRequestInfo(page: Int, sessionId: String? = "") {
        this.page = page
        this.sessionId = sessionId
    }

    override fun requestFlowInformationFilter() {

        // Requests filter options with no page or session; only success is handled, and login
        // handling and automatic error toasts are off.
        chRestaurantFilterUseCase.ktxSilentExecute2 {

            request = ChRestaurantFilterRequest(
                "",
                "",
                "",
                "nearby",
            )
            onSuccess = {
                subView?.onLoadFlowInformationFilterSuccess(it?.data)
            }

            supportLogin = false
            apiErrorAutoToast = false
        }
    }

    override fun refreshFlowInformationData(block: QueryFlowInformationBlock.() -> Unit) {

        // The caller's block configures a fresh QueryFlowInformationBlock, so any option it leaves
        // unset keeps that class's default for this call only.
        val queryBlock: QueryFlowInformationBlock =
            QueryFlowInformationBlock().apply { block.invoke(this) }

        // These flags live on the shared use case, and load-more later forces isShowLoading to
        // false, so refresh must set them again each time.
        mRestaurantListCase.apply {
            this.isShowLoading = queryBlock.isShowLoading
            this.loadingType = queryBlock.loadingType
        }

        mRestaurantListCase.ktxSilentExecute2 {

            // Refresh ignores the stored page and sessionId and always asks for page 1 with an
            // empty session id, starting a new paging sequence.
            val builder = RestaurantListRequestEntity.Builder()
            builder.setPage("1")
            builder.setSessionId("")
            builder.setSource("nearby")
            builder.setItems(queryBlock.filter)
            builder.setFilterV4(queryBlock.filterV4)
            builder.setAppAbGroup(ApplicationMemory.getInstance().appAbGroup)
            request = builder.build()

            onSuccess = {

                val data = it?.data
                val uiList: List<ChHomeFlowListUIModuleBean>? = data?.uiList
                if (data == null || uiList.isNullOrEmpty()) {
                    // A missing payload or an empty list shows the empty view, and page and
                    // sessionId are left as they were.
                    getView()?.showFlowInformationEmptyView()
                } else {
                    subView?.onLoadFlowInformationSuccess(uiList, data.hasNext ?: false)
                    // Analytics receives page before it is updated, so after earlier load-mores it
                    // gets that older value rather than 1.
                    HomeInformalFlowItemViewBrowseGioListener().gioAnalyticsCh(data, page)
                    updateRequestInfo(2, data.sessionId)
                    // The expanded state collapses only when a filter change has loaded results.
                    if(queryBlock?.isChangeFilter == true){
                        getView()?.updateExpandedStatus(false)
                    }
                }
            }

            // Without isDisplayErrorPage, failures show nothing, since automatic error toasts are
            // turned off.
            apiError = { _, _, _ ->
                if (queryBlock.isDisplayErrorPage) {
                    getView()?.showFlowInformationErrorView()
                }
            }

            businessError = { _, _, _ ->
                if (queryBlock.isDisplayErrorPage) {
                    getView()?.showFlowInformationErrorView()
                }
            }

            supportLogin = false
            apiErrorAutoToast = false
        }
    }

    override fun loadMoreFlowInformationData(block: QueryFlowInformationBlock.() -> Unit) {

        // This setting stays on the shared use case until the next refresh overwrites it.
        mRestaurantListCase.isShowLoading = false

        val queryBlock: QueryFlowInformationBlock =
            QueryFlowInformationBlock().apply { block.invoke(this) }

        mRestaurantListCase.ktxSilentExecute2 {

            val builder = RestaurantListRequestEntity.Builder()
            // Uses the page and session id saved by the last successful request.
            builder.setPage(page.toString())
            builder.setSessionId(sessionId)
            builder.setSource("nearby")
            builder.setItems(queryBlock.filter)
            builder.setFilterV4(queryBlock.filterV4)
            builder.setAppAbGroup(ApplicationMemory.getInstance().appAbGroup)
            request = builder.build()

            onSuccess = {
                val data = it?.data
                val uiList: List<ChHomeFlowListUIModuleBean>? = data?.uiList
                if (data == null || uiList == null) {
                    // Unlike refresh, an empty but non-null list is appended normally; only a
                    // missing list reports null with no further pages.
                    subView?.onAppendFlowInformationSuccess(null, false)
                } else {
                    subView?.onAppendFlowInformationSuccess(
                        uiList.toMutableList(),
                        data.hasNext ?: false
                    )
                    HomeInformalFlowItemViewBrowseGioListener().gioAnalyticsCh(data, page)
                    // Example: after page 2 succeeds, the next request is page 3. The stored
                    // session id is replaced by the returned one, even when that is null.
                    updateRequestInfo(page + 1, data.sessionId)
                }
            }

            // Page state stays unchanged on either kind of failure, so a retry requests the same
            // page again.
            apiError = { _, _, _ ->
                subView?.onLoadMoreFailed()
            }

            businessError = { _, _, _ ->
                subView?.onLoadMoreFailed()
            }

            supportLogin = false
            apiErrorAutoToast = false
        }
    }

    override fun convertAndReportTrackerEvent(visibleList: List<ChHomeFlowListUIModuleBean>) {
        // The source emits the list once and never completes, and the mapping runs on an IO
        // thread.
        addSubscription(Observable.create<List<ChHomeFlowListUIModuleBean>>(ObservableOnSubscribe {
            it.onNext(visibleList)
        }).map { list ->
            list.filter { it.normalRestaurantModuleData != null || it.restaurantGoodsData != null }
                .map {
                    // Normal restaurant data takes priority when both are present; items with
                    // neither were already dropped by the filter above.
                    if (it.normalRestaurantModuleData != null) it.normalRestaurantModuleData else it.restaurantGoodsData
                }
                    .filterNotNull()
                .map {
                    // Null ids and trace ids become empty strings, so every map has all four keys.
                    val map = HashMap<String, Any>()
                    map["restaurantId"] = it.restaurantId ?: ""
                    map["rTraceId"] = it.rTraceId ?: ""
                    map["shippingType"] = it.currentShippingType.toString()
                    map["storeType"] = it.exposureStoreType
                    map
                }.map {
                    // Every event is tagged RESTAURANT_LIST. The consumer receives the whole list
                    // in one call, and the empty second lambda discards any error.
                    Pair("RESTAURANT_LIST", it)
                }
        }.subscribeOn(Schedulers.io())
            .subscribe(ConvertAndReportTrackerEventConsumer()) {})
    }
}
