/*
 * Pages through a restaurant's in-store reviews, optionally narrowed by a comment tag, and fetches
 * its review filter, passing results to the RestaurantInStoreReviewContact.View. getReviewList
 * resets the shared pageNum to 1 and loadMoreReviewList raises it before each request, so a
 * load-more call should follow a first load for the same restaurant and tag. A failed first page
 * shows an error view, while a failed load-more only turns off further loading.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantInStoreReviewFilterRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantInStoreReviewFilterUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantInStoreReviewListRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantInStoreReviewListUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment.RestaurantInStoreReviewContact

class RestaurantInStoreReviewPresenter : BasePresenter<RestaurantInStoreReviewContact.View>(),
    RestaurantInStoreReviewContact.Presenter {

    private val reviewListUseCase by lazy {
        ChRestaurantInStoreReviewListUseCase(lifecycleOwnerCompat)
    }
    private val reviewFilterUseCase by lazy {
        ChRestaurantInStoreReviewFilterUseCase(lifecycleOwnerCompat)
    }
    /**
     * Page number of the latest list request, shared by both list methods; after getReviewList and
     * two load-more calls it is 3.
     */
    private var pageNum = 1

    override fun loadMoreReviewList(restaurantId: String?, commentTagId: String?) {
        // Raised before the request and not lowered on failure, so after a failed load-more
        // pageNum stays on the page that failed.
        pageNum += 1
        reviewListUseCase.ktxSilentExecute2 {
            request = ChRestaurantInStoreReviewListRequest(
                restaurantId = restaurantId,
                commentTagId = commentTagId,
                pageNum = pageNum
            )
            onSuccess {
                it?.data?.apply {
                    // Null rows are dropped, and hasNext counts only when it is exactly true, so a
                    // null hasNext ends paging.
                    itemPageInfo?.let { itemPageInfo ->
                        view?.apply {
                            loadMoreComplete(
                                itemPageInfo.rows?.filterNotNull(),
                                itemPageInfo.hasNext == true
                            )
                        }?.run {
                            // Reached only when the view was present, so the fallback below runs
                            // for missing data, missing page info or a missing view.
                            return@onSuccess
                        }
                    }
                }
                view?.let {
                    it.isCanLoadMore(false)
                }
            }
            // Both error kinds only turn off load-more.
            businessError { code, errMsg, result ->
                view?.let {
                    it.isCanLoadMore(false)
                }
            }
            apiError { code, errMsg, throwable ->
                view?.let {
                    it.isCanLoadMore(false)
                }
            }
        }
    }

    override fun getReviewList(restaurantId: String?, commentTagId: String?) {
        pageNum = 1
        reviewListUseCase.ktxSilentExecute2 {
            request = ChRestaurantInStoreReviewListRequest(
                restaurantId = restaurantId,
                commentTagId = commentTagId,
                pageNum = pageNum
            )
            onSuccess {
                it?.data?.apply {
                    itemPageInfo?.let { itemPageInfo ->
                        view?.let {
                            it.getReviewListComplete(
                                itemPageInfo.rows?.filterNotNull(),
                                itemPageInfo.hasNext == true
                            )
                        }?.run {
                            return@onSuccess
                        }
                    }
                }
                // A success without data or page info still completes the first load, as no rows
                // and no next page.
                view?.getReviewListComplete(null, false)
            }
            // Unlike load-more, a failed first page calls showErrorView.
            businessError { code, errMsg, result ->
                view?.let {
                    it.showErrorView()
                }
            }
            apiError { code, errMsg, throwable ->
                view?.let {
                    it.showErrorView()
                }
            }
        }
    }

    override fun getReviewFilter(restaurantId: String?) {
        reviewFilterUseCase.ktxSilentExecute2 {
            request = ChRestaurantInStoreReviewFilterRequest(restaurantId = restaurantId)
            // Only non-null data reaches showFilterView, passed as the apply receiver; with no
            // error handlers, failures leave the view unchanged.
            onSuccess {
                it?.data?.apply {
                    view?.let {
                        it.showFilterView(this)
                    }
                }
            }
        }
    }
}
