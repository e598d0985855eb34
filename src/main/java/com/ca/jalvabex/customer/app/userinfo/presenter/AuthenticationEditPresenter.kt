package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.android.login.request.UpdateUserInfoRequest
import ca.jalvabex.common.ktx.ktxExecute
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.app.userinfo.view.authentication.AuthenticationEditFragmentInterface

/**
 * 身份认证编辑: replaces the id card through [BasicUploadUserIdCardPresenter] and deletes it.
 */
class AuthenticationEditPresenter : BasicUploadUserIdCardPresenter<AuthenticationEditFragmentInterface>() {

    /**
     * Deleting is done by saving an empty id card, whatever [idCard] held. The cached user info is
     * replaced and the view told only when the response carries data.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startDeleteUserIdCard(idCard: String?) {
        val request = UpdateUserInfoRequest.Builder().setIdCard("").build()
        updateUserInfoUseCase.ktxExecute(request, onSuccess = { response ->
            response?.data?.let {
                UserInfoHolder.getmInstance().userInfoBean = it
                view?.onDeletedIdCardSuccess()
            }
        }, onFailed = { _, msg, _ ->
            showUpdateError(msg)
        }, onThrowable = { _, msg, _ ->
            showUpdateError(msg)
        })
    }
}
