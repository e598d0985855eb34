/*
 * Handles a web page's "router" call by checking its link parameter, then either passing the link
 * to LinkSkipActivityManager and answering at once, or opening a Flutter or web screen for a
 * result and answering later. The second path is taken only when the link's last path segment is
 * flutter or hybrid_web and needReturnValue is "1". The callback and its key are kept in fields so
 * that onActivityResult can answer the waiting call. A later call overwrites them, so only the
 * latest pending call gets that reply.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.activityController

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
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
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import ca.jalvabex.common.entity.FlutterLinkQueryData
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 跳转路由
 */
@Plugin(methods = ["router"])
class RouterPlugin : HBAsyncPluginImpl(), OnActivityResultListener {
    /**
     * HOST, FRISTPATH and QUERYPARAMETER describe the one link shape that getUriQuery reads, such
     * as app/skip/... with a "query" parameter holding JSON.
     */
    companion object {
        private const val HOST = "app"
        private const val FRISTPATH = "skip"
        private const val QUERYPARAMETER = "query"
        private const val LINK = "link"
        const val FLUTTER = "flutter"
        const val HYBRID_WEB = "hybrid_web"

        private const val PARAM_NEED_RETURN = "needReturnValue"
        private const val PARAM_IS_ONLY_GOOGLE_PLAY = "isOnlyGooglePlay"
        private const val APP_ID = "appId"
        private const val SCHEME = "ft_link"

        /**
         * These request codes let onActivityResult tell its own launches apart from other results,
         * which it ignores.
         */
        private const val FLUTTER_REQUEST_CODE = 10001
        private const val H5_REQUEST_CODE = 10002

        /**
         * Result code sent back to the page when the opened screen finishes with RESULT_CANCELED.
         */
        private const val CANCEL = -2

    }

