package com.ca.jalvabex.customer.app.setting.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2

import com.ca.jalvabex.customer.app.setting.usecase.QueryContactWayUseCase
import com.ca.jalvabex.customer.app.setting.view.ContactWatV2IView

class ContactWayV2Presenter : BasePresenter<ContactWatV2IView>() {

    private val queryContactWayUseCase by lazy { QueryContactWayUseCase(lifecycleOwnerCompat) }

    /**
     * Loads the contact entries of the app [weChatId] names; a response without data gives the
     * view an empty list.
     */
    fun requestContactWays(weChatId: Int) {
        queryContactWayUseCase.ktxExecute2 {
            request = weChatId
            onSuccess = { response ->
                view?.getContactWaySuccess(response?.data.orEmpty().toMutableList())
            }
        }
    }
}
