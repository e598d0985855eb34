/*
 * Sends a password change with an optional verification code through a use case created in
 * attachView, and tells the view only when it succeeds.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute

import com.ca.jalvabex.customer.app.userinfo.view.InputPwdView
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.EditUserPswUseCase
import com.ca.jalvabex.domain.user.request.EditPasswordRequest

/**
 * 修改/设置密码
 */
class InputPwdPresenter : BasePresenter<InputPwdView>(), InputPwdPresenterInterface {

    private val userApiRepository: UserApiRepository by lazy {
        UserApiRepository()
    }

    /**
     * Assigned in attachView, so calling updateUserPasswordInfo before the view is attached
     * throws.
     */
    private lateinit var updatePwdCase: EditUserPswUseCase

    override fun attachView(view: InputPwdView) {
        super.attachView(view)
        updatePwdCase = EditUserPswUseCase(lifecycleOwnerCompat, userApiRepository)
    }

    override fun updateUserPasswordInfo(verifyCode: String?, password: String) {
        updatePwdCase.ktxExecute(
            EditPasswordRequest.Builder()
                .setPassword(password)
                .setCaptcha(verifyCode)
                .build()
        ) {
            // Only the success outcome is handled here, and no failure callback is set.
            onSuccess = {
                view?.onUpdatePasswordSuccess()
            }
        }
    }
}
