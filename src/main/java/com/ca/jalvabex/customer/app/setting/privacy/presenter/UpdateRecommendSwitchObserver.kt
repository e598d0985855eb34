package com.ca.jalvabex.customer.app.setting.privacy.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.setting.privacy.usecase.UpdateRecommendSwitchUseCase
import com.ca.jalvabex.customer.app.setting.privacy.view.PrivacyManagerIView

/**
 * Result of turning the recommend switch on or off: on success the view shows the requested state,
 * on failure it shows the opposite one again (the server kept it).
 *
 * @param isSilenceLoading the request runs silently: the base observer's own server-error toast is off
 * @param showAlertDialog a failure's message is shown to the user
 * @param showSuccessDialog the server's message on success is shown to the user
 */
class UpdateRecommendSwitchObserver(
    private val isSilenceLoading: Boolean,
    private val showAlertDialog: Boolean,
    private val showSuccessDialog: Boolean,
    private val statePresenter: BasePresenter<PrivacyManagerIView>,
    private val request: UpdateRecommendSwitchUseCase.UpdateRecommendSwitchRequest
) : BizResultObserver<Any, ExtraData>() {

    override fun success(response: BaseResponse2<Any, ExtraData>) {
        statePresenter.view?.updateSwitch(request.open)
        if (showSuccessDialog && !response.message.isNullOrBlank()) {
            showToast(response.message)
        }
    }

    override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
        onFailed(message)
    }

    override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<Any, ExtraData>?) {
        onFailed(message)
    }

    override fun isApiErrorAutoToast(): Boolean = !isSilenceLoading && !showAlertDialog

    override fun isBizCommonToast(code: Int): Boolean = false

    private fun onFailed(message: String?) {
        statePresenter.view?.updateSwitch(!request.open)
        if (showAlertDialog && !message.isNullOrBlank()) {
            showToast(message)
        }
    }
}
