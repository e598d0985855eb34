/*
 * Backs the login screen: it loads a country code, performs the login, and requests SMS codes.
 * Both requests go through ktxExecute2Inner, each with a UseCaseExecuteOption whose callbacks are
 * set in apply. Each use case is created lazily from the attached view's lifecycle owner. doLogin
 * sends a successful response down exactly one view path, chosen by its flags. getSmsCode gives
 * errorCodeHistoricalUser its own dialog.
 */
package ca.jalvabex.android.login.presenter

import android.content.Context

import ca.jalvabex.android.login.contact.FTLoginContact
import ca.jalvabex.android.login.request.LoginRequest
import ca.jalvabex.android.login.usecase.GetSMSCodeUseCase
import ca.jalvabex.android.login.usecase.LoginUseCase
import ca.jalvabex.common.area.AreaInfoLoader
import ca.jalvabex.common.area.model.CountryCodeBean
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.UserCenterInfo
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import ca.jalvabex.android.login.request.SendAuthCodeRequest
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean

class FTLoginPresenter : BasePresenter<FTLoginContact.View>(), FTLoginContact.Presenter {

    /**
     * 新人码没有被激活，不能再获取短信
     */
    private val errorCodeHistoricalUser = 1305

    /**
     * Created on the first doLogin from the attached view, and getView()!! throws if none is
     * attached. Later calls reuse this instance.
     */
    private val loginUseCase: LoginUseCase by lazy {
        LoginUseCase(getView()!!.getPageLifecycleOwner())
    }

    private val getSMSCodeUseCase: GetSMSCodeUseCase by lazy {
        GetSMSCodeUseCase(getView()!!.getPageLifecycleOwner())
    }

    override fun attachView(view: FTLoginContact.View) {
        super.attachView(view)
    }

    /**
     * Uses the application context rather than the view, so it needs no attached view. It returns
     * null when findCountryCode finds nothing.
     */
    suspend fun loadCountryCode(): CountryCodeBean? {
        val context: Context = BaseApplication.getApplication()
        return AreaInfoLoader.getInstance().findCountryCode(
            context,
            ApplicationMemory.getInstance().getCountryCode("CA")
        )
    }

    override fun doLogin(loginRequest: LoginRequest) {
        loginUseCase.ktxExecute2Inner(UseCaseExecuteOption<LoginRequest, UserCenterInfo, ca.jalvabex.lib_net.base.ExtraData>().apply {
            supportLogin = false
            request = loginRequest
            onSuccess = {
                it?.data?.let {
                    // A response without userInfoVo goes to loginFailed. Otherwise the flags are
                    // checked in order and the first true one wins. For example,
                    // isNeedMobile=false, isHasMore=true, isNeedDeviceCheck=true shows the account
                    // list and skips identity verification. Null flags count as false.
                    if (it.userInfoVo != null) {
                        if (true == it.isNeedMobile) {
                            //需要绑定手机
                            getView()?.showBindPhoneView(it)
                        } else if (true == it.isHasMore) {
                            //需要用户选择登录
                            getView()?.showAccountListView(it)
                        } else if (true == it.isNeedDeviceCheck) {
                            getView()?.startIdVerification(it)
                        } else {
                            getView()?.loginSuccess(it)
                        }
                    } else {
                        // Passes back the code from the original request.
                        getView()?.loginFailed(loginRequest.code)
                    }
                }
            }
        })
    }

    override fun getSmsCode(sendAuthCodeRequest: SendAuthCodeRequest) {
        getSMSCodeUseCase.ktxExecute2Inner(UseCaseExecuteOption<SendAuthCodeRequest, SendVerifyCodeResultBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = sendAuthCodeRequest
            // Returns true for every business code except errorCodeHistoricalUser.
            bizCommonToast = {
                it != errorCodeHistoricalUser
            }
            // Other codes get no special handling here. A null message becomes an empty string for
            // the dialog.
            businessError = { code, msg, _ ->
                if (code == errorCodeHistoricalUser) {
                    getView()?.showInviteCodeErrorDialog(msg ?: "")
                }
            }
            // The original request is passed along with the response data, which may be null.
            onSuccess = {
                getView()?.getSmsCodeSuccess(sendAuthCodeRequest, it?.data)
            }
        })
    }
}
