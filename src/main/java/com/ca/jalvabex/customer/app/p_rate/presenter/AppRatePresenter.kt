/*
 * Saves a rating without reporting back to its view. The request goes to SaveAppRateUseCase with
 * login support and all error toasts turned off. No success, error or completion callback is set,
 * so nothing here reacts to the outcome.
 */
package com.ca.jalvabex.customer.app.p_rate.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_rate.usecase.SaveAppRateRequest
import com.ca.jalvabex.customer.app.p_rate.usecase.SaveAppRateUseCase

/**
 * AppRatePresenter
 **/
class AppRatePresenter : BasePresenter<AppRateIView>(), AppRateIPresenter {

    private val saveAppRateUseCase: SaveAppRateUseCase by lazy { SaveAppRateUseCase() }

    override fun saveAppRate(request: SaveAppRateRequest) {
        val opt = UseCaseExecuteOption<Any>()
        opt.setRequest(request)
        opt.setSupportLogin(false)
        opt.setApiErrorAutoToast(false)
        opt.setSupportLogin(false)
        opt.setBizCommonToast { false }
        opt.setErrorToast { false }
        saveAppRateUseCase.ktxExecute2Inner(opt)
    }
}
