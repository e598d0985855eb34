/*
 * Lets the user enter a country and phone number and request an SMS code for resetting a password.
 * A caller starts it with startActivity, and initData pre-fills the fields from those extras or
 * asks the presenter for a default country. initView wires the listeners, and the send button
 * stays enabled only while PhoneNumberChecker accepts the number. A tap passes the privacy check,
 * then requestSmsCode hands a request to the presenter, and getSmsCodeSuccess opens the SMS
 * screen. Back and the title button both go through finishActivity, which returns the current
 * country and phone to the caller.
 */
package ca.jalvabex.android.login.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.contact.FTLoginForgetPwdContact
import ca.jalvabex.android.login.databinding.FtLoginForgetPwdActivityLayoutBinding
import ca.jalvabex.android.login.dialog.LoginPrivacyDialog
import ca.jalvabex.android.login.presenter.FTLoginForgetPwdPresenter
import ca.jalvabex.android.login.track.FTLoginGioEventUtil
import ca.jalvabex.android.login.track.FTLoginSentryEventUtils
import ca.jalvabex.android.login.track.LoginGioEventTracker
import ca.jalvabex.android.login.view.cardView.FTLoginCountryAndPhoneData
import ca.jalvabex.android.login.view.cardView.FTLoginCountryAndPhoneInputView
import ca.jalvabex.android.login.view.cardView.LoginTitleData
import ca.jalvabex.android.login.view.sms.FTLoginSmsForgetPwdActivity
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.area.model.CountryCodeBean
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.utils.Utils
import ca.jalvabex.android.login.request.SendAuthCodeRequest
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean
import com.jalvabex.utils.phone.PhoneNumberChecker
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 * Des: 忘记密码界面
 */
