/*
 * Drives the first login screen, where the user picks a country, enters a mobile number and
 * optionally an invite code, then either requests an SMS code or starts a third-party login. Both
 * paths first pass through displayLoginPrivacyDialog, which either continues at once or shows
 * LoginPrivacyDialog; the dialog's confirm listener, registered in initDialogResults, resumes
 * through continueAfterPrivacy. The phone path builds a SendAuthCodeRequest for FTLoginPresenter,
 * and the presenter answers through the FTLoginContact.View overrides to open the next screen or
 * report errors. The third-party path keeps the chosen FtThirdLogin in thirdLogin so
 * onActivityResult can forward results to it, and ThirdLoginCallback turns its token into a
 * LoginRequest for the presenter. Back presses and title clicks are routed to FTLoginUnifyManager
 * instead of finishing directly.
 */
package ca.jalvabex.android.login.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.contact.FTLoginContact
import ca.jalvabex.android.login.databinding.FtLoginActivityLayoutBinding
import ca.jalvabex.android.login.dialog.InviteCodeErrorDialog
import ca.jalvabex.android.login.dialog.LoginPrivacyDialog
import ca.jalvabex.android.login.presenter.FTLoginPresenter
import ca.jalvabex.android.login.request.LoginRequest
import ca.jalvabex.android.login.third.FTThirdLoginFactory
import ca.jalvabex.android.login.track.FTLoginAdjustEventUtil
import ca.jalvabex.android.login.track.FTLoginGioEventUtil
import ca.jalvabex.android.login.track.FTLoginSentryEventUtils
import ca.jalvabex.android.login.track.LoginGioEventTracker
import ca.jalvabex.android.login.view.cardView.FTLoginCountryAndPhoneData
import ca.jalvabex.android.login.view.cardView.FTLoginCountryAndPhoneInputView
import ca.jalvabex.android.login.view.cardView.FTLoginThirdWays
import ca.jalvabex.android.login.view.cardView.LoginTitleData
import ca.jalvabex.android.login.view.sms.FTLoginSmsCodeLoginActivity
import ca.jalvabex.android.thirdlogin.constants.FtLoginType
import ca.jalvabex.android.thirdlogin.intel.FtThirdLogin
import ca.jalvabex.android.thirdlogin.intel.FtThirdLoginObserver
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.area.model.CountryCodeBean
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.LoginType
import ca.jalvabex.common.entity.UserCenterInfo
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.manager.PrimaryClipChangedManager
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.datastore.user.LastUserLoginCache
import ca.jalvabex.android.login.request.SendAuthCodeRequest
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean
import com.jalvabex.utils.phone.PhoneNumberChecker
import jalvabex.common.android.prompt.toast.FTToast
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.launch

