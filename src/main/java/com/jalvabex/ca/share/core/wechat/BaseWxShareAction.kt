/*
 * Validates a WeChat share request, prepares a thumbnail bitmap off the main thread, then builds
 * and sends a WXMediaMessage through the shared IWXAPI. The checks run in a fixed order (WeChat
 * installed, data present, checkParams, API available), and each failure ends the share with its
 * own ShareResult. The thumbnail step keeps a supplied bitmap or byte array as it is; otherwise it
 * races a URL download against a 3-second fallback to the resource image and compresses the
 * winner. Subclasses supply the media object and may override checkParams or the share steps.
 */
package com.jalvabex.ca.share.core.wechat

import ca.jalvabex.android.common.compressBitmap

import com.bumptech.glide.Glide
import com.jalvabex.ca.share.core.ShareAction
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.model.ShareResult
import com.jalvabex.ca.share.utils.Utils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 *
 * @param D 具体分享的业务数据类型
 */
abstract class BaseWxShareAction<D>(requestManager: ShareRequestManager) :
    ShareAction<WxShareData<D>>(requestManager) {

    override fun doShare(data: WxShareData<D>) {
        executeWxShare(data)
    }

    private fun executeWxShare(data: WxShareData<D>) {
        // The WeChat package must be installed before anything else is checked; otherwise the
        // share ends with APP_UNINSTALL.
        if (!Utils.checkApkExist(context!!, "com.tencent.mm")) {
            dispatchShareFailed(data, ShareResult.APP_UNINSTALL)
            return
        }
        if (data.data == null) {
            dispatchShareFailed(data, ShareResult.PARAMS_ERROR)
            return
        }
        // checkParams returns true by default, so only subclasses narrow what counts as valid
        // business data.
        if (!checkParams(data.data!!)) {
            dispatchShareFailed(data, ShareResult.PARAMS_ERROR)
            return
        }
        val wxApi = WXApiManager.wxApi
        // The lazily built API is null when no WeChat app id can be read, which is reported as
        // OTHER_ERROR.
        if (wxApi == null) {
            dispatchShareFailed(data, ShareResult.OTHER_ERROR)
            return
        }
        doWxShare(wxApi, data)
    }

    open fun doWxShare(wxApi: IWXAPI, data: WxShareData<D>) {
        // Glide's get() blocks, so thumbnail loading runs on the io scheduler, while the request
        // itself is sent from the main thread; any error in the chain fails the share with
        // OTHER_ERROR.
        subscription.add(
            convertWXThumbnailObserver(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { shareToWx(wxApi, it) },
                    { dispatchShareFailed(data, ShareResult.OTHER_ERROR) }
                )
        )
    }

    open fun shareToWx(wxApi: IWXAPI, data: WxShareData<D>) {
        val request = createSendMessageToWxRequest(data)
        wxApi.sendReq(request)
        // Success is dispatched as soon as sendReq returns.
        dispatchShareSuccess(data)
    }


    /**
     * 转换缩略图数据
     */
    open fun convertWXThumbnailObserver(data: WxShareData<D>): Observable<WxShareData<D>> {
        // Order of preference is an existing bitmap, then non-empty bytes, then the URL, then
        // thumbnailRes; for example, an empty thumbnailData with a URL set takes the URL branch.
        return Observable.just(data).flatMap {
            if (data.thumbnailBimap != null) {
                Observable.just(it)
            } else if (data.thumbnailData != null && data.thumbnailData!!.isNotEmpty()) {
                Observable.just(it)
            } else if (!data.thumbnailUrl.isNullOrEmpty()) {
                ambLoadThumbnailByUrl(data)
            } else {
                loadThumbnailByRes(data)
            }
        }
    }

    //首先去url下载图片，3s超时，超时了就是res加载本地图
    private fun ambLoadThumbnailByUrl(data: WxShareData<D>): Observable<WxShareData<D>> {
        val delayLoadByUrlResList = mutableListOf(
            delayLoadThumbnailByRes(data), loadThumbnailByUrl(data)
        )
        // amb keeps whichever source emits first and disposes the other, and the resource fallback
        // waits 3000 ms, so a download that finishes within 3 s wins.
        return Observable.amb(delayLoadByUrlResList)
    }

    private fun loadThumbnailByUrl(data: WxShareData<D>): Observable<WxShareData<D>> {
        return Observable.create<WxShareData<D>> {
            try {
                val bitmap = Glide.with(context!!)
                    .asBitmap()
                    .load(data.thumbnailUrl)
                    .submit()
                    .get()
                // A disposed emitter means the fallback already won, so the downloaded bitmap is
                // not written to the shared data object.
                if (!it.isDisposed && !bitmap.isRecycled) {
                    data.thumbnailBimap = bitmap
                }
                it.onNext(data)
            } catch (e: Exception) {
                if (!it.isDisposed) {
                    it.onError(e)
                } else {
                    context?.runOnUiThread {
                        dispatchShareFailed(data, ShareResult.OTHER_ERROR)
                    }
                }
            }
        }
            .onErrorReturn { data }
            .flatMap {
                if (data.thumbnailBimap == null) loadThumbnailByRes(data) else compressBitmap(it)
            }
    }

    private fun delayLoadThumbnailByRes(data: WxShareData<D>): Observable<WxShareData<D>> {
        return Observable.timer(3000, TimeUnit.MILLISECONDS)
            .flatMap {
                loadThumbnailByRes(data)
            }
    }

    private fun loadThumbnailByRes(data: WxShareData<D>): Observable<WxShareData<D>> {
        return Observable.create<WxShareData<D>> {
            val bitmap = Glide.with(context!!)
                .asBitmap()
                .load(data.thumbnailRes)
                .submit()
                .get()
            // Same disposal guard as the URL path, so the losing source does not overwrite the
            // bitmap.
            if (!it.isDisposed && !bitmap.isRecycled) {
                data.thumbnailBimap = bitmap
            }
            it.onNext(data)
        }.flatMap { compressBitmap(it) }
    }

    private fun compressBitmap(data: WxShareData<D>): Observable<WxShareData<D>> {
        return Observable.create<WxShareData<D>> { emitter ->
            // 压缩缩略图：小程序分享限制在 128k 以内，其他分享限制在 32k 以内
            data.thumbnailBimap = data.thumbnailBimap?.compressBitmap(maxSize = if (data.data is WxShareMiniProgramData) 128 * 1024L else 32 * 1024L)
            emitter.onNext(data)
            emitter.onComplete()
        }
    }

    private fun createSendMessageToWxRequest(data: WxShareData<D>): SendMessageToWX.Req {
        return SendMessageToWX.Req().apply {
            scene = createRequestScene(data)
            // The current time in milliseconds serves as the transaction string.
            transaction = System.currentTimeMillis().toString()
            message = createMessageObject(data)
        }
    }

    // 将业务场景值映射为微信 SDK 的场景值
    private fun createRequestScene(data: WxShareData<D>): Int {
        // Example: business scene 1 becomes SDK scene 2 and 3 becomes 1, and any value outside 0–4
        // falls back to 0.
        return when (data.scene) {
            0 -> 0
            1 -> 2
            2 -> 4
            3 -> 1
            4 -> 3
            else -> 0
        }
    }

    abstract fun createMediaObject(data: D): WXMediaMessage.IMediaObject

    private fun createMessageObject(data: WxShareData<D>): WXMediaMessage {
        return WXMediaMessage().apply {
            title = data.title
            description = data.description
            // When both are present, raw thumbnail bytes take precedence over the bitmap.
            if (data.thumbnailData?.isNotEmpty() == true) {
                thumbData = data.thumbnailData
            } else if (data.thumbnailBimap != null) {
                this.setThumbImage(data.thumbnailBimap)
            }
            // On the doShare path, data.data was already checked for null, so the !! holds.
            mediaObject = createMediaObject(data.data!!)
        }
    }

    /**
     * 检查分享的业务参数data是否满足要求
     */
    open fun checkParams(data: D): Boolean {
        return true
    }
}
