/*
 * Asks the server for a splash-ad file URL, sending the currently cached file id with it. If a URL
 * comes back, the use case downloads the file into an existing cache directory keyed by weChatId,
 * nation and timestamp. It then unzips the file there, deletes the archive and records the file
 * name as the new cached id, which later queries send back to the server. Every path emits one
 * string, either the downloader's result or "", except a download error, which fails the stream.
 * Failures are reported to SentryMetrics, work runs on the ads thread pool, and destroy() cancels
 * the download that is running.
 */
package com.ca.jalvabex.customer.app.p_main.ads.domain

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.FileExtension
import ca.jalvabex.android.common.getFileNameAndExtensionFromUrl
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.common.unzipFile
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.common.base.usecase.RxUseCase
import ca.jalvabex.common.cache.SplashAdsCacheUtil
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.download.DownloadErrorException
import ca.jalvabex.lib_net.download.FileDownloadListener
import ca.jalvabex.lib_net.download.impl.FileDownloadRequestImpl

import com.ca.jalvabex.customer.app.mainv2.api.MainApiDefinition
import com.ca.jalvabex.customer.app.p_main.ads.utils.LoadingAdsUtils
import com.ca.jalvabex.customer.base.FTApplication

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URL
import java.util.HashMap

/**
 * Takes a LoadingAdsRequest and sends String results to an optional Observer.
 */
