/*
 * Drives the similar-merchant list screen for the Chinese-language page: a first query resets
 * paging, and each load-more request then reuses the page number and session id kept from the last
 * success. Both entry points run the same use case with a request built from these two fields, so
 * a query must come before any load more. A non-empty success moves pageNum forward by one and
 * stores the returned sessionId. A null, empty or failed result shows the empty view on a first
 * query, but on a load more it only ends paging.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.usecase.ChSimilarMerchantUseCase
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.view.ChSimilarMerchantIView
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.usecase.SimilarMerchantRequest

/**
 * Description: 华语版本的相似商家IPresenter的实现
 */
class ChSimilarMerchantPresenter : BasePresenter<ChSimilarMerchantIView>(), ChSimilarMerchantIPresenter {
    private val similarMerchantUseCase: ChSimilarMerchantUseCase by lazy {
        ChSimilarMerchantUseCase(lifecycleOwnerCompat)
    }

    /**
     * This is the next page to request. It starts at 1 and only moves forward after a non-empty
     * success.
     */
    private var pageNum = REQUEST_PAGE_NUM
    private var sessionId: String? = null

    override fun queryChSimilarMerchantList(restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String?) {
        // Paging is reset before the request is built, so a first query always asks for page 1
        // with an empty session id.
        refresh()
        similarMerchantUseCase.setShowLoading(true)
        similarMerchantUseCase.ktxExecute2Inner {
            request = getSimilarMerchantRequest(restaurantId, shippingType, isAd, pageSource)
            onSuccess {
                if (it?.data == null) {
                    view?.showEmptyView()
                } else it.data.similarMerchantList?.takeUnless { list -> list.isEmpty() }
                    ?.let { t ->
                        pageNum += 1
                        // The server's session id is stored here so that it is sent back with the
                        // next load-more request.
                        sessionId = it.data.sessionId
                        view?.loadSimilarMerchantListDataComplete(t)
                        // A null hasNext counts as false, so paging stops unless the server
                        // explicitly returns true.
                        view?.loadMoreFinish(it.data.hasNext == true)
                    } ?: view?.showEmptyView()
            }
            apiError { t, _, _ ->
                view?.showEmptyView()
            }
            businessError { t, _, _ ->
                view?.showEmptyView()
            }
        }
    }

    private fun refresh() {
        pageNum = REQUEST_PAGE_NUM
        sessionId = ""
    }

    override fun loadMoreChSimilarMerchantList(restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String?) {
        similarMerchantUseCase.setShowLoading(false)
        similarMerchantUseCase.ktxExecute2Inner {
            request = getSimilarMerchantRequest(restaurantId, shippingType, isAd, pageSource)
            onSuccess {
                if (it?.data == null) {
                    view?.loadMoreFinish(false)
                } else it.data.similarMerchantList?.takeUnless { list -> list.isEmpty() }
                    ?.let { t ->
                        pageNum += 1
                        sessionId = it.data.sessionId
                        view?.loadMoreSimilarMerchantListDataComplete(t)
                        // Same rule as the first query: more pages load only when hasNext is true.
                        view?.loadMoreFinish(it.data.hasNext == true)
                    } ?: view?.loadMoreFinish(false)
            }
            apiError { t, _, _ ->
                view?.loadMoreFinish(false)
            }
            businessError { t, _, _ ->
                view?.loadMoreFinish(false)
            }
        }
    }

    private fun getSimilarMerchantRequest(restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String?): SimilarMerchantRequest {
        // A null shippingType is sent as 1. For example, after one successful query, a load more
        // sends pageNum 2 with the stored sessionId.
        return SimilarMerchantRequest(restaurantId, shippingType ?: 1, sessionId, pageNum, isAd, pageSource)
    }

    companion object {
        private const val REQUEST_PAGE_NUM = 1 //请求的页码号
    }
}
