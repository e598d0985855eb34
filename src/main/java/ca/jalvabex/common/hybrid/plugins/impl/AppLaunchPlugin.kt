/*
 * Each call answers the page at most once. answer sends a result, param reads a non-blank param as
 * text, and missing reports an empty param through the error callback instead of the normal one.
 * Pages that simply open (dialer, migrating page, IM pages) are answered with success right after
 * they start, not when they close. Only the mail and captcha branches can report that the action
 * itself failed.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.im.api.model.IMBusinessType
import ca.jalvabex.android.login.captcha.CaptchaManager
import ca.jalvabex.common.hybrid.plugins.PLUGINS_CALL_EMAIL
import ca.jalvabex.common.hybrid.plugins.PLUGINS_CALL_PHONE_DIALOG
import ca.jalvabex.common.hybrid.plugins.PLUGINS_START_CAPTCHA_PAGE
import ca.jalvabex.common.hybrid.plugins.PLUGINS_START_SERVER_MIGRATE_NAME
import ca.jalvabex.common.hybrid.plugins.START_IM_CHAT_PAGE
import ca.jalvabex.common.hybrid.plugins.START_IM_LIST_PAGE
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.alimigrate.ServerMigratingActivity
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper
import com.ca.jalvabex.customer.app.message_v2.view.IMMessageListActivity
import com.jalvabex.hybrid.annotation.Plugin
import com.jalvabex.utils.phone.CallPhoneUtil

/**
 * Opens app pages and system apps for H5: the dialer (param phone), a mail app (param email), the
 * server migrating page, the captcha check (answers whether it passed), the IM message list (param
 * businessType, default local life) and an IM chat (params imSessionId, orderSn, orderFrom,
 * businessType as IMSdkHelper takes them; IM pages need a logged-in user).
 */
@Plugin(methods = ["callPhoneDialog", "launchAppEmail", "startServerMigratingPage", "startCaptchaPage",
    "startIMListPage", "startIMChatPage"])
class AppLaunchPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val answer = { result: HBResultEntity -> callback?.callback(handleCallback, result) }
        // Any value is turned to text first, so a number Gson read as Double arrives as text like
        // "5.0". Blank text counts as absent.
        val param = { key: String -> params?.get(key)?.toString()?.takeIf { it.isNotBlank() } }
        // Sends a params error through the error callback, so the page sees an exception rather
        // than a fail result.
        val missing = {
            HybridCatchExceptionHandler.handleException(error, handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg))
        }
        // Read for every method but used only by the IM branches. The values "2", 2 and "2.0" all
        // give 2, and "2.5" gives 2 too. An absent or unparsable value falls back to local life.
        val businessType = param("businessType")?.toDoubleOrNull()?.toInt() ?: IMBusinessType.LOCAL_LIFE.type
        when (method) {
            PLUGINS_CALL_PHONE_DIALOG -> param("phone")?.let {
                CallPhoneUtil.dialPhone(activity, it)
                answer(HBResultEntity.success())
            } ?: missing()
            PLUGINS_CALL_EMAIL -> param("email")?.let {
                try {
                    // SENDTO with a mailto Uri. When no app can handle it, startActivity throws,
                    // and the page gets a fail instead of a crash.
                    activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", it, null)))
                    answer(HBResultEntity.success())
                } catch (e: ActivityNotFoundException) {
                    answer(HBResultEntity.fail("no mail app"))
                }
            } ?: missing()
            PLUGINS_START_SERVER_MIGRATE_NAME -> {
                ServerMigratingActivity.startActivity(activity)
                answer(HBResultEntity.success())
            }
            PLUGINS_START_CAPTCHA_PAGE -> {
                // The captcha dialog takes three callbacks. The answered flag lets only the first
                // one that fires answer the page.
                var answered = false
                val once = { passed: Boolean ->
                    if (!answered) {
                        answered = true
                        answer(if (passed) HBResultEntity.success() else HBResultEntity.fail("captcha not passed"))
                    }
                }
                // The first callback counts as a pass and the other two as fails.
                CaptchaManager.getInstance().captcha.showCaptchaDialog(activity, { once(true) }, { once(false) }, { once(false) })
            }
            START_IM_LIST_PAGE, START_IM_CHAT_PAGE -> when {
                // The login check comes first. A logged-out user gets CODE_NOT_LOGIN for both IM
                // methods, and no page opens.
                !UserInfoHolder.getmInstance().isLogin -> answer(HBResultEntity.fail(CODE_NOT_LOGIN, "not logged in"))
                method == START_IM_LIST_PAGE -> {
                    IMMessageListActivity.startActivity(activity, businessType)
                    answer(HBResultEntity.success())
                }
                else -> param("imSessionId")?.let {
                    // Local life opens a chat by session id alone. Any other businessType goes to
                    // the take-out chat, where orderSn and orderFrom default to empty strings.
                    if (businessType == IMBusinessType.LOCAL_LIFE.type) IMSdkHelper.getInstance().startIMChatFromLocalLife(it)
                    else IMSdkHelper.getInstance().startIMChatFromTakeOut(param("orderSn").orEmpty(), it, param("orderFrom").orEmpty())
                    answer(HBResultEntity.success())
                } ?: missing()
            }
            else -> answer(HBResultEntity.fail("unsupported method $method"))
        }
    }

    private companion object {
        /**
         * Same value as LoginUserPlugin's not-logged-in code, so a page can treat both the same.
         */
        const val CODE_NOT_LOGIN = -102
    }
}
