package com.ca.jalvabex.customer.app.setting.presenter

import ca.jalvabex.android.login.request.UpdateUserInfoRequest
import ca.jalvabex.android.login.usecase.UpdateUserInfoUseCase
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.app.setting.view.OrderStatusPromptView
import com.ca.jalvabex.customer.events.OrderStatusEvent

import org.greenrobot.eventbus.EventBus

class OrderStatusPromptV2Presenter : BasePresenter<OrderStatusPromptView>() {

    private val updateUserInfoUseCase by lazy { UpdateUserInfoUseCase(lifecycleOwnerCompat) }

    /**
     * Saves the reminder switches. On success the cached user info is replaced and
     * OrderStatusEvent is posted, so the settings page rebuilds its reminder text.
     */
    fun updateUserInfo(request: UpdateUserInfoRequest) {
        updateUserInfoUseCase.ktxExecute2 {
            this.request = request
            onSuccess = { response ->
                response?.data?.let {
                    UserInfoHolder.getmInstance().userInfoBean = it
                    EventBus.getDefault().post(OrderStatusEvent(""))
                }
                view?.updateUserInfoSuccess(response?.data)
            }
        }
    }
}
