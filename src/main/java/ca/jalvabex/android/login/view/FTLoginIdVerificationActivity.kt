/*
 * Shows an identity-verification screen for a phone number and user record handed in by the
 * caller. startActivity packs the country code, country name, phone number and UserCenterInfo into
 * intent extras, and the private getters read them back whenever they are needed. Tapping the SMS
 * button builds a send-code request with source "check_device" and passes it to the presenter.
 * When the presenter reports success through getSmsCodeSuccess, the flow moves on to the SMS code
 * login screen. The help button opens either a support screen or the help-center web page, which
 * gets the phone number and id token as JSON.
 */
package ca.jalvabex.android.login.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.contact.FTLoginIdVerificationContact
import ca.jalvabex.android.login.databinding.FtLoginIdVerificationActivityLayoutBinding
import ca.jalvabex.android.login.presenter.FTLoginIdVerificationPresenter
import ca.jalvabex.android.login.track.FTLoginSentryEventUtils
import ca.jalvabex.android.login.utils.InputValidator
import ca.jalvabex.android.login.view.cardView.LoginTitleData
import ca.jalvabex.android.login.view.sms.FTLoginSmsCodeLoginActivity
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.UserCenterInfo
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import ca.jalvabex.android.login.request.SendAuthCodeRequest
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean
import com.ca.jalvabex.spi.ServiceRegistry

