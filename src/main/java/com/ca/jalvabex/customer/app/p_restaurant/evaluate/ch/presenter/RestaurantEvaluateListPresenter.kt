/*
 * Loads a restaurant's evaluation list for the view, both the first page and later pages, through
 * one use case that shares one repository. Each method passes the request to the use case with
 * ktxExecute2 and reacts in its callbacks. A success counts as data only when it has at least one
 * non-null view-type entry. Without data, or on any API or business error, the first load shows
 * the empty view, while a load-more only turns paging off.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.presenter

import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.evaluate.presenter.RestaurantEvaluatePresenter
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.evaluate.RestaurantEvaluateListUseCase
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.customer.app.evaluate.usecase.request.RestaurantEvaluateLisRequest

class RestaurantEvaluateListPresenter: RestaurantEvaluatePresenter() {

    private val repository by lazy { RestaurantApiRepository() }
    /**
     * Built on first use, so lifecycleOwnerCompat is read only when the first load runs, not when
     * the presenter is created.
     */
    private val evaluateListUseCase by lazy { RestaurantEvaluateListUseCase(lifecycleOwnerCompat, repository) }
    override fun getEvaluateList(evalateRequest: RestaurantEvaluateLisRequest) {
        evaluateListUseCase.ktxExecute2(
            UseCaseExecuteOption<RestaurantEvaluateLisRequest, RestaurantEvaluateBean, ExtraData>()
                .setRequest(evalateRequest)
                .setOnSuccess {
                    // A list of [null, null] is filtered to empty and gives null here, the same as
                    // a missing list or a response of another type.
                    val data = (it?.data as? RestaurantEvaluateBean)?.takeIf {
                        !it.viewTypeList?.filterNotNull().isNullOrEmpty()
                    }
                    if (data != null) {
                        view?.getEvaluateListSuccess(data)
                        // A null hasNext counts as false, so paging turns on only when the server
                        // sends true.
                        view?.isCanLoadMore(data.hasNext==true)
                    } else {
                        view?.showEmptyView()
                    }
                }
                .setApiError { code: Int, msg: String, err: Throwable? ->
                    view?.showEmptyView()
                }
                .setBusinessError { code: Int, msg: String?, error: BaseResponse2<*, *> ->
                    view?.showEmptyView()
                }
        )

    }

    override fun loadMoreEvaluateList(evalateRequest: RestaurantEvaluateLisRequest) {
        evaluateListUseCase.ktxExecute2(
            UseCaseExecuteOption<RestaurantEvaluateLisRequest, RestaurantEvaluateBean, ExtraData>()
                .setRequest(evalateRequest)
                .setOnSuccess {
                    val data = (it?.data as? RestaurantEvaluateBean)?.takeIf {
                        !it.viewTypeList?.filterNotNull().isNullOrEmpty()
                    }

                    if (data != null) {
                        view?.loadMoreEvaluateListSuccess(data)
                        view?.isCanLoadMore(data.hasNext ?: false)
                        return@setOnSuccess
                    }
                    // Reached for an empty or unusable page; the rows already shown stay and only
                    // paging stops.
                    view?.isCanLoadMore(false)

                }
                .setApiError { code: Int, msg: String, err: Throwable? ->
                    view?.isCanLoadMore(false)
                }
                .setBusinessError { code: Int, msg: String?, error: BaseResponse2<*, *> ->
                    view?.isCanLoadMore(false)
                }
        )
    }
}
