/*
 * Checks an SMS code by sending the mobile, code, country fields and the subclass's businessSource
 * tag to ConfirmSMSCodeUseCase. It reports success or failure to the view.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.android.login.presenter.sms.BaseSmsCodePresenter
import ca.jalvabex.android.login.usecase.ConfirmSMSCodeUseCase
import ca.jalvabex.common.ktx.ktxExecute

import com.ca.jalvabex.customer.app.userinfo.UpdateUserSmsCodeContact
import com.ca.jalvabex.domain.user.request.LoginCommonRequest

/**
 * 基础 - 用户信息手机输入验证码相关界面
 */
abstract class UpdateUserSmsCodePresenter : BaseSmsCodePresenter<UpdateUserSmsCodeContact.View>(),
    UpdateUserSmsCodeContact.Presenter {

    /**
     * Lazy and protected, so subclasses share one instance created on first use.
     */
    protected val checkSmsCase by lazy { ConfirmSMSCodeUseCase(lifecycleOwnerCompat) }

    override fun startCheckVerifyCode(
        verifyCode: String,
        mobile: String?,
        countryCode: String?,
        countryName: String?,
    ) {
        checkSmsCase.ktxExecute(
            LoginCommonRequest.Builder()
                .mobile(mobile)
                .captcha(verifyCode)
                .mobileCountryCode(countryCode)
                .mobileCountryName(countryName)
                .source(businessSource())
                .build()
        ) {
            onSuccess = {
                view?.onCheckVerifyCodeSuccess()
            }
            // Business errors and API errors both lead to the same failed callback, so the view
            // cannot tell them apart.
            businessError = { _, _, _ ->
                view?.onCheckVerifyCodeFailed()
            }
            apiError = { _, _, _ ->
                view?.onCheckVerifyCodeFailed()
            }
        }
    }
}
