/*
 * Code-entry screen shared by the password-change and mobile-rebind flows, built on
 * BaseSmsCodeActivity. The factory picks the presenter from activityFrom. doNext asks that
 * presenter to check the typed code. The presenter answers through onCheckVerifyCodeSuccess, which
 * hands back the code and the phone details, or through onCheckVerifyCodeFailed, which shows the
 * base class's error state. startSmsCodeActivity is the entry point: it puts every launch value
 * into intent extras.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import android.content.Context
import android.content.Intent
import ca.jalvabex.android.login.databinding.FtLoginSmsCodeActivityLayoutBinding
import ca.jalvabex.android.login.view.sms.BaseSmsCodeActivity
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.createIntent
import com.ca.jalvabex.customer.app.userinfo.UpdateUserSmsCodeContact
import com.ca.jalvabex.customer.app.userinfo.presenter.UpdatePasswordInputVerifyCodePresenterV2
import com.ca.jalvabex.customer.app.userinfo.presenter.UpdatePhoneInputVerifyCodePresenterV2
import com.ca.jalvabex.customer.app.userinfo.presenter.UpdateUserSmsCodePresenter

class UpdateUserSmsCodeActivity :
    BaseSmsCodeActivity<UpdateUserSmsCodeContact.View, UpdateUserSmsCodePresenter>(),
    UpdateUserSmsCodeContact.View {

    override fun createFactory(): IPresenter.Factory<UpdateUserSmsCodePresenter> {
        return IPresenter.Factory {
            // activityFrom must already be set when the factory runs. Only the exact string
            // "change_bind_mobile" selects the phone presenter; null and every other value fall
            // through to the password presenter.
            if (activityFrom == "change_bind_mobile") {
                UpdatePhoneInputVerifyCodePresenterV2()
            } else {
                UpdatePasswordInputVerifyCodePresenterV2()
            }
        }
    }

    /**
     * These two methods give the presenter a Context and a way to close this page.
     */
    override fun getPageContext(): Context {
        return this
    }

    override fun finishPageActivity() {
        finish()
    }

    override fun onCheckVerifyCodeSuccess() {
        // The code is read again from smsCodeInputView at this point, rather than reusing the
        // value that was passed to doNext.
        supportPresenter.onCheckVerifyCodeComplete(
            viewBinding.smsCodeInputView.getSmsCode(),
            phoneNum,
            countryNum,
            countryName
        )
    }

    override fun onCheckVerifyCodeFailed() {
        verificationCodeError()
    }

    override fun doNext(smsCode: String?) {
        super.doNext(smsCode)
        // The base doNext runs first. A null code is sent as "" so the presenter always gets a
        // non-null string.
        supportPresenter.startCheckVerifyCode(
            smsCode ?: "", phoneNum, countryNum, countryName
        )
    }

    companion object {

        fun startSmsCodeActivity(
            context: Context,
            activityFrom: String,
            phoneNum: String?,
            countryNum: String?,
            countryName: String?,
            verifyCodeType: String?,
            supportVerifyCodeTypes: ArrayList<String>?,
            countDownTime: Long?
        ) {
            // Null arguments are stored as-is under these fixed keys. For example, a null
            // countDownTime from a failed result still produces an INTENT_COUNTDOWN_TIME entry.
            context.startActivity(
                Intent(
                    context, UpdateUserSmsCodeActivity::class.java
                ).createIntent(
                    "INTENT_ACTIVITY_FROM" to activityFrom,
                    "INTENT_PHONE_NUM" to phoneNum,
                    "INTENT_COUNTRY_NUM" to countryNum,
                    "INTENT_COUNTRY_NAME" to countryName,
                    "INTENT_CURRENT_VERIFY_CODE_TYPE" to verifyCodeType,
                    "INTENT_VERIFY_CODE_TYPES" to supportVerifyCodeTypes,
                    "INTENT_COUNTDOWN_TIME" to countDownTime
                )
            )
        }
    }

}
