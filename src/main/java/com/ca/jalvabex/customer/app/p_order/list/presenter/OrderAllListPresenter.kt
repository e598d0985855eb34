/*
 * Drives the full order list screen by running use cases and pushing their results into the
 * attached view. A refresh resets the paging cursor (page and sessionId), disposes any pending
 * load-more and refresh, and fetches the first page together with banner data. Each successful
 * non-empty page advances the cursor, so loadMoreOrderList asks for the page after it. The cursor
 * fields are state shared by both paths; before any refresh, load-more asks for page 1 with an
 * empty session. Banner share, banner close and order deletion are independent one-shot calls.
 */
package com.ca.jalvabex.customer.app.p_order.list.presenter

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import com.ca.jalvabex.customer.app.p_order.list.usecase.QueryBannerCloseUseCase
import com.ca.jalvabex.customer.app.p_order.list.usecase.QueryBannerShareUseCase
import com.ca.jalvabex.customer.app.p_order.list.view.OrderAllListIView
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.DeleteHistoryOrderUseCase
import com.ca.jalvabex.domain.orders.OrderAllListUseCase
import com.ca.jalvabex.domain.orders.ZipOrderListAndBannerUseCase
import com.ca.jalvabex.domain.orders.request.DeleteHistoryOrderRequestModel
import com.ca.jalvabex.domain.orders.request.OrderListRequestModel
import com.ca.jalvabex.model.order.list.OrderAllListUIModel
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import com.ca.jalvabex.model.order.list.OrderListAndBannerUIModel

