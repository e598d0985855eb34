/*
 * Handles the hybrid "saveImages" call by downloading a list of image URLs through the share
 * platform's multi-download flow and reporting a status back. executeInner checks the params,
 * parses the "urls" value as a JSON array of strings and drops null entries. It then wraps the
 * rest into MultiDownLoadImageData through convertShareData. The share builder comes from the
 * fragment when one is set and from the activity otherwise. Both download outcomes go through
 * setShareResult, which answers with HBResultEntity.success and a status of "0" for success or "1"
 * for failure.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.download

import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.json.JsonParseUtils

import com.jalvabex.ca.share.FTSharePlatform
import com.jalvabex.ca.share.core.download.DownLoadImageData
import com.jalvabex.ca.share.core.download.MultiDownLoadImageData
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["saveImages"])
class ImageDownloadPlugin : HBAsyncPluginImpl() {

    /**
     * URLS is the params key read for the list. STATUS is the key of the result map.
     * IMAGE_URLS_IS_EMPTY is the error message used when no usable URL is left.
     */
    companion object {
        private const val URLS = "urls"
        private const val IMAGE_URLS_IS_EMPTY = "params is empty"
        private const val STATUS = "status"
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {

        // A null map and a map with no entries both end the call here with a parameter-empty
        // error.
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }

        // If the "urls" key is absent, toString turns the null into the text "null", which goes to
        // the JSON parser as is.
        val urls = JsonParseUtils.parseArrayJson(params[URLS].toString(), String::class.java)
        // Nulls are removed before the emptiness check, so ["a", null] keeps ["a"], while [] or
        // [null] fails with IMAGE_URLS_IS_EMPTY.
        val urlsValid = urls.filterNotNull()
        if (urlsValid.isEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, IMAGE_URLS_IS_EMPTY)
            )
            return
        }

        (fragment?.let {
            // The fragment is preferred when present; the activity is used only when fragment is
            // null.
            FTSharePlatform.with(it)
        } ?: FTSharePlatform.with(activity)).asMultiDownload()
            .withData(urlsValid.convertShareData())
            .setResultBlock(
                success = {
                    setShareResult(0, handleCallback, callback)
                },
                fail = { action, platform, message ->
                    setShareResult(1, handleCallback, callback)
                }
            )
            .share()
    }

    /**
     * 将保存结果状态回调给调用方
     */
    private fun setShareResult(
        successTag: Int,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?
    ) {
        // The status is stored as text, so the caller receives "0" or "1" rather than a number.
        val resultMap = mutableMapOf<String, String>()
        resultMap[STATUS] = successTag.toString()
        callback?.callback(handleCallback, HBResultEntity.success(resultMap))

    }

    /**
     * Makes one DownLoadImageData per URL, keeping the list's order.
     */
    private fun List<String?>.convertShareData(): MultiDownLoadImageData {
        val dataList = arrayListOf<DownLoadImageData>()
        this.forEach {
            dataList.add(
                DownLoadImageData(
                    imageUrl = it
                )
            )
        }
        return MultiDownLoadImageData(imageList = dataList)
    }

}
