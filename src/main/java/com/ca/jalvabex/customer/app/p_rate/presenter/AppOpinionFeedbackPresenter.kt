/*
 * Drives the feedback screen by running use cases through ktxExecute2Inner and reporting results
 * to the attached view. Loading options always ends in initOpinionListData: it gets the returned
 * list on success and null on either kind of error. Saving shows a loading indicator first, which
 * the completer dismisses.
 */
package com.ca.jalvabex.customer.app.p_rate.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean
import com.ca.jalvabex.customer.app.p_rate.usecase.AppOpinionFeedbackUseCase
import com.ca.jalvabex.customer.app.p_rate.usecase.SaveAppRateRequest
import com.ca.jalvabex.customer.app.p_rate.usecase.SaveAppRateUseCase
import com.ca.jalvabex.customer.app.p_rate.view.AppOpinionFeedbackIView

/**
 * AppOpinionFeedbackPresenter
 **/
class AppOpinionFeedbackPresenter : BasePresenter<AppOpinionFeedbackIView>(), AppOpinionFeedbackIPresenter {

    /**
     * Lazy, so getLifecycleOwnerCompat is called on first use rather than when the presenter is
     * built.
     */
    private val appOpinionFeedbackUseCase: AppOpinionFeedbackUseCase by lazy { AppOpinionFeedbackUseCase(getLifecycleOwnerCompat()) }
    private val saveAppRateUseCase: SaveAppRateUseCase by lazy { SaveAppRateUseCase() }

    override fun queryOpinionList() {
        val opt = UseCaseExecuteOption<List<AppOpinionFeedbackBean>>()
        opt.setOnSuccess {
            // Copies the data into a mutable list; a null response or null data passes null on.
            view?.initOpinionListData(it?.data?.toMutableList())
        }
        opt.setBusinessError { _, _, _ ->
            view?.initOpinionListData(null)
        }
        opt.setApiError { _, _, _ ->
            view?.initOpinionListData(null)
        }
        opt.setSupportLogin(false)
        appOpinionFeedbackUseCase.ktxExecute2Inner(opt)
    }

    override fun saveAppRate(request: SaveAppRateRequest?) {
        // Shown before the request starts; the completer below dismisses it.
        view?.showLoading()
        val opt = UseCaseExecuteOption<Any>()
        opt.setRequest(request)
        opt.setOnSuccess {
            view?.submitSuccess()
        }
        opt.setCompleter {
            view?.dismissLoading()
        }
        opt.setSupportLogin(false)
        // Error toasts are off and no error callback is set, so on failure this code gives the
        // view no submitSuccess call and no message.
        opt.setApiErrorAutoToast(false)
        opt.setSupportLogin(false)
        opt.setBizCommonToast { false }
        opt.setErrorToast { false }
        saveAppRateUseCase.ktxExecute2Inner(opt)
    }
}
