/*
 * Reads the current user from UserInfoHolder on each call and answers through one answer lambda.
 * Plain reads answer at once. doLoginApp and updateUserInfo answer later, from the login observer
 * or the use case. Reads that need a user give null or an empty string when logged out rather than
 * failing. Only updateUserInfo fails with CODE_NOT_LOGIN.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.common.hybrid.plugins.PLUGINS_CLEAR_USER_INFO
import ca.jalvabex.common.hybrid.plugins.PLUGINS_LOGIN_APP
import ca.jalvabex.common.hybrid.plugins.PLUGINS_LOGIN_STATUS
import ca.jalvabex.common.hybrid.plugins.PLUGINS_LOGIN_TOKEN
import ca.jalvabex.common.hybrid.plugins.PLUGINS_LOGIN_TYPE
import ca.jalvabex.common.hybrid.plugins.PLUGINS_LOGIN_USER_INFO
import ca.jalvabex.common.hybrid.plugins.PLUGINS_UPDATE_USER_INFO
import ca.jalvabex.common.hybrid.plugins.PLUGINS_USER_SERVICE_INFO
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.GetUserInfoUseCase
import com.jalvabex.hybrid.annotation.Plugin

/**
 * The logged-in user for H5: login state, type, info, token and service info from UserInfoHolder;
 * doLoginApp starts the app's login flow and answers from its result; clearUserInfo logs out through
 * LoginSubscription; updateUserInfo reloads the user from the server.
 */
@Plugin(methods = ["doLoginApp", "getLoginStatus", "getLoginType", "getLoginUserInfo", "getLoginToken",
    "getUserServiceInfo", "clearUserInfo", "updateUserInfo"])
class LoginUserPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val user = UserInfoHolder.getmInstance()
        val answer = { result: HBResultEntity -> callback?.callback(handleCallback, result) }
        when (method) {
            // An already logged-in user gets {isLogin: true} at once, and no login page opens.
            // Otherwise the answer waits for the login flow. Success answers the status read at
            // that moment, and cancel fails with CODE_LOGIN_CANCEL.
            PLUGINS_LOGIN_APP -> if (user.isLogin) answer(HBResultEntity.success(loginStatus())) else {
                FTLoginUnifyManager.getInstance().startLogin(activity, object : FTLoginResultObserver {
                    override fun loginSuccess() {
                        answer(HBResultEntity.success(loginStatus()))
                    }

                    override fun loginCancel() {
                        answer(HBResultEntity.fail(CODE_LOGIN_CANCEL, "login cancelled"))
                    }
                })
            }
            PLUGINS_LOGIN_STATUS -> answer(HBResultEntity.success(loginStatus()))
            // loginType is always a string; a null type becomes "".
            PLUGINS_LOGIN_TYPE -> answer(HBResultEntity.success(mapOf("loginType" to user.loginType.orEmpty())))
            // When logged out this is a success with null data, not a fail. The same holds for
            // service info below.
            PLUGINS_LOGIN_USER_INFO -> answer(HBResultEntity.success(if (user.isLogin) user.userInfoBean else null))
            // idToken is always a string: the token when logged in, otherwise "". For example, a
            // logged-out page gets {"idToken": ""}.
            PLUGINS_LOGIN_TOKEN -> answer(HBResultEntity.success(mapOf("idToken" to (if (user.isLogin) user.idToken else null).orEmpty())))
            PLUGINS_USER_SERVICE_INFO -> answer(HBResultEntity.success(if (user.isLogin) user.userServiceBean else null))
            PLUGINS_CLEAR_USER_INFO -> {
                // Answers right after loginOut returns, with whatever login status the holder
                // reports then.
                LoginSubscription.getInstance().loginOut()
                answer(HBResultEntity.success(loginStatus()))
            }
            PLUGINS_UPDATE_USER_INFO -> if (!user.isLogin) answer(HBResultEntity.fail(CODE_NOT_LOGIN, "not logged in")) else {
                // The reload is tied to lifecycleOwner. Each of its three outcomes answers the
                // page.
                GetUserInfoUseCase(lifecycleOwner, UserApiRepository()).ktxSilentExecute2 {
                    supportLogin = false
                    // A response without data keeps the cached user. The answer is still a
                    // success, carrying that cached user.
                    onSuccess = { response ->
                        response?.data?.let { UserInfoHolder.getmInstance().userInfoBean = it }
                        answer(HBResultEntity.success(UserInfoHolder.getmInstance().userInfoBean))
                    }
                    // Business and API errors both become a fail carrying the server's message.
                    // Their codes are dropped.
                    businessError = { _, msg, _ -> answer(HBResultEntity.fail(msg)) }
                    apiError = { _, msg, _ -> answer(HBResultEntity.fail(msg)) }
                }
            }
            else -> answer(HBResultEntity.fail("unsupported method $method"))
        }
    }

    private fun loginStatus() = mapOf("isLogin" to UserInfoHolder.getmInstance().isLogin)

    private companion object {
        // The same values appear elsewhere: QrCodeScanPlugin's cancel is -101 and
        // AppLaunchPlugin's not logged in is -102.
        const val CODE_LOGIN_CANCEL = -101
        const val CODE_NOT_LOGIN = -102
    }
}
