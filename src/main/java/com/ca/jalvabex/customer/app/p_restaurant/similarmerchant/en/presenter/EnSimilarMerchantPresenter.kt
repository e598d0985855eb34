/*
 * Loads recommended similar merchants page by page and passes the results to the view. A query
 * resets the paging state and shows loading, while load-more continues from that state. Both build
 * their request from the shared pageNum and sessionId, and only a non-empty result advances the
 * page and updates the session.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.usecase.SimilarMerchantRequest
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.usecase.EnSimilarMerchantUseCase
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.view.EnSimilarMerchantIView

/**
 * PageName: EnSimilarMerchantPresenter
 * Des: 相似商家推荐 presenter
 *
 */
class EnSimilarMerchantPresenter : BasePresenter<EnSimilarMerchantIView>(),
    EnSimilarMerchantIPresenter {

    companion object {

        private const val REQUEST_PAGE_NUM = 1
    }

    private var sessionId: String? = null

    /**
     * Page the next request asks for; it starts at 1 and grows by one only after a non-empty
     * response.
     */
    private var pageNum = REQUEST_PAGE_NUM

    private val similarMerchantUseCase : EnSimilarMerchantUseCase  by lazy {
        EnSimilarMerchantUseCase(lifecycleOwnerCompat)
    }

    override fun queryEnSimilarMerchantList(restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String?) {
        // Resets paging before the request is built, so each new query asks for page 1.
        refresh()
        similarMerchantUseCase.showLoading = true
        similarMerchantUseCase.ktxExecute2Inner {

            request = getSimilarMerchantRequest(restaurantId, shippingType, isAd, pageSource)

            onSuccess { data ->
                data?.data?.similarMerchantList?.takeIf { it.isNotEmpty() }?.let {
                    // For example, the first query sends page 1 and the next load-more sends page
                    // 2; a null hasNext counts as no further pages.
                    pageNum++
                    sessionId = data.data?.sessionId
                    view?.loadSimilarMerchantListDataComplete(it)
                    view?.loadMoreFinish(data.data?.hasNext == true)
                }?: kotlin.run {
                    // A null or empty list shows the empty view, and so do both error cases below.
                    view?.showEmptyView()
                }
            }

            apiError { _, _, _ ->
                view?.showEmptyView()
            }

            businessError { _, _, _ ->
                view?.showEmptyView()
            }

        }
    }

    private fun refresh() {
        pageNum = 1
        sessionId = ""
    }

    override fun loadMoreEnSimilarMerchantList(restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String?){
        similarMerchantUseCase.showLoading = false
        similarMerchantUseCase.ktxExecute2Inner {

            request = getSimilarMerchantRequest(restaurantId, shippingType, isAd, pageSource)

            onSuccess { data ->
                data?.data?.similarMerchantList?.takeIf { it.isNotEmpty() }?.let {
                    pageNum++
                    sessionId = data.data?.sessionId
                    view?.loadMoreSimilarMerchantListDataComplete(it)
                    view?.loadMoreFinish(data.data?.hasNext == true)
                }?: kotlin.run {
                    // An empty or failed page stops load-more without advancing pageNum, so a
                    // retry asks for the same page.
                    view?.loadMoreFinish(false)
                }
            }

            apiError { _, _, _ ->
                view?.loadMoreFinish(false)
            }

            businessError { _, _, _ ->
                view?.loadMoreFinish(false)
            }

        }
    }

    private fun getSimilarMerchantRequest(restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String?): SimilarMerchantRequest {
        // Reads pageNum and sessionId when called; a null shipping type is sent as 1.
        return SimilarMerchantRequest(restaurantId, shippingType ?: 1, sessionId, pageNum, isAd, pageSource)
    }

}