    /**
     * Set on each call and read after the opened screen returns, so it outlives executeInner.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    override fun executeInner(
        schemeKey: String?,
        methodKey: String?,
        paramsData: Map<String, Any>?,
        bytesData: ByteArray?,
        callbackKey: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // A null or empty parameter map is reported through the error callback, and no navigation
        // happens.
        if (paramsData == null || paramsData.isEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error, callbackKey,
                HBParamsErrorException.of(
                    schemeKey,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg
                )
            )
            return
        }
        // A missing link and an empty link both become "" and are rejected the same way.
        val fullLink = paramsData[LINK]?.toString() ?: ""
        if (fullLink.isEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error, callbackKey,
                HBParamsErrorException.of(
                    schemeKey,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg
                )
            )
            return
        }
        // Stored before branching because the H5 and Flutter failure replies and onActivityResult
        // all answer through these fields.
        this.callback = callback
        this.handleCallback = callbackKey

        // Only the exact string "1" asks for a returned value; any other value, or none, takes the
        // direct-skip branch.
        val needReturn = paramsData[PARAM_NEED_RETURN]?.toString() ?: "" // flutter h5跳转是否需要返回结果 , 0: 不需要， 1 需要
        // If parsing throws, fullUri is null and a metric is recorded. getLastPathSegment then
        // gives null, so the call falls through to the direct skip.
        val fullUri =
            try {
                Uri.parse(fullLink)
            } catch (e: Exception) {
                SentryMetricsV2.captureMessage(
                    "RouterPlugins",
                    "Link_Skip_Failed", "fullLink parse Uri failed= $fullLink"
                )
                null
            }

        val lastPathSegment = getLastPathSegment(fullUri)

        // This branch needs a matching segment, which can only come from a non-null fullUri, so
        // the !! here follows from that check.
        if ((lastPathSegment == FLUTTER || lastPathSegment == HYBRID_WEB) && needReturn == "1") {
            startTargetActivity(lastPathSegment, fullLink = fullLink, uri = fullUri!!)
        } else {
            val appId = paramsData[APP_ID]?.toString() ?: ""
            val isOnlyGooglePlay = paramsData[PARAM_IS_ONLY_GOOGLE_PLAY]?.toString() ?: ""
            LinkSkipActivityManager.skipActivity(
                activity, fullLink, appId, isOnlyGooglePlay, "1"
            )
            // Success is reported as soon as the skip is requested; the page is not told how the
            // target screen ends.
            callback?.callback(callbackKey, HBResultEntity.success())
        }
    }

    private fun startTargetActivity(lastPathSegment: String?, fullLink: String, uri: Uri) {
        // Gives "" when the link is not of the app/skip shape, so the JSON parse below receives
        // empty input.
        val query = getUriQuery(uri)

        if (lastPathSegment == FLUTTER) {
            startFlutter(query, fullLink)
        } else if (lastPathSegment == HYBRID_WEB) {
            startH5(query, fullLink)
        }
    }

    private fun startH5(queryStr: String?, fullLink: String) {
        // The query JSON is read as a plain map, and only its "url" entry is used; a missing or
        // blank url fails the call with the full link in the message.
        val queryData =
            JsonParseUtils.parseObjectJson(
                queryStr,
                HashMap::class.java
            )

        val url = queryData?.get("url")?.toString() ?: ""
        if (url.isNullOrEmptyOrBlank()) {
            callback?.callback(
                handleCallback,
                HBResultEntity.fail("打开H5路由失败 url==$fullLink")
            )
            return
        }

        val intent = Intent(activity, CommonHybridWebView::class.java)
        intent.putExtra("url", url)
        // The hosting fragment launches the screen when one is present, otherwise the activity,
        // both with H5_REQUEST_CODE.
        if (fragment != null) {
            fragment!!.startActivityForResult(intent, H5_REQUEST_CODE)
        } else {
            activity.startActivityForResult(intent, H5_REQUEST_CODE)
        }
    }

    private fun startFlutter(queryStr: String?, fullLink: String) {
        // A parsed query whose path is null or blank counts as a failed parse, so startToFlutter
        // never gets a null path.
        val flutterQueryData =
            JsonParseUtils.parseObjectJson(queryStr, FlutterLinkQueryData::class.java)?.let {
                if (!it.path.isNotNullOrEmptyOrBlank()) {
                    return@let null
                }
                it
            }

        if (flutterQueryData != null) {
            // When login is required and the user is logged out, the login flow runs first.
            // Flutter opens only after success, and only if the activity is still alive.
            // Cancelling login sends no reply to the page.
            if (flutterQueryData.needLogin() && !UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance()
                    .startLogin(activity, object : FTLoginResultObserver {
                        override fun loginSuccess() {
                            if (activity == null || activity.isFinishing) return
                            startToFlutter(flutterQueryData)
                        }

                        override fun loginCancel() {}
                    })
            } else {
                startToFlutter(flutterQueryData)
            }
        } else {
            // A missing or unparsable path fails the call and records a metric with the full link.
            callback?.callback(
                handleCallback,
                HBResultEntity.fail("打开flutter路由失败 path为空==$fullLink")
            )
            SentryMetrics.catchEvent("FlutterChannel", "queryError", "flutterLink解析失败:$fullLink")
        }
    }

    private fun startToFlutter(flutterQueryData: FlutterLinkQueryData) {
        // Same launch as startH5: fragment first, then activity, here under FLUTTER_REQUEST_CODE.
        if (fragment != null) {
            fragment!!.startActivityForResult(
                FTFlutterUtil.initIntent(
                    activity,
                    flutterQueryData.path!!,
                    flutterQueryData.data
                ), FLUTTER_REQUEST_CODE
            )
        } else {
            activity.startActivityForResult(
                FTFlutterUtil.initIntent(
                    activity,
                    flutterQueryData.path!!,
                    flutterQueryData.data
                ), FLUTTER_REQUEST_CODE
            )
        }
    }

    private fun getUriQuery(uri: Uri): String? {
        val host = uri.host
        if (TextUtils.equals(host, HOST) && !TextUtils.isEmpty(uri.path) && uri.pathSegments.size > 1 && TextUtils.equals(
                uri.pathSegments[0], FRISTPATH
            )
        ) {
            return uri.getQueryParameter(QUERYPARAMETER)
        }
        return ""
    }

    /**
     * Gives null when uri is null, and "" if reading the segment throws.
     */
    private fun getLastPathSegment(uri: Uri?): String? {
        try {
            return uri?.lastPathSegment
        } catch (e: Exception) {

        }
        return ""
    }

    @SuppressLint("RestrictedApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FLUTTER_REQUEST_CODE || requestCode == H5_REQUEST_CODE) {
            when (resultCode) {
                // A cancelled screen answers the pending call with CANCEL and "user_cancel".
                Activity.RESULT_CANCELED -> {
                    callback?.callback(
                        handleCallback,
                        HBResultEntity.fail(CANCEL, "user_cancel")
                    )

                }
                else -> {
                    // Every non-null extra is copied into the success payload. A result with no
                    // extras still answers success, with no data.
                    data?.extras?.let {
                        val map = mutableMapOf<String, Any>()
                        for (key in it.keySet()) {
                            val value = it[key]
                            if (value != null) {
                                map[key] = value
                            }
                        }
                        callback?.callback(
                            handleCallback,
                            HBResultEntity.success(map)
                        )
                    } ?: run {
                        callback?.callback(
                            handleCallback,
                            HBResultEntity.success()
                        )
                    }

                }
            }
        }
    }
}
