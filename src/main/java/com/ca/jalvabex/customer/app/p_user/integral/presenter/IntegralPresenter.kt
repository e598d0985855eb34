/*
 * Loads the points list page by page through IntegralListUseCase and hands the results to the
 * bound view. requestIntegralList resets to page 1 and replaces the view's data, while
 * loadMoreIntegralList asks for the current page and appends. Both share the page counter, which
 * moves forward only on success, so a failed load-more asks for the same page again. A failed
 * refresh shows the empty view, and a failed load-more calls loadMoreFailed.
 */
package com.ca.jalvabex.customer.app.p_user.integral.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_user.integral.view.IntegralPresenterIView
import com.ca.jalvabex.domain.user.IntegralListUseCase

class IntegralPresenter : BasePresenter<IntegralPresenterIView>(), IntegralPresenterIPresenter {

    companion object {
        const val PAGE_NUM = 1
    }

    /**
     * 分页页码，默认从1开始
     */
    private var page = PAGE_NUM

    /**
     * Created once, on the first request. Both methods share this one instance.
     */
    private val mIntegralListUseCase: IntegralListUseCase by lazy {
        IntegralListUseCase(lifecycleOwnerCompat)
    }

    override fun requestIntegralList() {
        // Resets the counter so a refresh starts at page 1 even after several load-mores.
        page = PAGE_NUM
        val request = IntegralListUseCase.IntegralListRequest(page)
        // Both methods set this flag on every call because they share one use-case instance, so a
        // value left by the other method must not carry over.
        mIntegralListUseCase.showLoading = true
        ktxExecute2Inner(mIntegralListUseCase, UseCaseExecuteOption<IntegralListUseCase.IntegralListRequest, com.ca.jalvabex.model.user.IntegralBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            this.request = request
            // After page 1 succeeds the counter becomes 2, so the next load-more asks for page 2.
            // This happens even when response or its data is null.
            onSuccess = { response ->
                view?.setIntegralNewData(response?.data)
                ++page
            }
            businessError = { code, msg, response ->
                view?.showEmptyView()
            }
            apiError = { code, msg, throwable ->
                view?.showEmptyView()
            }
        })
    }

    override fun loadMoreIntegralList() {
        val request = IntegralListUseCase.IntegralListRequest(page)
        mIntegralListUseCase.showLoading = false
        ktxExecute2Inner(mIntegralListUseCase, UseCaseExecuteOption<IntegralListUseCase.IntegralListRequest, com.ca.jalvabex.model.user.IntegralBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            this.request = request
            onSuccess = { response ->
                view?.appendIntegralData(response?.data)
                ++page
            }
            businessError = { code, msg, response ->
                view?.loadMoreFailed()
            }
            apiError = { code, msg, throwable ->
                view?.loadMoreFailed()
            }
        })
    }

}
