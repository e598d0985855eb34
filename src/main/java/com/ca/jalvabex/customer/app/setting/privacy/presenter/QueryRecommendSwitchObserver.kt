package com.ca.jalvabex.customer.app.setting.privacy.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.setting.privacy.model.RecommendSwitchBean
import com.ca.jalvabex.customer.app.setting.privacy.view.PrivacyManagerIView

/**
 * Result of the recommend-switch query.
 *
 * @param isSilenceLoading the request runs silently: the base observer's own server-error toast is off
 * @param showAlertDialog a failure is shown to the user while [alertPresenter]'s view is attached
 * @param showSuccessDialog the server's message on success is shown while [successPresenter]'s view is attached
 * @param statePresenter its view receives the queried state
 */
class QueryRecommendSwitchObserver(
    private val isSilenceLoading: Boolean,
    private val showAlertDialog: Boolean,
    private val showSuccessDialog: Boolean,
    private val statePresenter: BasePresenter<PrivacyManagerIView>,
    private val alertPresenter: BasePresenter<PrivacyManagerIView>,
    private val successPresenter: BasePresenter<PrivacyManagerIView>
) : BizResultObserver<RecommendSwitchBean, ExtraData>() {

    override fun success(response: BaseResponse2<RecommendSwitchBean, ExtraData>) {
        statePresenter.view?.updateSwitch(response.data?.open == true)
        if (showSuccessDialog && successPresenter.view != null && !response.message.isNullOrBlank()) {
            showToast(response.message)
        }
    }

    override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
        showAlert(message)
    }

    override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<RecommendSwitchBean, ExtraData>?) {
        showAlert(message)
    }

    override fun isApiErrorAutoToast(): Boolean = !isSilenceLoading && !showAlertDialog

    override fun isBizCommonToast(code: Int): Boolean = false

    private fun showAlert(message: String?) {
        if (showAlertDialog && alertPresenter.view != null && !message.isNullOrBlank()) {
            showToast(message)
        }
    }
}