class QuerySplashAdsInfoUseCase(owner: LifecycleOwner?) :
    RxUseCase<LoadingAdsRequest, String, Observer<String>?>(owner) {

    /**
     * Holds the most recently started download so that destroy() can cancel it; each create() that
     * reaches the download step replaces it.
     */
    private var downloadApi: FileDownloadRequestImpl? = null

    /**
     * Chains the server query and the download and subscribes immediately; a null observer means
     * every event is dropped.
     */
    override fun create(request: LoadingAdsRequest, observer: Observer<String>?): Disposable {
        return queryLoadingAdsInfo(request.weChatId)
            .flatMap {
                // A null or blank URL means there is no new ad, so one "" is emitted and the
                // stream completes without downloading.
                if (it.isNotNullOrEmptyOrBlank().not()) {
                    Observable.just("")
                } else Observable.create<String> { emitter ->
                    val downloadFileUrl: String = it
                    // An unparsable URL is treated like a URL without file name or extension
                    val fileExtension = try {
                        getFileNameAndExtensionFromUrl(
                            URL(downloadFileUrl)
                        )
                    } catch (e: Exception) {
                        FileExtension(null, null)
                    }

                    // Both the name and the extension are needed to build the save path, so a URL
                    // missing either is reported and yields "".
                    if (
                        fileExtension.fileName.isNullOrEmptyOrBlank().not() &&
                        fileExtension.fileExtension.isNullOrEmptyOrBlank().not()
                    ) {
                        // The directory is only used if it already exists, because nothing here
                        // creates it; a null or missing directory skips the download.
                        val saveDirectory =
                            LoadingAdsUtils.getAdsCacheDirectoryPathWithTimeStamp(
                                FTApplication.getApp(),
                                request.weChatId,
                                request.nation,
                                request.timestamp
                            )?.run {
                                if (exists()) this else null
                            }

                        if (saveDirectory != null) {
                            // For example, directory /c/ads, name ad and extension zip give the
                            // path /c/ads/ad.zip.
                            val savePath =
                                saveDirectory.absolutePath + File.separator +
                                        fileExtension.fileName + "." +
                                        fileExtension.fileExtension
                            downloadApi = FileDownloadRequestImpl(
                                downloadFileUrl,
                                savePath
                            )
                            // Any earlier file at the same path is removed so that unzipping and
                            // deleting work on the fresh download only.
                            val saveFile = File(savePath)
                            if (saveFile.exists()) {
                                saveFile.delete()
                            }
                            // Only onRequestResult and onRequestError end the Observable; the
                            // other callbacks never emit.
                            downloadApi?.start(object : FileDownloadListener {
                                override fun onRequestStart() {

                                }

                                override fun onRequestResult(result: String?) {
                                    // A blank result skips unzipping and caching but still emits
                                    // and completes below.
                                    if (result.isNotNullOrEmptyOrBlank()) {
                                        // 把下载下来的文件作为一个广告缓存保存
                                        try {
                                            // 解压
                                            unzipFile(
                                                saveFile,
                                                saveDirectory.absolutePath + File.separator
                                            )
                                            // 删除zip文件
                                            if (saveFile.exists()) {
                                                // The archive is removed once its contents are
                                                // extracted into saveDirectory; the cached id that
                                                // follows stores the file name without its
                                                // extension.
                                                saveFile.delete()
                                            }
                                            // 缓存广告文件信息
                                            SplashAdsCacheUtil.getInstance()
                                                .setLoadingAdsCacheFileId(
                                                    fileExtension.fileName!!,
                                                    request.timestamp,
                                                    request.nation,
                                                    request.weChatId
                                                )
                                        } catch (e: Exception) {
                                            // An unzip or cache failure is only reported; the raw
                                            // download result is still emitted, so the observer
                                            // cannot tell this case apart from success.
                                            reportSentryForDownLoadError(
                                                downloadFileUrl,
                                                "not a zip File or unzip file filed\n ${e.message}",
                                                request.weChatId,
                                                request.nation
                                            )
                                        }
                                    }
                                    // A null result becomes "", so the observer always gets a
                                    // non-null value.
                                    emitter.onNext(result ?: "")
                                    emitter.onComplete()
                                }

                                // Reports the failure, then fails the stream with the given
                                // throwable, or with a Throwable that has an empty message when
                                // none is given.
                                override fun onRequestError(errorThrowable: Throwable?) {
                                    reportSentryForDownLoadError(
                                        downloadFileUrl,
                                        "file download filed\n${errorThrowable?.message}",
                                        request.weChatId,
                                        request.nation
                                    )
                                    emitter.onError(errorThrowable ?: Throwable(""))
                                    emitter.onComplete()
                                }

                                override fun onProgressUpdate(
                                    bytesWritten: Long,
                                    contentLength: Long
                                ) {
                                }

                                // Only reports; this callback neither emits nor ends the stream.
                                override fun downloadErrorListener(throwable: DownloadErrorException?) {
                                    reportSentryForDownLoadError(
                                        downloadFileUrl,
                                        "file download filed\n${throwable?.errorMessage}",
                                        request.weChatId,
                                        request.nation
                                    )
                                }

                            })
                        } else {
                            // Without a usable cache directory the stream emits "" and completes,
                            // and nothing is reported.
                            emitter.onNext("")
                            emitter.onComplete()
                        }
                    } else {
                        // The server gave a URL, but no file name and extension could be taken
                        // from it, so the case is reported before emitting "".
                        reportSentryForDownLoadError(
                            downloadFileUrl,
                            "file name or file extension is empty",
                            request.weChatId,
                            request.nation
                        )
                        emitter.onNext("")
                        emitter.onComplete()
                    }
                }
            }.subscribeOn(Schedulers.from(LoadingAdsUtils.getAdsThreadPool()))
            .subscribe({
                // No observeOn is applied, so these calls run on whichever thread the emitter
                // used, the pool or the downloader's callback thread.
                observer?.onNext(it)
            }, {
                observer?.onError(it)
            }, {
                observer?.onComplete()
            })
    }

    /**
     * Sends weChatId, the cached file id and the ad type; any error becomes a response with
     * ERROR_UNKNOWN and empty data, so this stream never errors, and null data maps to "".
     */
    private fun queryLoadingAdsInfo(weChatId: String): Observable<String?> {
        return FTRetrofitClientV3.getService(
            MainApiDefinition::class.java
        ).queryLoadingAdsInfo(
            weChatId, SplashAdsCacheUtil.getInstance().loadingAdsCacheFileId,
            REQUEST_PARAM_ADS_TYPE
        ).onErrorReturn {
            BaseResponse2<String, ExtraData>().apply {
                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                data = ""
            }
        }.map { it.data ?: "" }
    }

    /**
     * Runs the base teardown first, then cancels the tracked download; only the last started
     * download is tracked.
     */
    public override fun destroy() {
        super.destroy()
        downloadApi?.cancel()
    }

    companion object {
        /**
         * Ad type value sent unchanged with every query.
         */
        private const val REQUEST_PARAM_ADS_TYPE = "4"
    }

    /**
     * Sends one BusinessError event holding the URL, message, weChatId and nation; a null message
     * is stored as "".
     */
    internal fun reportSentryForDownLoadError(
        url: String,
        errorMsg: String?,
        wechatId: String,
        nation: String
    ) {
        SentryMetrics.catchEvent(
            "BusinessError",
            "SplashAdsDownloadError",
            "开屏广告文件下载失败",
            HashMap<String, Any>().apply {
                put("fileUrl", url)
                put("errorMsg", errorMsg ?: "")
                put("wechatId", wechatId)
                put("nation", nation)
            }
        )
    }
}