class OrderAllListPresenter : BasePresenter<OrderAllListIView>(),
    OrderAllListIPresenter {
    /**
     * Next page to request; advanced only after a page comes back non-empty.
     */
    private var page = PAGE_NUM
    /**
     * Session returned by the last non-empty page and sent with the next request; cleared on
     * refresh.
     */
    private var sessionId = ""
    /**
     * Page value in effect just before the latest refresh, kept only for the analytics page
     * number.
     */
    private var lastPage = PAGE_NUM

    private val repository by lazy { OrderApiRepository() }
    /**
     * These use cases share one repository, and each lazy delegate builds its use case on first
     * use, bound to lifecycleOwnerCompat.
     */
    private val orderAllListUseCase by lazy { OrderAllListUseCase(lifecycleOwnerCompat, repository) }
    private val zipOrderListAndBannerUseCase by lazy { ZipOrderListAndBannerUseCase(lifecycleOwnerCompat, repository) }
    private val orderBannerShareUseCase by lazy { QueryBannerShareUseCase(lifecycleOwnerCompat) }
    private val deleteHistoryOrderUseCase by lazy { DeleteHistoryOrderUseCase(lifecycleOwnerCompat, repository) }
    private val orderBannerCloseUseCase by lazy { QueryBannerCloseUseCase(lifecycleOwnerCompat) }

    override fun requestOrderAndBannerList(
        isShowLoading: Boolean?,
        dismissTime: Long?,
        isForceRefresh: Boolean
    ) {
        // Capture how far paging got before resetting it, so the analytics event can report it.
        lastPage = page
        page = PAGE_NUM
        sessionId = ""
        // A load-more still in flight belongs to the list being replaced.
        orderAllListUseCase.dispose()
        val request = OrderListRequestModel(page, sessionId, MarketingAdsViewType.ORDER_LIST_BANNER.type)
        zipOrderListAndBannerUseCase.apply {
            // Drops an earlier refresh still in flight, so only the newest request's result
            // reaches the view.
            dispose()
            // A null flag means the loading indicator is shown.
            showLoading = isShowLoading ?: true
        }.ktxExecute2Inner(UseCaseExecuteOption<OrderListRequestModel, OrderListAndBannerUIModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
            this.request = request
            // The analytics event is sent only when dismissTime is non-null; the default 0L still
            // reports, in the "0" bucket.
            onSuccess = {
                dismissTime?.let { time ->
                    reportOrderListGio(it?.data, lastPage, time)
                }
                if (it?.data?.isHaveEmptyData() == true) {
                    view?.showEmptyView()
                } else {
                    // An empty list is mapped to null, so both take the no-more-data branch.
                    val orderList = it?.data?.orderList?.run {
                        if (isEmpty()) null else this
                    }
                    when (orderList) {
                        null -> {
                            // 整体页面为空
                            view?.loadMoreFinish(false)
                        }
                        else -> {
                            // The first page succeeded, so the next load-more asks for page 2 with
                            // this session.
                            page++
                            sessionId = it?.data?.sessionId ?: ""
                            view?.loadOrderListDataComplete(
                                orderList = orderList.toMutableList(),
                                isForceRefresh = isForceRefresh,
                                hasNext = it?.data?.hasNext ?: false
                            )
                        }
                    }
                    // These banner and notification updates also run when the list is empty but
                    // isHaveEmptyData is false.
                    view?.updateTopNotificationView()
                    view?.updateBannerData(it?.data?.bannerData)
                }
                view?.refreshFinish()
            }
            // A business error shows the empty view, not the service error view; both error paths
            // still end the refresh.
            businessError = { errorCode, errorMessage, response ->
                view?.showEmptyView()
                view?.refreshFinish()
            }
            apiError = { errorCode, errorMessage, response ->
                view?.showServiceErrorView()
                view?.refreshFinish()
            }
        })
    }

    /**
     * Uses the cursor left by the last success; an empty page or an error does not advance it, so
     * the next call requests the same page again.
     */
    override fun loadMoreOrderList() {
        val request = OrderListRequestModel(page, sessionId, MarketingAdsViewType.ORDER_LIST_BANNER.type)
        orderAllListUseCase.apply {
            showLoading = false
        }.ktxExecute2Inner(UseCaseExecuteOption<OrderListRequestModel?, OrderAllListUIModel, ca.jalvabex.lib_net.base.ExtraData?>().apply {
            this.request = request
            onSuccess = {
                val orderList = it?.data?.orderList?.run {
                    if (isEmpty()) null else this
                }
                when (orderList) {
                    null -> {
                        view?.loadMoreFinish(false)
                    }
                    else -> {
                        page++
                        sessionId = it?.data?.sessionId ?: ""
                        view?.loadMoreOrderListDataComplete(orderList.toMutableList())
                        // A missing hasNext counts as no further pages.
                        view?.loadMoreFinish(it?.data?.hasNext ?: false)
                    }
                }
            }
            // Errors only stop the load-more indicator and leave the cursor unchanged.
            apiError = { errorCode, errorMessage, response ->
                view?.loadMoreFinish(false)
            }
            businessError = { errorCode, errorMessage, response ->
                view?.loadMoreFinish(false)
            }
        })
    }

    override fun queryOrderBannerShare(sourceLink: String) {
        orderBannerShareUseCase.ktxExecute2Inner(UseCaseExecuteOption<OrderBannerShareBean?>().apply {
            this.request = QueryBannerShareUseCase.BannerShareRequest(sourceLink)
            onSuccess = {
                it?.data?.apply {
                    // Only a non-null payload reaches the view; no error handlers are set here.
                    view?.shareInfo(this)
                }
            }
        })
    }

    /**
     * The view removes the order by orderSn only after the delete call succeeds.
     */
    override fun deleteOrderItem(orderSn: String, businessType: Int) {
        deleteHistoryOrderUseCase.ktxExecute2Inner(UseCaseExecuteOption<DeleteHistoryOrderRequestModel, Void, ca.jalvabex.lib_net.base.ExtraData>().apply {
            this.request = DeleteHistoryOrderRequestModel(orderSn, businessType)
            onSuccess = {
                view?.deleteOrder(orderSn)
            }
        })
    }

    override fun queryOrderBannerClose() {
        // No success handler is set, so the outcome never reaches the view.
        orderBannerCloseUseCase.ktxExecute2Inner(UseCaseExecuteOption<Any?>().apply {
            request = null
            supportLogin = false
            apiErrorAutoToast = false
            // silent request: no toasts on errors
            bizCommonToast = { }
            errorToast = { }
        })
    }

    /**
     * 记录 GIO 事件
     */
    private fun reportOrderListGio(data: OrderListAndBannerUIModel?, page: Int, time: Long) {
        // page here is lastPage, which pointed one past the last loaded page: 1 is reported as 1,
        // otherwise one less, e.g. 3 reports "2".
        val notePage = "${if (page == PAGE_NUM) page else page - 1}"

        var noteTime = "0"
        // Buckets with inclusive upper bounds, e.g. 7 gives "6-9", 300 gives "120-300" and 301
        // gives "300+"; a negative value falls into "0-3".
        when {
            time == 0L -> { noteTime = "0"}
            time <= 3 -> noteTime = "0-3"
            time <= 6 -> noteTime = "3-6"
            time <= 9 -> noteTime = "6-9"
            time <= 15 -> noteTime = "9-15"
            time <= 30 -> noteTime = "15-30"
            time <= 60 -> noteTime = "30-60"
            time <= 90 -> noteTime = "60-90"
            time <= 120 -> noteTime = "90-120"
            time <= 300 -> noteTime = "120-300"
            time > 300 -> noteTime = "300+"
        }

        var existIncomplete = "0"

        val orderList = data?.orderList
        // Flag is "1" only when more pages exist, at least 10 orders came back and the last one is
        // not a history order; a null last order leaves "0".
        if (data?.hasNext == true && orderList?.size ?: 0 >= 10) {
            val lastOrderModel = orderList?.lastOrNull()
            if (lastOrderModel?.isHistoryOrder() == false) {
                existIncomplete = "1"
            }
        }

        // Sends one event whose three attributes are all strings.
        AnalyticsManager.getGrowingIOServer()
            .event(
                AnalyticsEvent.create(
                    "OrderListViewWillApperRequest",
                    mutableMapOf(Pair("currentPageNum", notePage), Pair("dismissTime", noteTime), Pair("progerssOrderCount", existIncomplete)))
            )
    }

    companion object {
        /**
         * First page number; paging is 1-based.
         */
        const val PAGE_NUM = 1
    }
}
