/*
 * Loads the opinion list and submits the app rating, passing the results back to the attached
 * view. Both calls go through ktxExecute2Inner with an option block. The list query passes the
 * returned data to the view on success, and null on either a business error or an API error.
 * Submission shows loading first, hides it in completer and silences every error toast.
 */
package com.ca.jalvabex.android.evaluate.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.android.evaluate.view.AppOpinionFeedbackIView
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.AppOpinionFeedbackUseCase
import com.ca.jalvabex.domain.orders.SaveAppRateUseCase
import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean
import com.ca.jalvabex.model.order.evaluate.SaveAppRateRequest

class AppOpinionFeedbackPresenter : BasePresenter<AppOpinionFeedbackIView>(), AppOpinionFeedbackIPresenter {

    // 意见反馈列表
    private val appOpinionFeedbackUseCase: AppOpinionFeedbackUseCase by lazy {
        AppOpinionFeedbackUseCase(this.lifecycleOwnerCompat, OrderApiRepository())
    }

    private val repository: OrderApiRepository by lazy {
        OrderApiRepository()
    }

    // 保存APP评价
    private val saveAppRateUseCase: SaveAppRateUseCase by lazy {
        // Unlike the list use case, this one gets null instead of lifecycleOwnerCompat, and it
        // shares the lazily built repository.
        SaveAppRateUseCase(null, repository)
    }

    override fun queryOpinionList() {
        appOpinionFeedbackUseCase ktxExecute2Inner UseCaseExecuteOption<String?, List<AppOpinionFeedbackBean>, ca.jalvabex.lib_net.base.ExtraData>().apply {
            onSuccess = {
                view?.initOpinionListData(it?.data)
            }
            // Both error paths pass null, which the view treats as hiding the list and the submit
            // button.
            businessError = {_, _, _ ->
                view?.initOpinionListData(null)
            }
            apiError = {code, _, _ ->
                view?.initOpinionListData(null)
            }
            supportLogin = false
        }
    }

    override fun saveAppRate(request: SaveAppRateRequest) {
        // The loading shown here is dismissed only by completer below, so on failure the user just
        // sees the dialog close.
        view?.showLoading()
        saveAppRateUseCase ktxExecute2Inner UseCaseExecuteOption<SaveAppRateRequest, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
            this.request = request
            this.onSuccess = {
                view?.submitSuccess()
            }
            this.completer = {
                view?.dismissLoading()
            }
            this.supportLogin = false
            this.apiErrorAutoToast = false
            // 静默执行，不弹出错误提示
            this.bizCommonToast = { }
            this.errorToast = { }
        }
    }
}
