/*
 * Opens a page from a link sent by the web side and, when a whole-number request code is given,
 * reports that page's result back through the hybrid callback. executeInner checks the link and
 * stores the callback and its handle in requestSparseArray under the request code. It then
 * launches the page from the attached fragment, or from the activity when there is none.
 * onActivityResult later takes out the entry for the returned code, turns the result Intent's
 * extras into a JSON string and sends resultCode, requestCode and that string to the stored
 * callback. Without a request code the page is only started and no callback is ever sent.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.plugins.OnActivityResultListener
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.ktx.toJson
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 通过link跳转到某页面
 *
 * - 如果requestCode不为空，证明需要回调，则在onActivityResult中执行callback回调
 *
 * [方法名=startActivityForResult]
 * ```
 *  params = {
 *      link: String //页面link
 *      requestCode: String //请求码，如果为空时，则直接startActivity打开页面，不需要callback时，请传null
 *  }
 *
 *  Return {
 *      resultCode: int, //结果码
 *      requestCode: int, //请求码，由客户端直接返回
 *      data: Object_2String //Map对象转json字符串
 *  }
 *
 * ```
 */
@Plugin(methods = ["startActivityForResult"])
class StartActivityForResultPlugin : HBAsyncPluginImpl(), OnActivityResultListener {

    /**
     * Keys read from the params map sent by the web side.
     */
    private companion object {
        /** 链接 */
        @Deprecated("")
        const val KEY_LINK = "link"

        /** 请求码 */
        @Deprecated("")
        const val KEY_REQUEST_CODE = "requestCode"

    }

    /**
     * Pending requests keyed by request code. A second call with the same code replaces the first
     * entry, so only the newest callback gets that result. An entry is removed once its result
     * arrives.
     */
    private val requestSparseArray = mutableMapOf<Int, PluginRequestSourceRequest>()

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Any value is turned into text, so a missing key gives null and a numeric value gives its
        // decimal text.
        val link = params?.get(KEY_LINK)?.toString()
        // A null, empty or blank link goes to the error callback with the param-empty message, and
        // nothing is stored or launched.
        if (isNullOrEmptyOrBlank(link)) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }

        // The code may arrive as text or a number, since it goes through toString and then
        // toIntOrNull. "12" and 12 both give 12, while 12.0 becomes "12.0" and, like "abc", gives
        // null, which means a plain start with no callback.
        val requestCode = params?.get(KEY_REQUEST_CODE)?.toString()?.toIntOrNull()
        // The entry is saved before launching so it is already there when onActivityResult runs.
        if (requestCode != null) {
            //保存请求
            requestSparseArray[requestCode] = PluginRequestSourceRequest(callback, handleCallback)
        }

        // link cannot be null here, because the blank check above returned for null.
        if (fragment != null) {
            startActivityForResult(fragment!!, link!!, requestCode)
        } else {
            startActivityForResult(activity, link!!, requestCode)
        }

    }

    /**
     * Uses the for-result start only when a code is given, and otherwise a plain start. The
     * fragment overload below does the same.
     */
    private fun startActivityForResult(fragmentActivity: FragmentActivity, link: String, requestCode: Int?) {
        if (requestCode != null) {
            LinkSkipActivityManager.startSkipActivityForResult(fragmentActivity, link, requestCode = requestCode)
        } else {
            LinkSkipActivityManager.startSkipActivity(fragmentActivity, link)
        }
    }

    private fun startActivityForResult(fragment: Fragment, link: String, requestCode: Int?) {
        if (requestCode != null) {
            LinkSkipActivityManager.startSkipActivityForResult(fragment, link, requestCode = requestCode)
        } else {
            LinkSkipActivityManager.startSkipActivity(fragment, link)
        }
    }

    /**
     * remove means each stored request is answered at most once. Codes that were never stored,
     * such as those from plain starts, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        requestSparseArray.remove(requestCode)?.run {
            callback?.run {
                // String, Int, Boolean, Long, Float and Double extras are kept as they are. Every
                // other value, null included, goes through JsonParseUtils.parseObjectToJson. When
                // the Intent or its extras is null, the whole map is null.
                val bundle = data?.extras?.keySet()?.associate {
                    var value = data.extras?.get(it)
                    if (value !is String && value !is Int
                        && value !is Boolean
                        && value !is Long
                        && value !is Float
                        && value !is Double
                    ) {
                        value = JsonParseUtils.parseObjectToJson(value)
                    }
                    it to value
                }
                // data reaches the web side as one JSON string of the extras map, not as a nested
                // object.
                callback(
                    handleCallback,
                    HBResultEntity.success(
                        mapOf(
                            "resultCode" to resultCode,
                            "requestCode" to requestCode,
                            "data" to bundle.toJson()
                        )
                    )
                )
            }
        }
    }
}
