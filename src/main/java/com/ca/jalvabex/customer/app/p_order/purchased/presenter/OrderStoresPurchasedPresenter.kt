/*
 * Loads the paged list of restaurants the user has bought from and hands each page to the view.
 * Two fields, page and sessionId, carry paging state between calls. requestStoresPurchasedList
 * resets them, shows loading and fills the list. loadMoreStoresPurchasedList sends the stored
 * values to append the next page. Only a non-empty response advances page and replaces sessionId,
 * so an empty or failed load-more leaves the cursor where it was.
 */
package com.ca.jalvabex.customer.app.p_order.purchased.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2

import com.ca.jalvabex.customer.app.p_order.purchased.view.OrderStoresPurchasedIView
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.OrderStoresPurchasedUseCase
import com.ca.jalvabex.domain.orders.request.OrderStoresPurchasedRequestModel

class OrderStoresPurchasedPresenter : BasePresenter<OrderStoresPurchasedIView>(),
    OrderStoresPurchasedIPresenter {

    private val repository by lazy {
        OrderApiRepository()
    }
    private val orderStoresPurchasedUseCase: OrderStoresPurchasedUseCase by lazy {
        OrderStoresPurchasedUseCase(
            lifecycleOwnerCompat, repository
        )
    }
    /**
     * Next page number to request; it starts at PAGE_NUM and rises by one per non-empty page.
     */
    private var page = PAGE_NUM
    private var sessionId: String? = null
    override fun requestStoresPurchasedList() {
        page = PAGE_NUM
        // A refresh restarts at page 1 and drops any session id kept from earlier pages.
        sessionId = ""
        val requestModel = OrderStoresPurchasedRequestModel(page, sessionId)
        orderStoresPurchasedUseCase.showLoading = true
        orderStoresPurchasedUseCase.ktxExecute2({
            request = requestModel
            onSuccess = {
                it?.data?.restaurantList?.filterNotNull()?.toMutableList()?.run {
                    // Null entries are filtered out first, so a list of only nulls counts as
                    // empty. For example, page 1 with 3 stores sets page to 2 and keeps the
                    // returned sessionId.
                    if (isNotEmpty()) {
                        page++
                        sessionId = it.data?.sessionId
                        view?.loadStoresPurchasedListDataComplete(this)
                        // A missing hasNext is treated as false, which ends paging.
                        view?.loadMoreFinish(it.data?.hasNext == true)
                    } else {
                        view?.showEmptyView()
                    }
                } ?: view?.showEmptyView()
            }
            // Business errors show the empty view, while transport or API errors show the service
            // error view.
            businessError = { _, _, _ -> view?.showEmptyView() }
            apiError = { _, _, _ -> view?.showServiceErrorView() }
        })
    }

    override fun loadMoreStoresPurchasedList() {
        val requestModel = OrderStoresPurchasedRequestModel(page, sessionId)
        // Load-more runs without the loading indicator, and every failure or empty path only
        // closes paging.
        orderStoresPurchasedUseCase.showLoading = false
        orderStoresPurchasedUseCase.ktxExecute2({
            request = requestModel
            onSuccess = {
                it?.data?.restaurantList?.filterNotNull()?.toMutableList()?.run {
                    if (isNotEmpty()) {
                        page++
                        sessionId = it.data?.sessionId
                        view?.loadMoreStoresPurchasedListDataComplete(this)
                        view?.loadMoreFinish(it.data?.hasNext == true)
                    } else {
                        view?.loadMoreFinish(false)
                    }
                } ?: view?.loadMoreFinish(false)
            }
            apiError = { _, _, _ -> view?.loadMoreFinish(false) }
            businessError = { _, _, _ -> view?.loadMoreFinish(false) }
        })
    }

    companion object {
        const val PAGE_NUM = 1
    }
}
