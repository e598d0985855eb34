/*
 * Runs a paged order search for the view: a fresh search resets the page counter to one and
 * replaces the shown list, while load-more asks for the next page and appends it. Both build a
 * request from the shared page and the keyword, pass it to the use case, and turn success,
 * business errors and API errors into view callbacks. The counter only moves forward after a
 * non-empty page arrives.
 */
package com.ca.jalvabex.customer.app.p_order.search.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.customer.app.p_order.search.view.OrderSearchResultIView
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.OrderSearchResultUseCase
import com.ca.jalvabex.domain.orders.request.OrderSearchResultRequestModel
import com.ca.jalvabex.model.order.list.OrderAllListUIModel

class OrderSearchResultPresenter : BasePresenter<OrderSearchResultIView>(),
    OrderSearchResultIPresenter {

    companion object {
        const val PAGE_NUM = 1
    }

    /**
     * Holds the next page to request. For example, after page 1 returns orders it becomes 2.
     */
    private var page = PAGE_NUM

    private val repository by lazy { OrderApiRepository() }

    private val orderSearchResultUseCase by lazy {
        OrderSearchResultUseCase(lifecycleOwnerCompat, repository)
    }

    override fun requestOrderSearchResultList(keyword: String?) {
        // Resetting here makes every new search start from page 1, however far earlier loads went.
        page = PAGE_NUM
        val model = OrderSearchResultRequestModel(page, keyword)
        view?.showLoading()
        val option = UseCaseExecuteOption<OrderSearchResultRequestModel?, OrderAllListUIModel, ca.jalvabex.lib_net.base.ExtraData?>()
        option.request = model
        option.onSuccess = { response ->
            view?.dismissLoading()
            // Falls back to the empty state when the list is missing or empty
            response?.data?.orderList?.filterNotNull()?.takeIf { it.isNotEmpty() }?.run {
                // The counter advances only on this path, so an empty first page or a failed first
                // request leaves the next load-more asking for page 1 again.
                page++
                view?.loadSearchResultListDataComplete(orderSearchResultList = this.toMutableList(), keyword = keyword)
                view?.loadMoreFinish(response?.data?.hasNext == true)
            } ?: kotlin.run {
                view?.loadSearchResultListDataComplete(orderSearchResultList = arrayListOf(), keyword = keyword)
                view?.showEmptyView()
            }
        }
        // Business errors show the empty state, while apiError below shows the service error view.
        // Both paths clear the list first.
        option.businessError = { _, _, _ ->
            view?.dismissLoading()
            view?.loadSearchResultListDataComplete(orderSearchResultList = arrayListOf(), keyword = keyword)
            view?.showEmptyView()
        }
        option.apiError = { _, _, _ ->
            view?.dismissLoading()
            view?.loadSearchResultListDataComplete(orderSearchResultList = arrayListOf(), keyword = keyword)
            view?.showServiceErrorView()
        }
        orderSearchResultUseCase.ktxExecute2Inner(option)
    }

    override fun loadMoreOrderSearchResultList(keyword: String?) {
        // Uses the page left by the last non-empty response, or page 1 if none has arrived yet.
        val model = OrderSearchResultRequestModel(page, keyword)
        val option = UseCaseExecuteOption<OrderSearchResultRequestModel?, OrderAllListUIModel, ca.jalvabex.lib_net.base.ExtraData?>()
        option.request = model
        option.onSuccess = { response ->
            response?.data?.orderList?.filterNotNull()?.takeIf { it.isNotEmpty() }?.run {
                page++
                view?.loadMoreSearchResultListDataComplete(orderSearchResultList = this.toMutableList())
                view?.loadMoreFinish(response?.data?.hasNext == true)
            } ?: kotlin.run {
                // A missing or empty page ends paging without changing the counter or the shown
                // list.
                view?.loadMoreFinish(hasNext = false)
            }
        }
        // Failures leave the counter unchanged, so a retry asks for the same page.
        option.apiError = { _, _, _ ->
            view?.loadMoreFailed()
        }
        option.businessError = { _, _, _ ->
            view?.loadMoreFailed()
        }
        orderSearchResultUseCase.ktxExecute2Inner(option)
    }
}
