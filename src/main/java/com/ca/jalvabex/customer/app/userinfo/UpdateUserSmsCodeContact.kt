package com.ca.jalvabex.customer.app.userinfo

import android.content.Context

import ca.jalvabex.android.login.contact.sms.BaseSmsCodeContact

/**
 * The SMS-code page of the account settings (change the bound phone, reset the password): the
 * code is checked first, then the flow's own last step runs.
 */
interface UpdateUserSmsCodeContact {

    interface View : BaseSmsCodeContact.View {
        fun getPageContext(): Context

        fun finishPageActivity()

        fun onCheckVerifyCodeSuccess()

        fun onCheckVerifyCodeFailed()
    }

    interface Presenter : BaseSmsCodeContact.Presenter<View> {
        /**
         * 校验验证码
         */
        fun startCheckVerifyCode(verifyCode: String, mobile: String?, countryCode: String?, countryName: String?)

        /**
         * 验证码校验通过后的操作（换绑手机、设置密码）
         */
        fun onCheckVerifyCodeComplete(verifyCode: String, mobile: String?, countryCode: String?, countryName: String?)

        /**
         * 发送与校验验证码的业务来源
         */
        fun businessSource(): String
    }
}
