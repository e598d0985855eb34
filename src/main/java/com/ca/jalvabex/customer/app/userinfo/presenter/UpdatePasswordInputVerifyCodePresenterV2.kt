package com.ca.jalvabex.customer.app.userinfo.presenter

import android.content.Intent

import com.ca.jalvabex.customer.app.userinfo.view.InputPwdActivity

/**
 * The SMS-code step of changing the password: once the code is accepted, the new-password page
 * opens with that code (it is sent again with the new password) and the code page closes.
 */
class UpdatePasswordInputVerifyCodePresenterV2 : UpdateUserSmsCodePresenter() {

    override fun businessSource(): String {
        // Sent as the source of the SMS code check, so the code is verified for the password flow.
        return "change_password"
    }

    override fun onCheckVerifyCodeComplete(verifyCode: String, mobile: String?, countryCode: String?, countryName: String?) {
        val context = view?.getPageContext() ?: return
        context.startActivity(Intent(context, InputPwdActivity::class.java).apply {
            putExtra(KEY_VERIFY_CODE, verifyCode)
        })
        view?.finishPageActivity()
    }

    private companion object {
        /**
         * InputPwdActivity reads the code from the extra named like its property.
         */
        const val KEY_VERIFY_CODE = "verifyCode"
    }
}
