/*
 * Screen for starting a password change: it shows the stored contact mobile and asks the presenter
 * to send a verification code to it. When the presenter reports success through the
 * UpdateUserMobileView callback, the screen shows a toast and opens UpdateUserSmsCodeActivity
 * tagged "change_password". The phone number, country code and country name all come from
 * UserInfoHolder.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import android.os.Bundle
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.presenter.UpdateUserPasswordPresenter
import com.ca.jalvabex.customer.databinding.ActivityUserinfoUpdatePwdMobileLayoutBinding
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import org.jetbrains.anko.sdk27.coroutines.onClick

class UpdateUserPasswordActivity : KTXSupportBaseActivity<ActivityUserinfoUpdatePwdMobileLayoutBinding, UpdateUserPasswordPresenter>(), UpdateUserMobileView {

    override fun createViewBinding(): ActivityUserinfoUpdatePwdMobileLayoutBinding =
        ActivityUserinfoUpdatePwdMobileLayoutBinding.inflate(
            layoutInflater
        )

    /**
     * Each call to the factory lambda builds a new UpdateUserPasswordPresenter, which the base
     * class then exposes as supportPresenter.
     */
    override fun createFactory(): IPresenter.Factory<UpdateUserPasswordPresenter> {
        return IPresenter.Factory {
            UpdateUserPasswordPresenter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The left title button closes the screen; the right button has no action.
        viewBinding.titleBarView.setTitleClickListener(object :CusToolBar.ClickListener{
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {

            }

        })
        // All three arguments are read from UserInfoHolder when the user taps, not from
        // etInputContent, so editing the field never changes which number gets the code.
        viewBinding.tvGetCodeUserInfo.onClick {
            supportPresenter.requestSendVerifyCode(
                UserInfoHolder.getmInstance().userInfoContactMobileCountryCode,
                UserInfoHolder.getmInstance().userInfoContactMobileCountryName,
                UserInfoHolder.getmInstance().userInfoContactMobile
                )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Fills the field with the stored mobile for display only; the click handler above does
        // not read it back.
        viewBinding.etInputContent.setText(UserInfoHolder.getmInstance().userInfoContactMobile)
    }

    override fun onSendVerifyCodeSuccess(
        countryCode: String?,
        countryName: String?,
        mobile: String,
        result: SendVerifyCodeResultBean?
    ) {
        showToast(R.string.user_info_tips_pass_code_had_send)
        // The toast comes first, then the same four values go straight on to the next screen.
        startVerifyCodeActivity(countryCode, countryName, mobile, result)
    }

    override fun onSendVerifyCodeFail() {
    }

    override fun startVerifyCodeActivity(
        countryCode: String?,
        countryName: String?,
        mobile: String,
        result: SendVerifyCodeResultBean?
    ) {
        // Any tag other than "change_bind_mobile" makes UpdateUserSmsCodeActivity pick the
        // password presenter. A null result passes null for the send kind, the kind list and the
        // countdown.
        UpdateUserSmsCodeActivity.startSmsCodeActivity(
            this,
            "change_password",
            mobile,
            countryCode,
            countryName,
            result?.sendKind,
            result?.allKind,
            result?.countDown
            )
    }

}