class FTLoginForgetPwdActivity :
    BaseLoginActivity<FtLoginForgetPwdActivityLayoutBinding, FTLoginForgetPwdPresenter>(),
    FTLoginForgetPwdContact.View {

    companion object {

        /**
         * Starts this screen for a result. The three extra keys match those read in initData and
         * written back in finishActivity, so the caller gets the same fields in onActivityResult
         * under requestCode.
         */
        @JvmStatic
        fun startActivity(
            activity: Activity,
            countryName: String?,
            countryNum: String?,
            phoneNum: String?,
            requestCode: Int
        ) {
            val intent = Intent()
            intent.putExtra("INTENT_COUNTRY_NAME", countryName)
            intent.putExtra("INTENT_COUNTRY_NUM", countryNum)
            intent.putExtra("INTENT_PHONE_NUM", phoneNum)
            intent.setClass(activity, FTLoginForgetPwdActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

    }

    override fun createFactory(): IPresenter.Factory<FTLoginForgetPwdPresenter> =
        IPresenter.Factory { FTLoginForgetPwdPresenter() }

    override fun getLayoutId() = R.layout.ft_login_forget_pwd_activity_layout

    /**
     * View callback that fills the country selector. countryCode is passed before countryNum to
     * updateCountryInfo.
     */
    override fun updateCountryCode(countryNum: String, countryCode: String) {
        viewBinding.ftCountryMobile.updateCountryInfo(countryCode, countryNum)
    }

    override fun createViewBinding() =
        FtLoginForgetPwdActivityLayoutBinding.inflate(LayoutInflater.from(this))

    override fun initView(savedInstanceState: Bundle?) {
        // Registers the back callback first so system back always returns data through
        // finishActivity, not a plain finish.
        initBackPressed()
        // A non-null bundle means the activity was recreated. Privacy dialogs the system restored
        // are dismissed, so only dialogs shown after the listener below is set are in use.
        if (savedInstanceState != null) {
            //关闭系统恢复的隐私对话框
            LoginPrivacyDialog.dismissRestoredDialogs(supportFragmentManager)
        }
        // Confirming the privacy dialog ticks the checkbox and sends the code request at once, so
        // the user does not have to tap the button again.
        LoginPrivacyDialog.setConfirmListener(supportFragmentManager, this) {
            viewBinding.loginPrivacy.setSelected()
            requestSmsCode()
        }
        FTLoginSentryEventUtils.addBreadCrumbs("login_forget_pwd_page")
        //埋点统计
        FTLoginGioEventUtil.initGrowingIo(
            LoginGioEventTracker.commonGioEvent(
                "SignUpV2PasswordResetView"
            )
        )
        /**
         * 设置状态栏全透明
         */
        NotchTools.getFullScreenTools()
            .setStatusBar(this, findViewById(android.R.id.content), true)
        // The country view opens the selector with request code 0, which onActivityResult handles.
        // Each phone text change rechecks whether the button is enabled.
        viewBinding.ftCountryMobile.setOnCountryViewClickListener(object :
            FTLoginCountryAndPhoneInputView.OnCountryViewClickListener {
            override fun onViewClick() {
                // 打开国家区号的选择界面
                SelectCountryActivity.startCountryCodeActivity(this@FTLoginForgetPwdActivity, 0)
            }

            override fun onPhoneTextChanged() {
                changeLoginBtnStatus()
            }

        })
        viewBinding.tvGetSmsCode.setOnClickListener {
            Utils.hideKeyboard(this)
            // The dialog appears only while the checkbox is visible and unticked. A hidden or
            // ticked checkbox sends the request directly.
            if (viewBinding.loginPrivacy.visibility == View.VISIBLE && !viewBinding.loginPrivacy.isSelected) {
                //弹出隐私保护弹窗
                LoginPrivacyDialog.showDialog(supportFragmentManager)
            } else {
                requestSmsCode()
            }
        }
        // Sets the button state once for whatever the field holds now, since no text change has
        // fired yet.
        changeLoginBtnStatus()
    }

    /**
     * 监听用户点击回退
     */
    private fun initBackPressed() {
        // The callback is created enabled (true) and is tied to this activity's lifecycle.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishActivity()
            }
        })
    }

    private fun requestSmsCode() {
        // Built from the field values at the moment of the tap. The source "forget_password" is
        // the same string later passed to the SMS screen.
        val request =
            SendAuthCodeRequest.Builder()
                .setMobile(viewBinding.ftCountryMobile.getMobileNum())
                .setMobileCountryCode(
                    viewBinding.ftCountryMobile.getCountryNum()
                )
                .setMobileCountryName(viewBinding.ftCountryMobile.getCountryName())
                .setSource("forget_password")
                .build()
        // This screen continues only through getSmsCodeSuccess, which opens the next page.
        getSupportPresenter().getSmsCode(request)
        //埋点统计
        FTLoginGioEventUtil.initGrowingIo(
            LoginGioEventTracker.commonGioEvent(
                "SignUpGetcodeClick"
            )
        )
        // The breadcrumb records the phone number exactly as entered.
        val args: MutableMap<String, Any> = HashMap()
        args["phone"] = viewBinding.ftCountryMobile.getMobileNum()
        FTLoginSentryEventUtils.addBreadCrumbs("login_forget_pwd_sms_code_click", args)
    }


    override fun initData(savedInstanceState: Bundle?) {
        // 设置标题
        viewBinding.ftLoginTitle.setOnTitleViewClickListener {
            finishActivity()
        }
        viewBinding.ftLoginTitle.updateViewWithData(
            LoginTitleData(
                resources.getString(R.string.ft_login_forget_pwd_title),
                R.mipmap.icon_login_back
            )
        )
        // These extras come from startActivity, and any of them may be null.
        val countryName = intent?.getStringExtra("INTENT_COUNTRY_NAME")
        val countryNum = intent?.getStringExtra("INTENT_COUNTRY_NUM")
        val phoneNum = intent?.getStringExtra("INTENT_PHONE_NUM")
        // Pre-filling needs both a country name and number, while the phone may be null. Otherwise
        // the presenter loads a default country, using this activity.
        if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(countryNum)) {
            viewBinding.ftCountryMobile.updateViewWithData(
                FTLoginCountryAndPhoneData(
                    countryName,
                    countryNum,
                    phoneNum
                )
            )
        } else {
            getSupportPresenter().loadDefaultCountryCode(this)
        }
    }

    /**
     * Gives the presenter this activity as its lifecycle owner.
     */
    override fun getPageLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun getSmsCodeSuccess(resultBean: SendVerifyCodeResultBean?) {
        // A null result or null countDown becomes 0. For example, countDown 60 is passed on as 60.
        val countDown: Long = if (resultBean?.countDown == null) {
            0
        } else {
            resultBean.countDown!!
        }
        // Passes country number, country name and phone in that order, plus the send kinds from
        // the result, which may be null.
        FTLoginSmsForgetPwdActivity.startActivity(
            this,
            viewBinding.ftCountryMobile.getCountryNum(),
            viewBinding.ftCountryMobile.getCountryName(),
            viewBinding.ftCountryMobile.getMobileNum(),
            "forget_password",
            resultBean?.sendKind,
            resultBean?.allKind,
            countDown
        )
    }

    /**
     * Enables the button only when the number is valid for the currently selected country name.
     * For example, an empty field leaves it disabled.
     */
    private fun changeLoginBtnStatus() {
        val phone = viewBinding.ftCountryMobile.getMobileNum()
        val isValidMobile =
            PhoneNumberChecker.isValidMobile(phone, viewBinding.ftCountryMobile.getCountryName())
        viewBinding.tvGetSmsCode.isEnabled = isValidMobile
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results such as a cancel are ignored. Codes 0 and 1 are both treated as country
        // selections.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                0, 1 -> {
                    // 更新选择的国家区号
                    data?.let { d ->
                        val countryData =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                d.getParcelableExtra(
                                    "INTENT_COUNTRY_DATA",
                                    CountryCodeBean::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                d.getParcelableExtra<CountryCodeBean>("INTENT_COUNTRY_DATA")
                            }
                        countryData?.let {
                            // Both name and code must be non-empty. Otherwise the previous
                            // selection stays.
                            if (!TextUtils.isEmpty(it.country_name) && !TextUtils.isEmpty(it.country_code)) {
                                viewBinding.ftCountryMobile.updateCountryInfo(
                                    it.country_name,
                                    it.country_code
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by back and the title button. It reports RESULT_OK with the current fields under the
     * keys startActivity uses, with the country number taken from getCountryNumNotPlus.
     */
    private fun finishActivity() {
        val intent = Intent()
        intent.putExtra("INTENT_COUNTRY_NAME", viewBinding.ftCountryMobile.getCountryName())
        intent.putExtra(
            "INTENT_COUNTRY_NUM",
            viewBinding.ftCountryMobile.getCountryNumNotPlus()
        )
        intent.putExtra("INTENT_PHONE_NUM", viewBinding.ftCountryMobile.getMobileNum())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
