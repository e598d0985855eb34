/*
 * Password login page. initData fills country and mobile from the intent or asks
 * FTLoginPassWordPresenter for a default country; login checks the input and the terms box and
 * hands a LoginRequest to the presenter. The presenter reports back through the View methods:
 * loginSuccess passes the answer to FTLoginUnifyManager, and startIdVerification opens the device
 * check with the typed number and the answer.
 */
package ca.jalvabex.android.login.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.contact.FTLoginPassWordContact
import ca.jalvabex.android.login.databinding.FtLoginPasswordActivityLayoutBinding
import ca.jalvabex.android.login.presenter.FTLoginPassWordPresenter
import ca.jalvabex.android.login.request.LoginRequest
import ca.jalvabex.android.login.view.cardView.FTLoginCountryAndPhoneData
import ca.jalvabex.android.login.view.cardView.LoginTitleData
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.entity.LoginType
import ca.jalvabex.common.entity.UserCenterInfo
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import jalvabex.common.android.prompt.toast.FTToast

/**
 * Login with mobile and password. The server's answer decides: a login, or a check of the device
 * first. "Log in with SMS code" returns the typed number to the login page.
 */
class FTLoginPasswordActivity : BaseLoginActivity<FtLoginPasswordActivityLayoutBinding, FTLoginPassWordPresenter>(),
    FTLoginPassWordContact.View {

    companion object {
        private const val INTENT_COUNTRY_NAME = "INTENT_COUNTRY_NAME"
        private const val INTENT_COUNTRY_NUM = "INTENT_COUNTRY_NUM"
        private const val INTENT_PHONE_NUM = "INTENT_PHONE_NUM"

        /**
         * The login page gets the number back under the same keys, with requestCode.
         */
        @JvmStatic
        fun startActivity(activity: Activity, countryName: String?, countryNum: String?, phoneNum: String?, requestCode: Int) {
            val intent = Intent(activity, FTLoginPasswordActivity::class.java)
                .putExtra(INTENT_COUNTRY_NAME, countryName)
                .putExtra(INTENT_COUNTRY_NUM, countryNum)
                .putExtra(INTENT_PHONE_NUM, phoneNum)
            // Started for a result, so the setResult in backToSmsLogin reaches the caller under
            // requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun createViewBinding(): FtLoginPasswordActivityLayoutBinding =
        FtLoginPasswordActivityLayoutBinding.inflate(layoutInflater)

    override fun createFactory(): IPresenter.Factory<FTLoginPassWordPresenter> =
        IPresenter.Factory { FTLoginPassWordPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.ftLoginTitle.updateViewWithData(
            LoginTitleData(getString(R.string.ft_login_pwd_title_text), R.mipmap.icon_login_back)
        )
        // Closing by the title sets no RESULT_OK result, so the caller gets no number back.
        viewBinding.ftLoginTitle.setOnTitleViewClickListener { finish() }
        viewBinding.tvLoginBySmsCode.onNoDoubleClickListener { backToSmsLogin() }
        viewBinding.tvForgetPwd.onNoDoubleClickListener {
            // The forgot-password page gets the country and number typed so far, which may be
            // empty.
            FTLoginForgetPwdActivity.startActivity(
                this,
                viewBinding.ftCountryMobile.getCountryName(),
                viewBinding.ftCountryMobile.getCountryNumNotPlus(),
                viewBinding.ftCountryMobile.getMobileNum(),
                0
            )
        }
        viewBinding.tvConfirmToLogin.onNoDoubleClickListener { login() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val countryName = intent?.getStringExtra(INTENT_COUNTRY_NAME)
        val countryNum = intent?.getStringExtra(INTENT_COUNTRY_NUM)
        // Both the name and the dialling code must be present to use the intent; a caller passing
        // only "86" falls back to the presenter's default country, and the phone number extra is
        // then not shown.
        if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(countryNum)) {
            viewBinding.ftCountryMobile.updateViewWithData(
                FTLoginCountryAndPhoneData(countryName, countryNum, intent?.getStringExtra(INTENT_PHONE_NUM))
            )
        } else {
            // The presenter answers through updateCountryCode.
            supportPresenter.loadDefaultCountryCode(this)
        }
    }

    private fun login() {
        val mobile = viewBinding.ftCountryMobile.getMobileNum()
        val password = viewBinding.ftPasswordInputView.getPasswordContent()
        // Nothing is sent for a blank mobile or an empty password, and no message is shown; a
        // password of spaces is sent, since only emptiness is checked.
        if (mobile.isBlank() || password.isEmpty()) return
        // The terms must be accepted first, as on the SMS login.
        if (!viewBinding.loginPrivacy.isSelected()) {
            FTToast.showToast(this, R.string.ft_login_privacy_check_first)
            return
        }
        // The login method is the name of LoginType.PASSWORD, the dialling code has no plus sign,
        // and the WeChat id and nation come from the config of FTLoginUnifyManager.
        supportPresenter.doLogin(
            LoginRequest.Builder()
                .setMobile(mobile)
                .setPassword(password)
                .setLoginMethod(LoginType.PASSWORD.name)
                .setMobileCountryCode(viewBinding.ftCountryMobile.getCountryNumNotPlus())
                .setMobileCountryName(viewBinding.ftCountryMobile.getCountryName())
                .setWechatId(FTLoginUnifyManager.getInstance().configWechatId)
                .setCountry(FTLoginUnifyManager.getInstance().configNation)
                .build()
        )
    }

    private fun backToSmsLogin() {
        // RESULT_OK with the three extras lets the SMS page show the number typed here; empty
        // fields are returned as they are.
        setResult(
            RESULT_OK,
            Intent()
                .putExtra(INTENT_COUNTRY_NAME, viewBinding.ftCountryMobile.getCountryName())
                .putExtra(INTENT_COUNTRY_NUM, viewBinding.ftCountryMobile.getCountryNumNotPlus())
                .putExtra(INTENT_PHONE_NUM, viewBinding.ftCountryMobile.getMobileNum())
        )
        finish()
    }

    override fun loginSuccess(userCenterInfo: UserCenterInfo) {
        FTLoginUnifyManager.getInstance().notifyLoginSuccess(userCenterInfo, this)
    }

    override fun startIdVerification(userCenterInfo: UserCenterInfo) {
        // The device check takes the dialling code before the country name, the reverse of the
        // order used for the forgot-password page.
        FTLoginIdVerificationActivity.startActivity(
            this,
            viewBinding.ftCountryMobile.getCountryNumNotPlus(),
            viewBinding.ftCountryMobile.getCountryName(),
            viewBinding.ftCountryMobile.getMobileNum(),
            userCenterInfo
        )
    }

    /**
     * @param code the dialling code, @param url the country's short name (as the presenter passes them)
     */
    override fun updateCountryCode(code: String?, url: String?) {
        // updateCountryInfo takes the short name first, so the arguments are swapped here: code
        // "86" with url "CN" becomes updateCountryInfo("CN", "86").
        viewBinding.ftCountryMobile.updateCountryInfo(url, code)
    }

    override fun getPageLifecycleOwner(): LifecycleOwner = this
}
