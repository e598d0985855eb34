/*
 * Loads a paged list of goods reviews through GoodsEvaluateListUseCase and reports each outcome to
 * the attached fragment view. queryGoodsReviewsList starts over at page 1 and replaces the shown
 * list, while loadMoreGoodsReviews keeps the counter and appends. Both advance pageNum by one only
 * when a response carries a non-empty viewTypeList. The view reads pageNum back through getPageNum
 * to build its next request.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.GoodsReviewsContact
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GoodsEvaluateListRequest
import com.ca.jalvabex.domain.orders.GoodsEvaluateListUseCase

class GoodsReviewsFgtPresenterImpl :
    BasePresenter<GoodsReviewsContact.GoodsReviewsFragmentView>(),
    GoodsReviewsContact.GoodsReviewsFgtPresenter {

    /**
     * Next page counter. It starts at 1, is reset by queryGoodsReviewsList and is raised after
     * each non-empty page, so two successful loads take it from 1 to 3.
     */
    private var pageNum: Int = 1

    private val repository by lazy { RestaurantApiRepository() }

    /**
     * Built on first use, so lifecycleOwnerCompat and the repository are only read once the first
     * request runs.
     */
    private val mQueryGoodsReviewsListCase by lazy {
        GoodsEvaluateListUseCase(
            lifecycleOwnerCompat,
            repository
        )
    }

    private fun updatePageParams(pageNum: Int) {
        this.pageNum = pageNum
    }

    override fun queryGoodsReviewsList(evaluateRequest: GoodsEvaluateListRequest) {
        // Resetting before the call means a refresh that succeeds leaves pageNum at 2, whatever it
        // held before.
        updatePageParams(1)
        mQueryGoodsReviewsListCase.ktxExecute2Inner(UseCaseExecuteOption<GoodsEvaluateListRequest, com.ca.jalvabex.model.restaurant.evaluate.GoodEvaluateBean, ca.jalvabex.lib_net.base.ExtraData?>().apply {
            request = evaluateRequest
            // A null response, null data or an empty viewTypeList all fall through to
            // showEmptyView instead of binding.
            onSuccess = {
                it?.data?.takeIf { bean -> bean.viewTypeList.isNotEmpty() }
                    ?.let { bean ->
                        updatePageParams(pageNum + 1)
                        view?.updateGoodsReviews(bean.viewTypeList)
                        // Anything other than an explicit true for hasNext turns load-more off.
                        view?.loadMoreEnd(bean.hasNext == true)
                    } ?: view?.showEmptyView()
            }
            businessError = { _, _, _ ->
                view?.showServerErrorView()
            }
            apiError = { _, _, _ ->
                view?.showServerErrorView()
            }
        })
    }

    override fun loadMoreGoodsReviews(evaluateRequest: GoodsEvaluateListRequest) {
        mQueryGoodsReviewsListCase.ktxExecute2Inner(UseCaseExecuteOption<GoodsEvaluateListRequest, com.ca.jalvabex.model.restaurant.evaluate.GoodEvaluateBean, ca.jalvabex.lib_net.base.ExtraData?>().apply {
            request = evaluateRequest
            // On a later page, an empty or missing list ends paging through loadMoreEnd(false) and
            // leaves the items already shown in place.
            onSuccess = {
                it?.data?.takeIf { bean -> bean.viewTypeList.isNotEmpty() }
                    ?.let { bean ->
                        updatePageParams(pageNum + 1)
                        view?.appendGoodsReviews(bean.viewTypeList)
                        view?.loadMoreEnd(bean.hasNext == true)
                    } ?: view?.loadMoreEnd(false)
            }
            // Failures while paging only stop load-more rather than replacing the list with the
            // error view, and pageNum stays unchanged.
            businessError = { _, _, _ ->
                view?.loadMoreEnd(false)
            }
            apiError = { _, _, _ ->
                view?.loadMoreEnd(false)
            }
        })
    }

    override fun getPageNum(): Int {
        return pageNum
    }
}