class FTLoginIdVerificationActivity:
    BaseLoginActivity<FtLoginIdVerificationActivityLayoutBinding, FTLoginIdVerificationPresenter>(),
        FTLoginIdVerificationContact.View {

    companion object{
        /**
         * Does nothing when the activity is null or already finishing. The Parcelable cast selects
         * the Parcelable overload of putExtra, and it throws if UserCenterInfo does not implement
         * Parcelable.
         */
        @JvmStatic
        fun startActivity(activity: Activity?, countryNum: String?, countryName: String?, phoneNum: String?, userCenterInfo: UserCenterInfo?){
            activity?.let{
                if (activity.isFinishing){
                    return
                }
                val intent = Intent()
                intent.putExtra("INTENT_USER_CENTER_DATA", userCenterInfo as Parcelable?)
                intent.putExtra("INTENT_COUNTRY_NUM", countryNum)
                intent.putExtra("INTENT_COUNTRY_NAME", countryName)
                intent.putExtra("INTENT_PHONE_NUM", phoneNum)
                intent.setClass(activity, FTLoginIdVerificationActivity::class.java)
                activity.startActivity(intent)
            }
        }

        /**
         * These are the JSON keys that getWebParam uses for the payload sent to the help-center
         * page.
         */
        private const val WEB_PARAM_PHONE_NUM = "phoneNum"
        private const val WEB_PARAM_ID_TOKEN = "idToken"
    }

    override fun createFactory(): IPresenter.Factory<FTLoginIdVerificationPresenter> =
        IPresenter.Factory<FTLoginIdVerificationPresenter> { FTLoginIdVerificationPresenter() }

    override fun getLayoutId(): Int = R.layout.ft_login_id_verification_activity_layout

    override fun initView(savedInstanceState: Bundle?) {
        // The breadcrumb records the phone number taken from the intent, so it may be null.
        FTLoginSentryEventUtils.addBreadCrumbs("login_verification_page",
            mutableMapOf<String, Any?>().apply {
                put("phone", getPhoneNum())
            })
        AnalyticsManager.getGrowingIOServer().event("VerificationPageView", null)
        NotchTools.getFullScreenTools().setStatusBar(this, findViewById(android.R.id.content), true)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.ftLoginTitle.setOnTitleViewClickListener {
            finish()
        }
        viewBinding.ftLoginTitle.updateViewWithData(LoginTitleData(
            getString(R.string.ft_login_id_verification_title),
            R.mipmap.icon_login_back
        ))
        // The number is formatted for the country given by the country name and shown next to the
        // raw country code.
        viewBinding.tvPhoneNum.text = resources.getString(R.string.ft_login_id_verification_phone_num,
            getCountryNum(), InputValidator.validateAndFormatPhoneViaCountryCode(getPhoneNum(), getCountryName()))
        viewBinding.tvGetSmsCode.setOnClickListener {
            // The same "check_device" source is passed on to the SMS login screen, so both screens
            // report the same flow.
            val sendAuthCodeRequest = SendAuthCodeRequest.Builder()
                .setMobile(getPhoneNum())
                .setMobileCountryCode(getCountryNum())
                .setMobileCountryName(getCountryName())
                .setSource("check_device")
                .build()
            supportPresenter.getSmsCode(sendAuthCodeRequest)
            FTLoginSentryEventUtils.addBreadCrumbs("login_verification_sms_code_click")
        }
        viewBinding.tvHelp.setOnClickListener {
            FTLoginSentryEventUtils.addBreadCrumbs("login_verification_faq_click")
            AnalyticsManager.getGrowingIOServer().event("VerificationPageFaqClick", null)
            // A memory flag decides between the in-app support screen and the web help center.
            if (ApplicationMemory.getInstance().getUDeskSwitchFeature()) {
                // Only the first registered FeatureMainProvider is used. If none is registered,
                // the click does nothing.
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().toList().firstOrNull()?.let { serviceProvider ->
                    (serviceProvider as FeatureMainProvider).startUDeskActivity(this, "IDENTITY_VERIFY")
                }
            } else {
                var url = ApplicationMemory.getInstance().helpCenterUrl
                // With an empty help URL the click only logs events. Otherwise "scene" is appended
                // to any existing query, so "a?x=1" becomes "a?x=1&scene=USER_LOGIN".
                if (!TextUtils.isEmpty(url)){
                    val builder = Uri.parse(url).buildUpon().appendQueryParameter("scene", "USER_LOGIN")
                    url = builder.toString()
                    val bundle  = Bundle()
                    if (!TextUtils.isEmpty(getWebParam())){
                        bundle.putString("extra", getWebParam())
                    }
                    JustRouter.getInstance().path("app/skip/hybrid_web").withString("url", url).withBundle(bundle).navigation(this)

                }
            }
        }
    }

    override fun getPageLifecycleOwner(): LifecycleOwner = this

    override fun getSmsCodeSuccess(result: SendVerifyCodeResultBean?) {
        // A missing result or missing countdown makes the next screen start with a countdown of 0.
        val countDown = result?.countDown ?: 0L

        FTLoginSmsCodeLoginActivity.startActivity(this, getCountryNum(), getCountryName(), getPhoneNum(), "check_device",
            result?.sendKind, result?.allKind,
            countDown)
    }

    override fun createViewBinding(): FtLoginIdVerificationActivityLayoutBinding {
        return FtLoginIdVerificationActivityLayoutBinding.inflate(LayoutInflater.from(this))
    }

    private fun getCountryName(): String? {
        if (intent != null){
            return intent.getStringExtra("INTENT_COUNTRY_NAME")
        }
        return ""
    }

    private fun getCountryNum(): String? {
        if (intent != null){
            return intent.getStringExtra("INTENT_COUNTRY_NUM")
        }
        return ""
    }

    private fun getPhoneNum(): String? {
        if (intent != null){
            return intent.getStringExtra("INTENT_PHONE_NUM")
        }
        return ""
    }

    /**
     * Returns "" when there is no intent or no UserCenterInfo, and null when the record has no
     * token.
     */
    private fun getIdToken(): String? {
        if (intent != null){
            if (getUserCenterInfo() == null){
                return ""
            }
            return getUserCenterInfo()?.idToken
        }
        return ""
    }

    private fun getUserCenterInfo(): UserCenterInfo? {
        // On API 33 and later the typed getParcelableExtra is used. Older versions fall back to
        // the untyped, deprecated overload.
        return if (intent == null) null else (if (Build.VERSION.SDK_INT >= 33) intent?.getParcelableExtra(
            "INTENT_USER_CENTER_DATA", UserCenterInfo::class.java
        ) else intent?.getParcelableExtra<UserCenterInfo>("INTENT_USER_CENTER_DATA")) as UserCenterInfo?
    }

    /**
     * For example, phone "5551234" and token "t1" serialize to an object with phoneNum "5551234"
     * and idToken "t1".
     */
    private fun getWebParam(): String {
        val map: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
        map[WEB_PARAM_PHONE_NUM] = getPhoneNum()
        map[WEB_PARAM_ID_TOKEN] = getIdToken()
        return JsonParseUtils.parseMapToJson(map)
    }
}
