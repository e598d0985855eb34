package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.android.login.request.UpdateUserInfoRequest
import ca.jalvabex.android.login.usecase.UpdateUserInfoUseCase
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.R

/**
 * 更新用户信息: sends a user info update and reports it to an [UpdateUserInfoView]. Pages that
 * change one field extend this.
 */
open class BasicUpdateUserInfoPresenter<V : UpdateUserInfoView> : BasePresenter<V>() {

    protected val updateUserInfoUseCase: UpdateUserInfoUseCase by lazy {
        UpdateUserInfoUseCase(lifecycleOwnerCompat)
    }

    /**
     * The cached user info is replaced only when the response carries data; the view is told of
     * success either way. A failure toasts the server message, or the generic server error when
     * it is blank.
     */
    open fun updateUserInfo(request: UpdateUserInfoRequest) {
        updateUserInfoUseCase.ktxExecute(request, onSuccess = { response ->
            response?.data?.let { UserInfoHolder.getmInstance().userInfoBean = it }
            view?.updateUserInfoSuccess()
        }, onFailed = { _, msg, _ ->
            showUpdateError(msg)
        }, onThrowable = { _, msg, _ ->
            showUpdateError(msg)
        })
    }

    protected fun showUpdateError(msg: String?) {
        if (msg.isNullOrBlank()) {
            R.string.common_server_error.showToast()
        } else {
            msg.showToast()
        }
        view?.updateUserInfoFailed()
    }
}
