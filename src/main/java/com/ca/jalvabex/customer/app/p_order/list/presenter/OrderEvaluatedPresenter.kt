/*
 * Loads a paged list of order evaluations for the view and drives the view's refresh and load-more
 * states. A refresh resets the shared page counter and goes through the zip use case, which can
 * show a loading indicator. A load-more sends the current page through the plain evaluate use case
 * with loading off. Both build the same request from the page, the view's source (or the
 * un-evaluated source when no view is attached) and the order-list banner ad type. Both move the
 * counter forward only after a non-empty page arrives.
 */
package com.ca.jalvabex.customer.app.p_order.list.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import com.ca.jalvabex.customer.app.p_order.list.view.OrderEvaluatedIView
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.OrderListEvaluateUseCase
import com.ca.jalvabex.domain.orders.OrderListEvaluateZipUseCase
import com.ca.jalvabex.domain.orders.request.OrderEvaluateRequestModel
import com.ca.jalvabex.domain.orders.request.OrderEvaluateSource
import com.ca.jalvabex.model.order.list.OrderListEvaluateUIModel

class OrderEvaluatedPresenter : BasePresenter<OrderEvaluatedIView>(), OrderEvaluatedIPresenter {

    private val repository by lazy {
        OrderApiRepository()
    }

    private val orderListEvaluateUseCase by lazy {
        OrderListEvaluateUseCase(lifecycleOwnerCompat, repository)
    }

    private val orderListEvaluateZipUseCase by lazy {
        OrderListEvaluateZipUseCase(lifecycleOwnerCompat, repository)
    }

    /**
     * Number of the next page to request: after a refresh that returns data it is 2, so the
     * following load-more asks for page 2.
     */
    private var page = PAGE_NUM

    /**
     * 请求订单评价列表
     */
    override fun requestOrderEvaluateList(isShowLoading: Boolean?) {
        // Reset before the request is built, so a refresh asks for the first page even after
        // load-more has moved the counter on.
        page = PAGE_NUM
        val request = OrderEvaluateRequestModel(
            page,
            view?.source ?: OrderEvaluateSource.UN_EVALUATED.source,
            MarketingAdsViewType.ORDER_LIST_BANNER.type
        )

        // A null argument is treated as false, so no loading indicator is shown.
        orderListEvaluateZipUseCase.showLoading = isShowLoading ?: false

        orderListEvaluateZipUseCase.ktxExecute2Inner(UseCaseExecuteOption<OrderEvaluateRequestModel, OrderListEvaluateUIModel, ca.jalvabex.lib_net.base.ExtraData?>().apply {
            setRequest(request)
            setOnSuccess {
                val data = it?.data?.ordersList
                // A null or empty list shows the empty view and leaves the page counter unchanged.
                if (data.isNullOrEmpty()) {
                    view?.showEmptyView()
                    view?.refreshFinish()
                } else {
                    page++
                    view?.loadEvaluateListDataComplete(data)
                    // it cannot be null here because data was read from it; a null hasNext counts
                    // as no more pages.
                    view?.loadMoreFinish(it!!.data.hasNext == true)
                    view?.refreshFinish()
                }

            }
            // Business errors show the empty view, while API errors below show the service-error
            // view; both end the refresh.
            businessError = {_, _, _, ->
                view?.showEmptyView()
                view?.refreshFinish()
            }
            

            apiError { _: Int, _: String, _: Throwable? ->
                view?.showServiceErrorView()
                view?.refreshFinish()
            }
        })
    }

    /**
     * 加载更多订单评价列表
     */
    override fun loadMoreOrderEvaluateList() {
        val request = OrderEvaluateRequestModel(
            page,
            view?.source ?: OrderEvaluateSource.UN_EVALUATED.source,
            MarketingAdsViewType.ORDER_LIST_BANNER.type
        )

        // Paging in never shows a loading indicator, whatever the last refresh used.
        orderListEvaluateUseCase.showLoading = false

        orderListEvaluateUseCase.ktxExecute2Inner(UseCaseExecuteOption<OrderEvaluateRequestModel, OrderListEvaluateUIModel, ca.jalvabex.lib_net.base.ExtraData?>().apply {
            setRequest(request)
            setOnSuccess {
                val data = it?.data?.ordersList
                if (data.isNullOrEmpty()) {
                    // An empty page ends load-more with no further data and does not advance the
                    // counter.
                    view?.loadMoreFinish(false)
                } else {
                    page++
                    view?.loadMoreEvaluateListDataComplete(data)
                    view?.loadMoreFinish(it!!.data.hasNext == true)
                }
            }
            // Either kind of error reports a failed load-more and leaves the counter alone, so a
            // retry asks for the same page.
            apiError { _: Int, _: String, _: Throwable? ->
                view?.loadMoreFailed()

            }
            businessError = { _, _, _ ->
                view?.loadMoreFailed()
            }
        })
    }

    companion object {
        const val PAGE_NUM = 1
    }
}
