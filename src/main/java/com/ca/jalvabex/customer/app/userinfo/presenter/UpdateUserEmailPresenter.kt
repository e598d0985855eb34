package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.android.login.request.UpdateUserInfoRequest
import ca.jalvabex.android.login.usecase.UpdateUserInfoUseCase
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.view.UpdateUserEmailView

/**
 * 修改邮箱：sends the new email as a user info update, the same way UpdateNickNamePresenter sends
 * the nickname.
 */
class UpdateUserEmailPresenter : BasePresenter<UpdateUserEmailView>() {

    private val updateUserInfoUseCase: UpdateUserInfoUseCase by lazy {
        UpdateUserInfoUseCase(lifecycleOwnerCompat)
    }

    /**
     * [source] is the page's KEY_SOURCE_* value; the user info update has no field for it, so
     * only the email is sent.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateUserEmail(email: String, source: String?) {
        UpdateUserInfoRequest.Builder()
            .setEmail(email)
            .build()
            .let {
                updateUserInfoUseCase.ktxExecute(it, onSuccess = { response ->
                    // The cached user info is replaced only when the response carries data.
                    response?.data?.let { data -> UserInfoHolder.getmInstance().userInfoBean = data }
                    view?.updateUserInfoSuccess()
                }, onFailed = { _, msg, _ ->
                    showError(msg)
                }, onThrowable = { _, msg, _ ->
                    showError(msg)
                })
            }
    }

    private fun showError(msg: String?) {
        if (msg.isNullOrBlank()) {
            R.string.common_server_error.showToast()
        } else {
            msg.showToast()
        }
        view?.updateUserInfoFailed()
    }
}