class FTLoginActivity : BaseLoginActivity<FtLoginActivityLayoutBinding, FTLoginPresenter>(),
    FTLoginContact.View {

    /**
     * Set by requestThirdLogin and kept so onActivityResult can forward request codes other than
     * 0, 1 and 3 to the same instance; null until a third-party login has been started.
     */
    private var thirdLogin: FtThirdLogin? = null
    private val ftThirdLoginFactory = FTThirdLoginFactory()

    /**
     * Supplies the presenter reached through supportPresenter; each call of the factory lambda
     * builds a new FTLoginPresenter.
     */
    override fun createFactory(): IPresenter.Factory<FTLoginPresenter> {
        return IPresenter.Factory<FTLoginPresenter> {
            FTLoginPresenter()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ft_login_activity_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        //返回处理
        initBackPressed()
        // Runs only when the activity is recreated from saved state, when dialogs shown before
        // could come back through supportFragmentManager.
        if (savedInstanceState != null) {
            LoginPrivacyDialog.dismissRestoredDialogs(supportFragmentManager)
            InviteCodeErrorDialog.dismissRestoredDialogs(supportFragmentManager)
        }
        // Registered on every creation, recreation included, with this activity as the owner, so
        // dialog confirmations reach the current instance.
        initDialogResults()
        FTLoginSentryEventUtils.addBreadCrumbs("login_first_page")
        FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.commonGioEvent("SignUpV2LoginPageView"))
        NotchTools.getFullScreenTools().setStatusBar(this, findViewById(android.R.id.content), true)

        var ftLoginTitle = viewBinding.ftLoginTitle
        // The close icon cancels the login flow the same way the back press does.
        ftLoginTitle.setOnTitleViewClickListener {
            finishLoginActivity()
        }
        val titleText = ftLoginTitle.resources.getString(R.string.ft_login_main_title_text);
        val titleImg = R.mipmap.icon_login_close
        ftLoginTitle.updateViewWithData(LoginTitleData(titleText, titleImg))

        viewBinding.ftCountryMobile.setOnCountryViewClickListener(object :
            FTLoginCountryAndPhoneInputView.OnCountryViewClickListener {
            override fun onViewClick() {
                // Request code 0 routes the picker's result into the 0, 1 branch of
                // onActivityResult.
                SelectCountryActivity.startCountryCodeActivity(this@FTLoginActivity, 0)
            }

            // Re-evaluates the get-code button on every edit of the phone number.
            override fun onPhoneTextChanged() {
                changeLoginBtnStatus()
            }

        })
        // Caps the invite-code input, the field requestSmsCode reads the invite code from, at 20
        // characters.
        viewBinding.ftNormalInput.setEditMaxLength(20)
        // While the input is not visible, a tap shows it and hides the entrance itself, so the
        // entrance cannot be tapped again.
        viewBinding.tvInviteCodeEntrance.onNoDoubleClickListener {
            if (viewBinding.ftNormalInput.visibility != View.VISIBLE) {
                viewBinding.ftNormalInput.visibility = View.VISIBLE
                viewBinding.tvInviteCodeEntrance.visibility = View.GONE
            }
        }


        initPrivacy()
        viewBinding.loginThirdWays.setThirdViewLoginClickCallback(ThirdLoginViewCallback())
        // Passes no login way to the privacy check, which selects the phone path once privacy is
        // accepted.
        viewBinding.tvGetVerificationCode.onNoDoubleClickListener {
            Utils.hideKeyboard(this@FTLoginActivity)
            displayLoginPrivacyDialog()
        }
        val tvToMobile = viewBinding.tvToMobileLogin
        tvToMobile.onNoDoubleClickListener {
            // Request code 3 makes onActivityResult read back the country name, number and phone
            // the password screen returns.
            FTLoginPasswordActivity.startActivity(
                this@FTLoginActivity,
                viewBinding.ftCountryMobile.getCountryName(),
                viewBinding.ftCountryMobile.getCountryNumNotPlus(),
                viewBinding.ftCountryMobile.getMobileNum(),
                3
            )
        }
        // The password-login entry is shown only when ApplicationMemory reports support for it.
        tvToMobile.visibility =
            if (ApplicationMemory.getInstance().isSupportPasswordLogin) View.VISIBLE else View.GONE

        // Sets the initial enabled state of the get-code button from what the inputs hold now.
        changeLoginBtnStatus()
    }

    private fun initBackPressed() {
        // Enabled from the start and tied to this activity's lifecycle, so every back press
        // cancels the login flow rather than finishing the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishLoginActivity()
            }
        })
    }

    /**
     * With isIgnoreInviteCode true the invite code is sent as null; that is the retry used after
     * InviteCodeErrorDialog is confirmed. Otherwise the typed invite code, possibly empty, goes
     * with the request.
     */
    private fun requestSmsCode(isIgnoreInviteCode: Boolean) {
        val inviteCode = if (isIgnoreInviteCode) null else viewBinding.ftNormalInput.getInputContent()
        val sendAuthCodeRequest = SendAuthCodeRequest.Builder()
            .setMobile(viewBinding.ftCountryMobile.getMobileNum())
            .setMobileCountryCode(viewBinding.ftCountryMobile.getCountryNum())
            .setMobileCountryName(viewBinding.ftCountryMobile.getCountryName())
            .setSource("login")
            .setInviteCode(inviteCode)
            .build()
        supportPresenter.getSmsCode(sendAuthCodeRequest)
        FTLoginSentryEventUtils.addBreadCrumbs("login_first_sms_code_click")
        FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.commonGioEvent("SignUpGetcodeClick"))
    }


    override fun initData(savedInstanceState: Bundle?) {
        // Runs on lifecycleScope, so the prefill stops if the activity is destroyed before it
        // completes.
        lifecycleScope.launch {
            // A cached last login is used only if it passes isValid; an invalid cache counts the
            // same as none.
            val lastUserLoginCache = LastUserLoginCache.lastUserLoginInfo
                ?.let { cache -> if (cache.isValid()) cache else null }
            if (lastUserLoginCache != null) {
                viewBinding.ftCountryMobile.updateViewWithData(
                    FTLoginCountryAndPhoneData(
                        lastUserLoginCache.getMobileCountryName(),
                        lastUserLoginCache.getMobileCountryCode(), lastUserLoginCache.getMobile()
                    )
                )
                // The cached login wins; the presenter's country code is not loaded in that case.
                return@launch
            }
            val countryCodeBean = supportPresenter.loadCountryCode()
            // A null result leaves the input unchanged; otherwise only the country is filled and
            // the phone number is left null.
            countryCodeBean?.let {
                viewBinding.ftCountryMobile.updateViewWithData(
                    FTLoginCountryAndPhoneData(it.country_name, it.country_code, null)
                )
            }
        }
    }

    /**
     * Continues at once when the privacy control is hidden or already selected; otherwise shows
     * the dialog tagged with the login way's enum name, or null for the phone path, so the confirm
     * listener can tell which path to resume.
     */
    private fun displayLoginPrivacyDialog(loginWay: FtLoginType? = null) {
        if (viewBinding.loginPrivacy.visibility == View.GONE || viewBinding.loginPrivacy.isSelected()) {
            continueAfterPrivacy(loginWay)
        } else {
            LoginPrivacyDialog.showDialog(supportFragmentManager, loginWay?.name)
        }
    }

    private fun initDialogResults() {
        LoginPrivacyDialog.setConfirmListener(supportFragmentManager, this) { tag ->
            // A null tag means phone login; an unknown tag is ignored
            val loginWay = if (tag != null) {
                // Maps the tag back to an FtLoginType by enum name; with no match the listener
                // returns before privacy is marked selected.
                FtLoginType.values().find { it.name == tag } ?: return@setConfirmListener
            } else null
            // Marks privacy as accepted so later attempts skip the dialog.
            viewBinding.loginPrivacy.setSelected()
            continueAfterPrivacy(loginWay)
        }

        InviteCodeErrorDialog.setConfirmListener(supportFragmentManager, this) {
            //点击了确定，可以直接调用发送验证码方法
            requestSmsCode(true)
        }
    }

    private fun continueAfterPrivacy(loginWay: FtLoginType?) {
        if (loginWay == null) {
            //走手机号登录方式
            requestSmsCode(false)
        } else {
            //走三方登录方式
            requestThirdLogin(loginWay)
        }
    }


    override fun createViewBinding(): FtLoginActivityLayoutBinding {
        return FtLoginActivityLayoutBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * The button is enabled only when PhoneNumberChecker accepts the number for the selected
     * country name, so a change of country alone can change it.
     */
    private fun changeLoginBtnStatus() {
        val mobile = viewBinding.ftCountryMobile.getMobileNum()
        val isMobileValid = PhoneNumberChecker.isValidMobile(
            mobile,
            viewBinding.ftCountryMobile.getCountryName()
        )
        viewBinding.tvGetVerificationCode.isEnabled = isMobileValid
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are dropped for the country and password request codes;
        // third-party login results are always passed on.
        if (resultCode == Activity.RESULT_OK || (requestCode != 0 && requestCode != 1 && requestCode != 3)) {
            when (requestCode) {
                // Codes 0 and 1 both expect a CountryCodeBean under INTENT_COUNTRY_DATA; API 33
                // and above use the typed getParcelableExtra, older versions the deprecated
                // untyped one.
                0, 1 -> {
                    if (data != null) {
                        val countryData: CountryCodeBean? =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                data.getParcelableExtra(
                                    "INTENT_COUNTRY_DATA", CountryCodeBean::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                data.getParcelableExtra("INTENT_COUNTRY_DATA")
                            }

                        // Name and code must both be non-empty; the button state is then
                        // recomputed because phone validity depends on the country.
                        if (countryData != null && !TextUtils.isEmpty(countryData.getCountry_name())
                            && !TextUtils.isEmpty(countryData.getCountry_code())
                        ) {
                            viewBinding.ftCountryMobile.updateCountryInfo(
                                countryData.getCountry_name(), countryData.getCountry_code()
                            )
                            changeLoginBtnStatus()
                        }
                    }
                }

                // The phone number may be null, but the view is updated only when both country
                // name and number are non-empty.
                3 -> {
                    if (data != null) {
                        val countryName = data.getStringExtra("INTENT_COUNTRY_NAME")
                        val countryNum = data.getStringExtra("INTENT_COUNTRY_NUM")
                        val phoneNum = data.getStringExtra("INTENT_PHONE_NUM")
                        if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(countryNum)) {
                            viewBinding.ftCountryMobile.updateViewWithData(
                                FTLoginCountryAndPhoneData(
                                    countryName, countryNum, phoneNum
                                )
                            )
                        }
                    }

                }

                else -> {
                    // Any other request code goes to the active third-party login, if one was
                    // started.
                    thirdLogin?.onActivityResult(requestCode, resultCode, data)
                }
            }
        }

    }

    private fun assembleLoginRequest(token: String, loginType: FtLoginType): LoginRequest {
        // Compares the type's code with LoginType codes; for example a code equal to
        // LoginType.GOOGLE's yields "GOOGLE", and a code matching none of the four yields an empty
        // method string.
        val loginWayType: String = when (loginType.getCode()) {
            LoginType.ALI.getCode() -> "ALIPAY"
            LoginType.GOOGLE.getCode() -> "GOOGLE"
            LoginType.WE_CHAT.getCode() -> "WECHAT"
            LoginType.FACEBOOK.getCode() -> "FACEBOOK"
            else -> ""
        }

        // The WeChat id and nation come from ApplicationMemory whatever the login type is.
        return LoginRequest.Builder().setCode(token).setLoginMethod(loginWayType)
            .setWechatId(ApplicationMemory.getInstance().wechatId)
            .setCountry(ApplicationMemory.getInstance().nation)
            .build()
    }

    private fun requestThirdLogin(loginWay: FtLoginType) {
        // The factory result replaces any earlier login; when it is null nothing is tracked or
        // started.
        thirdLogin = ftThirdLoginFactory.getThirdLogin(loginWay)
        thirdLogin?.let {
            // The click is recorded as a breadcrumb and in both event utilities, using the way's
            // loginType and eventCode, before the login itself starts.
            val eventMap = HashMap<String, String>()
            eventMap["loginWay"] = loginWay.loginType
            FTLoginSentryEventUtils.addBreadCrumbs("third_login_click", eventMap)
            FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.thirdLoginCLick(loginWay.eventCode.toString()))
            FTLoginAdjustEventUtil.sendThirdLoginEvent(loginWay.eventCode.toString())
            thirdLogin?.login(this@FTLoginActivity, null, ThirdLoginCallback())
        }
    }

    inner class ThirdLoginCallback : FtThirdLoginObserver {
        /**
         * The token becomes a LoginRequest; the presenter's outcome comes back through
         * loginSuccess, loginFailed or one of the show and start methods below.
         */
        override fun onThirdLoginSuccess(thirdToken: String, loginType: FtLoginType) {
            val request = assembleLoginRequest(thirdToken, loginType)
            supportPresenter.doLogin(request)
        }

        /**
         * Cancellation is silent: no toast and no event.
         */
        override fun onThirdLoginCancel(errorMsg: String, loginType: FtLoginType) {}
        /**
         * Shows a generic error toast, then sends an event whose list holds the error message and
         * the login type, and whose description fills the ft_login_filed_desc format with a label,
         * the type and the message.
         */
        override fun onThirdLoginFailed(errorMsg: String, loginType: FtLoginType) {
            FTToast.showToast(
                this@FTLoginActivity,
                resources.getString(R.string.ft_login_common_login_error)
            )
            val errorDescList = java.util.ArrayList<String>().apply {
                add(errorMsg)
                add(loginType.loginType)
            }

            val errorDesc = String.format(
                resources.getString(R.string.ft_login_filed_desc), "第三方登录失败",
                loginType.loginType, errorMsg
            )
            FTLoginSentryEventUtils.sendSentryEvent(
                "third_login_failed",
                errorDesc, errorDescList
            )
        }
    }

    inner class ThirdLoginViewCallback : FTLoginThirdWays.OnThirdLoginViewClickListener {
        /**
         * Third-party buttons go through the same privacy check as the phone path, carrying their
         * login way.
         */
        override fun onThirdLoginClick(loginWay: FtLoginType) {
            displayLoginPrivacyDialog(loginWay)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the login process held by FTLoginUnifyManager whenever this screen is destroyed.
        FTLoginUnifyManager.getInstance().resetLoginProcess()
    }

    override fun getPageLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun showBindPhoneView(userCenterInfo: UserCenterInfo) {
        FTLoginBindPhoneActivity.startActivity(this@FTLoginActivity, userCenterInfo)
    }

    override fun showAccountListView(userCenterInfo: UserCenterInfo) {
        FTLoginMergeAccountActivityV2.startActivity(this@FTLoginActivity, userCenterInfo)
    }

    override fun startIdVerification(userCenterInfo: UserCenterInfo) {
        // Without user info no screen is opened and nothing is reported.
        val userInfo = userCenterInfo.getUserInfoVo() ?: return
        FTLoginIdVerificationActivity.startActivity(
            this@FTLoginActivity,
            userInfo.getLoginCountryCode(),
            userInfo.getLoginCountryName(), userInfo.getLoginMobile(), userCenterInfo
        )
    }

    override fun loginSuccess(userCenterInfo: UserCenterInfo) {
        FTLoginUnifyManager.getInstance().notifyLoginSuccess(userCenterInfo, this)
    }

    override fun getSmsCodeSuccess(
        sendAuthCodeRequest: SendAuthCodeRequest,
        resultBean: SendVerifyCodeResultBean?
    ) {
        //清除验证码缓存
        PrimaryClipChangedManager.instance.clearClipContent()
        // Forwards the request's own values; a null result bean gives null send and all kinds and
        // a countdown of 0.
        FTLoginSmsCodeLoginActivity.startActivity(
            this@FTLoginActivity,
            sendAuthCodeRequest.getMobileCountryCode(),
            sendAuthCodeRequest.getMobileCountryName(),
            sendAuthCodeRequest.getMobile(),
            sendAuthCodeRequest.getSource(),
            sendAuthCodeRequest.getInviteCode(), resultBean?.sendKind,
            resultBean?.allKind, resultBean?.countDown ?: 0L
        )
    }

    override fun loginFailed(eventCode: String) {
        // The toast uses the application context, and the event labels the failure thirdLogin in
        // both its list and its description whatever path led here.
        FTToast.showToast(
            BaseApplication.getApplication(),
            getString(R.string.ft_login_common_login_error)
        )
        val errorEvent = ArrayList<String>()
        errorEvent.add(eventCode)
        errorEvent.add("thirdLogin")
        val errorDesc = String.format(
            resources.getString(R.string.ft_login_filed_desc), "\u767b\u5f55\u5931\u8d25",
            "thirdLogin", eventCode
        )
        FTLoginSentryEventUtils.sendSentryEvent(
            "do_login_failed",
            errorDesc, errorEvent
        )
    }

    override fun showInviteCodeErrorDialog(msg: String) {
        // An empty message shows no dialog; confirming a shown one retries the SMS request without
        // the invite code.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        InviteCodeErrorDialog.showDialog(supportFragmentManager, msg)
    }

    private fun finishLoginActivity() {
        // Does not call finish itself; closing is left to the cancel handling in
        // FTLoginUnifyManager.
        FTLoginUnifyManager.getInstance().notifyLoginCancel()
    }

    override fun finish() {
        super.finish()
        // Every finish slides the screen out towards the bottom, the reverse of the slide-in set
        // by startActivity.
        overridePendingTransition(
            R.anim.ft_login_activity_no_anima,
            R.anim.ft_login_activity_hide_to_bottom
        )
    }

    private fun initPrivacy() {

    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, FTLoginActivity::class.java)
            context.startActivity(intent)
            if (context is Activity) {
                val activity = context as Activity
                activity.overridePendingTransition(
                    R.anim.ft_login_activity_show_from_bottom,
                    R.anim.ft_login_activity_no_anima
                )
            }
        }
    }
}
