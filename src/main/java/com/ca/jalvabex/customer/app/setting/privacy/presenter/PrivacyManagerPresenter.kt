/*
 * Presenter for the privacy screen's recommend switch: it reads the switch state and turns it on
 * or off through two network use cases. Each use case is built lazily on first use from
 * lifecycleOwnerCompat, so that value is read at the first call, not when the presenter is
 * constructed. Opening and closing share one private path that differs only in the fixed request
 * sent.
 */
package com.ca.jalvabex.customer.app.setting.privacy.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.setting.privacy.usecase.QueryRecommendSwitchUseCase
import com.ca.jalvabex.customer.app.setting.privacy.usecase.UpdateRecommendSwitchUseCase
import com.ca.jalvabex.customer.app.setting.privacy.view.PrivacyManagerIView

class PrivacyManagerPresenter : BasePresenter<PrivacyManagerIView>(), PrivacyManagerIPresenter {

    private val queryRecommendSwitchUseCase: QueryRecommendSwitchUseCase by lazy {
        QueryRecommendSwitchUseCase(lifecycleOwnerCompat)
    }

    private val updateRecommendSwitchUseCase: UpdateRecommendSwitchUseCase by lazy {
        UpdateRecommendSwitchUseCase(lifecycleOwnerCompat)
    }

    override fun queryRecommendSwitch() {
        // Sends the string "recommend" as the request, and the observer gets this presenter for
        // its last three arguments.
        queryRecommendSwitchUseCase.execute(
            "recommend", QueryRecommendSwitchObserver(
                isSilenceLoading = true,
                showAlertDialog = true,
                showSuccessDialog = true,
                this,
                this,
                this
            )
        )
    }

    override fun closeRecommendSwitch() {
        updateRecommendSwitch(UpdateRecommendSwitchUseCase.UpdateRecommendSwitchRequest.closeSwitchRequest)
    }


    override fun openRecommendSwitch() {
        updateRecommendSwitch(UpdateRecommendSwitchUseCase.UpdateRecommendSwitchRequest.openSwitchRequest)
    }

    private fun updateRecommendSwitch(updateRecommendSwitchRequest: UpdateRecommendSwitchUseCase.UpdateRecommendSwitchRequest) {
        // The same request object goes both to the use case and to the observer.
        updateRecommendSwitchUseCase.execute(
            updateRecommendSwitchRequest, UpdateRecommendSwitchObserver(
                isSilenceLoading = true,
                showAlertDialog = true,
                showSuccessDialog = true,
                this,
                updateRecommendSwitchRequest
            )
        )
    }

    /**
     * Only delegates to the base class.
     */
    override fun attachView(view: PrivacyManagerIView) {
        super.attachView(view)
    }
}
