/*
 * Handles the H5 localLifeContactPoster call by parsing params into a LocalLifeContactRequest and
 * handing it, with the current activity, to a new LocalLifeContactManager. Invalid params or a
 * missing activity end the call at once with a fail result. Otherwise the manager's result maps
 * Success to success, and both Cancelled and Failure to fail carrying their message.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.logger.FtLogger

import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["localLifeContactPoster"])
class LocalLifeContactPosterPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // 解析请求参数
        val request = LocalLifeContactRequest.from(params)
        if (request == null) {
            // 参数无效时直接返回错误
            callback?.callback(handleCallback, HBResultEntity.fail(ERROR_INVALID_PARAMS))
            return
        }
        // Logs the parsed request's toString at debug level before any contact attempt.
        FtLogger.d(request.toString())
        val activity = getActivity()
        if (activity == null) {
            // Activity 不可用时返回错误
            callback?.callback(handleCallback, HBResultEntity.fail(ERROR_ACTIVITY_UNAVAILABLE))
            return
        }
        // H5 is answered only from this result lambda, so when the manager finishes later this
        // method returns before the reply is sent.
        LocalLifeContactManager().contact(activity, request) { result ->
            val response = when (result) {
                is LocalLifeContactResult.Success -> HBResultEntity.success()
                is LocalLifeContactResult.Cancelled -> HBResultEntity.fail(result.message)
                is LocalLifeContactResult.Failure -> HBResultEntity.fail(result.message)
            }
            // 统一将联系结果回调给 H5
            callback?.callback(handleCallback, response)
        }
    }

    /**
     * Messages sent back to H5 inside fail results for the two early exits.
     */
    private companion object {
        private const val ERROR_INVALID_PARAMS = "Invalid contact params"
        private const val ERROR_ACTIVITY_UNAVAILABLE = "Activity is unavailable"
    }
}
