/*
 * Checks a mobile number typed by the user and, if it passes, asks GetSMSCodeUseCase for an SMS
 * verification code, then reports success or failure to the attached view. attachView must run
 * first because it builds the use case that sendVerifyCode uses, and until then the lateinit field
 * throws on access. Subclasses change the request source and the check by overriding the two open
 * methods.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter

import android.text.TextUtils

import com.ca.jalvabex.model.user.SendVerifyCodeResultBean
import ca.jalvabex.android.login.request.SendAuthCodeRequest
import ca.jalvabex.android.login.usecase.GetSMSCodeUseCase
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.view.UpdateUserMobileView

open class UpdateUserMobilePresenter : BasePresenter<UpdateUserMobileView>(), UpdateUserMobilePresenterInterface {

    /**
     * Set only in attachView and bound to the presenter's lifecycle owner.
     */
    private lateinit var sendAuthCodeCase: GetSMSCodeUseCase

    override fun attachView(view: UpdateUserMobileView?) {
        super.attachView(view)
        sendAuthCodeCase = GetSMSCodeUseCase(getLifecycleOwnerCompat())
    }

    override fun requestSendVerifyCode(countryCode: String?, countryName: String?, mobile: String?) {
        if (mobile != null) {
            // Dashes are stripped before the check, so 555-1234 is checked and sent as 5551234. A
            // null mobile sends nothing and gives the view no callback.
            val inputMobile = mobile.replace("-", "")

            if (checkMobile(inputMobile)) {
                sendVerifyCode(countryCode, countryName, inputMobile)
            }
        }
    }

    open fun createSendAuthCodeRequest(countryCode: String?, countryName: String?, mobile: String): SendAuthCodeRequest {
        return SendAuthCodeRequest.Builder()
                .setMobile(mobile)
                .setMobileCountryCode(countryCode)
                .setSource("change_bind_mobile")
                .setMobileCountryName(countryName)
                .build()
    }

    private fun sendVerifyCode(countryCode: String?, countryName: String?, mobile: String) {
        sendAuthCodeCase.ktxExecute2Inner(option = UseCaseExecuteOption<SendAuthCodeRequest, SendVerifyCodeResultBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = createSendAuthCodeRequest(countryCode, countryName, mobile)
            onSuccess = {
                view?.onSendVerifyCodeSuccess(countryCode, countryName, mobile, it?.data)
            }
            // Business and API errors both give the same fail callback and ignore their arguments.
            businessError = { _, _, _ ->
                view?.onSendVerifyCodeFail()
            }

            apiError = { _, _, _ ->
                view?.onSendVerifyCodeFail()
            }
        })
    }

    open fun checkMobile(mobile: String?): Boolean {
        return if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.user_info_tips_input_phone)
            false
        } else if (TextUtils.equals(mobile, UserInfoHolder.getmInstance().userInfoContactMobile)) {
            showToast(R.string.user_info_tips_input_phone_same)
            false
        } else {
            true
        }
    }
}
