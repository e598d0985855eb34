package com.ca.jalvabex.customer.app.message_v2.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.message_v2.IMMessageListContactV2
import com.ca.jalvabex.domain.message.IMMessageUseCase
import com.ca.jalvabex.domain.message.MyMessageRequest

/**
 * Loads the chat sessions: a non-empty list is shown, an empty one shows the empty page and a
 * failed load the error page.
 */
class IMMessageListPresenterV2 : BasePresenter<IMMessageListContactV2.View>(), IMMessageListContactV2.Presenter {

    private val imMessageUseCase: IMMessageUseCase by lazy {
        IMMessageUseCase(lifecycleOwnerCompat)
    }

    override fun getIMMessageList() {
        imMessageUseCase.ktxSilentExecute2 {
            request = MyMessageRequest()
            onSuccess = { response ->
                val list = response?.data
                if (list.isNullOrEmpty()) {
                    view?.showEmptyView()
                } else {
                    view?.updateIMMessageList(list.toMutableList())
                }
            }
            apiError = { _, _, _ -> view?.showErrorView() }
            businessError = { _, _, _ -> view?.showErrorView() }
        }
    }
}
