/*
 * Loads folded reviews for the view one page at a time. queryGoodsReviewsList restarts at page one
 * and replaces the list, and loadMoreGoodsReviews appends the page pageNum currently names. Both
 * build their request from the shared pageNum and advance it only after a non-empty success. A
 * failed first load shows the server error view, while a failed load-more only ends loading.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.ChFoldedEvaluateView
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.domain.orders.ChGoodFoldedEvaluateListUseCase
import com.ca.jalvabex.domain.orders.ChGoodFoldedEvaluateRequest
import com.ca.jalvabex.model.restaurant.evaluate.ChFoldedEvaluateModule

class ChFoldedEvaluatePresenter : BasePresenter<ChFoldedEvaluateView>(), ChFoldedEvaluateIPresenter {
    /**
     * The page the next request asks for. An empty or failed load leaves it unchanged, so that
     * page is requested again.
     */
    private var pageNum: Int = 1

    private val repository: RestaurantApiRepository by lazy {
        RestaurantApiRepository()
    }

    /**
     * Created on first use, so lifecycleOwnerCompat is read only when the first query or load-more
     * runs.
     */
    private val mQueryGoodsReviewsListCase: ChGoodFoldedEvaluateListUseCase by lazy {
        ChGoodFoldedEvaluateListUseCase(lifecycleOwnerCompat, repository)
    }

    private fun updatePageParams(pageNum: Int) {
        this.pageNum = pageNum
    }

    override fun queryGoodsReviewsList(pageModule: ChFoldedEvaluateModule?) {
        // Reset before the request is built, so a refresh always asks for page 1 even after
        // earlier load-more calls.
        updatePageParams(1)

        mQueryGoodsReviewsListCase.ktxExecute2Inner {
            setRequest(getEvaluateRequest(pageModule))
            // A null response, null data or an empty viewTypeList all count as empty. With rows
            // present, page 1 is shown and pageNum becomes 2.
            onSuccess { response ->
                response?.data?.takeIf { it.viewTypeList.isNotEmpty() }
                        .nSelf {
                            view?.showEmptyView()
                        }.nElse {
                            updatePageParams(pageNum + 1)
                            view?.updateGoodsReviews(it.viewTypeList)
                            // A missing hasNext counts as false, which stops further paging.
                            view?.loadMoreEnd(it.hasNext ?: false)
                        }
            }
            businessError { _, _, _ ->
                view?.showServerErrorView()
            }
            apiError { _, _, _ ->
                view?.showServerErrorView()
            }
        }
    }

    override fun loadMoreGoodsReviews(pageModule: ChFoldedEvaluateModule?) {
        mQueryGoodsReviewsListCase.ktxExecute2Inner {
            setRequest(getEvaluateRequest(pageModule))
            onSuccess { response ->
                response?.data?.takeIf { it.viewTypeList.isNotEmpty() }
                        .nSelf {
                            // An empty page here ends paging without showing the empty view, so
                            // rows already shown stay.
                            view?.loadMoreEnd(false)
                        }.nElse {
                            updatePageParams(pageNum + 1)
                            view?.appendGoodsReviews(it.viewTypeList)
                            view?.loadMoreEnd(it.hasNext ?: false)
                        }
            }
            businessError { _, _, _ ->
                view?.loadMoreEnd(false)
            }
            apiError { _, _, _ ->
                view?.loadMoreEnd(false)
            }
        }
    }

    /**
     * Reads pageNum at call time. A null pageModule sends a null restaurant id and a null
     * evaluation id list.
     */
    private fun getEvaluateRequest(pageModule: ChFoldedEvaluateModule?): ChGoodFoldedEvaluateRequest {
        return ChGoodFoldedEvaluateRequest(
            pageNum,
            pageModule?.restaurantId,
            pageModule?.evaluatesIdList
        )
    }
}
