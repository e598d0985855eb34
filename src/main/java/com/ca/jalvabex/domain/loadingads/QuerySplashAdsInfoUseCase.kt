/*
 * Fetches the list of splash ad resource URLs for a weChatId and makes the local cache directory
 * match that list by file name. execute runs the whole flow on Dispatchers.IO. queryLoadingAdsInfo
 * returns URLs without duplicates, and processImageUrls turns each one into a name.extension key.
 * It then deletes cached entries whose key is no longer listed and passes only keys not yet on
 * disk to downloadNewFiles. That method starts the downloads in parallel under a semaphore. Each
 * downloadSingleFile wraps the callback-based downloader in a suspend call that an AtomicBoolean
 * shared with the cancellation handler lets resume at most once. Download and name-parsing
 * failures are reported to SentryMetricsV2 instead of being thrown.
 */
package com.ca.jalvabex.domain.loadingads

import ca.jalvabex.android.common.FileExtension
import ca.jalvabex.android.common.getFileNameAndExtensionFromUrl
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.usecase.CoroutineUseCaseCompat
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.download.DownloadErrorException
import ca.jalvabex.lib_net.download.FileDownloadListener
import ca.jalvabex.lib_net.download.impl.FileDownloadRequestImpl
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import java.io.File
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/** 查询并更新开屏广告资源文件用例（按物理文件名判断覆盖策略） */
class QuerySplashAdsInfoUseCase : CoroutineUseCaseCompat<LoadingAdsRequest, Unit>() {

    /** 执行查询并更新广告资源的全流程 */
    override suspend fun execute(request: LoadingAdsRequest) =
        withContext(Dispatchers.IO) {
            val imageUrls = queryLoadingAdsInfo(request.weChatId)
            // An empty or missing server list ends the flow here, so the existing cache is left
            // untouched instead of being cleared.
            if (imageUrls.isEmpty()) return@withContext
            processImageUrls(imageUrls, request)
        }

    /** 从接口查询开屏广告资源信息 */
    private suspend fun queryLoadingAdsInfo(weChatId: String): List<String> {
        // A null data field becomes an empty list, and distinct() keeps a URL that is listed twice
        // from being processed twice.
        return RequestLauncher.launch { queryLoadingAdsRequest(weChatId) }
            .data
            ?.distinct()
            .orEmpty()
    }

    /** 处理广告资源 URL：删除多余文件并下载新增文件 */
    private suspend fun processImageUrls(imageUrls: List<String>, request: LoadingAdsRequest) {
        // If no cache path can be resolved, nothing is deleted or downloaded.
        val localCacheDir =
            LoadingAdsUtils.getAdsCacheDirectoryPath(
                BaseApplication.getApplication(),
                request.weChatId,
                request.nation
            ) ?: return
        // This method never creates the directory, so when it is absent the update is skipped
        // entirely.
        if (!localCacheDir.exists()) return

        // Only the entry names are compared, never sizes or contents, so a file already on disk
        // under a listed name is kept and is not downloaded again.
        val existingFileNames = localCacheDir.listFiles()?.map { it.name }.orEmpty()

        // 只保留 fileName 和 fileExtension 都不为空的项，避免生成非法 key
        val parsedFiles =
            imageUrls.mapNotNull { fileUrl ->
                val fileNameAndExtension =
                    try {
                        getFileNameAndExtensionFromUrl(URL(fileUrl))
                    } catch (e: Exception) {
                        // A URL that cannot be parsed gets null name parts, which sends it to the
                        // empty check below, where it is reported and dropped.
                        FileExtension(null, null)
                    }
                // The key is fileName + "." + fileExtension; for example, name "banner" and
                // extension "png" give "banner.png", which is also the name the file is saved
                // under.
                if (
                    isNullOrEmptyOrBlank(fileNameAndExtension.fileName) ||
                        isNullOrEmptyOrBlank(fileNameAndExtension.fileExtension)
                ) {
                    reportSentryForDownLoadError(
                        fileUrl,
                        "file name or file extension is empty",
                        request.weChatId,
                        request.nation,
                    )
                    null
                } else {
                    "${fileNameAndExtension.fileName}.${fileNameAndExtension.fileExtension}" to
                        fileUrl
                }
            }

        // Example: the cache holds {a.png, b.png} and the server lists {b.png, c.png}. Then a.png
        // is deleted, b.png is kept and c.png is downloaded.
        val newFileNames = parsedFiles.map { it.first }.toSet()

        // 删除本地存在但新接口中缺失的文件
        existingFileNames
            .filter { it !in newFileNames }
            .forEach { fileName ->
                val file = File(localCacheDir, fileName)
                if (file.exists()) {
                    // Any directory in the cache that is not listed is removed with all its
                    // contents; a plain file is deleted directly.
                    if (file.isDirectory) {
                        LoadingAdsUtils.deleteRecursively(file)
                    } else {
                        file.delete()
                    }
                }
            }

        // 过滤出需要下载的文件
        val filesToDownload =
            parsedFiles.filter { (fileName, _) -> fileName !in existingFileNames }

        // When every listed file is already cached, the flow stops without starting a download
        // scope.
        if (filesToDownload.isEmpty()) return

        // 并发下载新文件
        downloadNewFiles(filesToDownload, localCacheDir, request)
    }

    /** 下载新增文件，并发度 3 */
    private suspend fun downloadNewFiles(
        filesToDownload: List<Pair<String, String>>,
        cacheDir: File,
        request: LoadingAdsRequest,
    ) = supervisorScope {
        // With 3 permits and 5 files, all 5 coroutines start, but only 3 downloads run at a time;
        // the fourth waits until one of the first three resumes. supervisorScope keeps one failing
        // child from cancelling its siblings.
        val semaphore = Semaphore(DOWNLOAD_CONCURRENCY)
        filesToDownload
            .map { (fileName, fileUrl) ->
                async {
                    semaphore.withPermit {
                        // The save path uses the same key that was compared against
                        // existingFileNames, so the next run will recognise the file as cached.
                        val fileSavePath = cacheDir.absolutePath + File.separator + fileName
                        downloadSingleFile(fileUrl, fileSavePath, request)
                    }
                }
            }
            .awaitAll()
    }

    /** 下载单个文件（带进度监听），支持协程取消 */
    private suspend fun downloadSingleFile(
        url: String,
        fileSavePath: String,
        request: LoadingAdsRequest,
    ) = suspendCancellableCoroutine { continuation ->
        val completed = AtomicBoolean(false)
        val fileDownloadRequest = FileDownloadRequestImpl(url, fileSavePath)
        // The first onProgressUpdate sets this value, and checkImageContentLength later compares
        // it with the file size on disk.
        var contentLength: Long? = null
        // The handler is registered before the download starts, so a cancellation that arrives
        // during startup also stops the request.
        continuation.invokeOnCancellation(cancelDownloadHandler(completed, fileDownloadRequest))
        fileDownloadRequest.startWithProgress(
            BaseApplication.getApplication(),
            object : FileDownloadListener {
                /** 下载成功时校验文件完整性，确保安全地恢复协程 */
                override fun onRequestResult(result: String?) {
                    // The size check runs before resuming, so a bad file has already been deleted
                    // when the caller continues.
                    checkImageContentLength(
                        fileSavePath = fileSavePath,
                        contentLength = contentLength,
                        request = request,
                        imageUrl = url,
                    )
                    // Success and both error callbacks all go through completeOnce, so whichever
                    // fires first resumes the coroutine and any later callback does nothing.
                    completeOnce(completed, continuation)
                }

                /**
                 * 下载失败时上报 Sentry 并恢复协程
                 *
                 * @param e 错误信息
                 */
                override fun onRequestError(e: Throwable?) {
                    reportSentryForDownLoadError(
                        url,
                        "file download failed\n${e?.message}",
                        request.weChatId,
                        request.nation,
                    )
                    completeOnce(completed, continuation)
                }

                /** 开始下载（本流程不处理） */
                override fun onRequestStart() = Unit

                /** 下载进度回调，记录文件大小用于后续校验 */
                override fun onProgressUpdate(currentLength: Long, readLength: Long) {
                    // Only the readLength from the first progress callback is kept; later updates
                    // do not change it.
                    if (contentLength == null) {
                        contentLength = readLength
                    }
                }

                /**
                 * 下载异常时上报 Sentry 并恢复协程
                 *
                 * @param exception 下载异常
                 */
                override fun downloadErrorListener(exception: DownloadErrorException?) {
                    reportSentryForDownLoadError(
                        url,
                        "file download failed\n${exception?.errorMessage}",
                        request.weChatId,
                        request.nation,
                    )
                    completeOnce(completed, continuation)
                }
            },
        )
    }

    // 仅恢复一次协程，避免多个回调重复恢复
    private fun completeOnce(
        completed: AtomicBoolean,
        continuation: CancellableContinuation<Unit>,
    ) {
        // The flag is claimed first, and the continuation is resumed only if it is still active.
        // This keeps a late callback from resuming twice or resuming after cancellation.
        if (completed.compareAndSet(false, true) && continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    /**
     * 校验下载文件的实际大小是否与服务器返回的图片总长度一致
     *
     * @param fileSavePath 文件保存路径
     * @param contentLength 服务器返回的文件总长度
     * @param request 当前广告请求参数
     * @param imageUrl 图片 URL
     */
    private fun checkImageContentLength(
        fileSavePath: String,
        contentLength: Long?,
        request: LoadingAdsRequest,
        imageUrl: String,
    ) {
        try {
            val file = File(fileSavePath)
            val actualFileSize = file.length()
            // A null value means no progress callback ran before success, and that case is treated
            // as a mismatch. Deleting the file means the next run no longer finds its name on disk
            // and downloads it again.
            if (contentLength == null || actualFileSize != contentLength) {
                LoadingAdsUtils.deleteRecursively(file)
                SentryMetricsV2.captureEvent {
                    module("SplashAdsDownloadError")
                    eventKey("SplashAdsCheckLengthError")
                    message { message("资源长度不一致") }
                    eventExtra(
                        mapOf(
                            "fileUrl" to imageUrl,
                            "wechatId" to request.weChatId,
                            "nation" to request.nation,
                            "fileSize" to actualFileSize,
                            "contentLength" to (contentLength ?: 0L),
                        )
                    )
                }
            }
        } catch (exception: Exception) {
            // Any exception during the check is only reported; the caller still resumes normally
            // afterwards.
            SentryMetricsV2.captureEvent {
                module("SplashAdsDownloadError")
                eventKey("SplashAdsCheckLengthError")
                message { message("开屏广告文件下载失败") }
                eventExtra(
                    mapOf(
                        "fileUrl" to imageUrl,
                        "errorMsg" to exception.toString(),
                        "wechatId" to request.weChatId,
                        "nation" to request.nation,
                    )
                )
            }
        }
    }

    /**
     * 上报下载失败事件到 Sentry
     *
     * @param url 文件 URL
     * @param errorMsg 错误信息
     * @param wechatId 微信 ID
     * @param nation 国家
     */
    private fun reportSentryForDownLoadError(
        url: String,
        errorMsg: String?,
        wechatId: String?,
        nation: String?,
    ) {
        // Null wechatId, nation or message values are sent as empty strings, so the extra map
        // never holds null.
        SentryMetricsV2.captureEvent {
            module("SplashAdsDownloadError")
            eventKey("SplashAdsDownloadError")
            message { message("开屏广告文件下载失败") }
            eventExtra(
                mapOf(
                    "fileUrl" to url,
                    "errorMsg" to (errorMsg ?: ""),
                    "wechatId" to (wechatId ?: ""),
                    "nation" to (nation ?: ""),
                )
            )
        }
    }

    /** 开屏广告资源地址接口：按 weChatId 和广告类型查询 */
    private suspend fun queryLoadingAdsRequest(weChatId: String): BaseResponse2<List<String>, ExtraData> =
        CommonApiRepository().queryLoadingAdsInfo(weChatId, REQUEST_PARAM_ADS_TYPE).awaitFirst()

    /**
     * On cancellation a download still running is cancelled; marking it completed keeps its
     * callbacks from resuming the cancelled continuation.
     */
    private fun cancelDownloadHandler(
        completed: AtomicBoolean,
        fileDownloadRequest: FileDownloadRequestImpl,
    ): (Throwable?) -> Unit = {
        if (completed.compareAndSet(false, true)) {
            // The request is cancelled only if no download callback has already claimed
            // completion.
            fileDownloadRequest.cancel()
        }
    }

    companion object {
        /**
         * The number of permits in the semaphore used by downloadNewFiles.
         */
        private const val DOWNLOAD_CONCURRENCY = 3
        /**
         * Sent unchanged as the ads type argument of queryLoadingAdsInfo.
         */
        private const val REQUEST_PARAM_ADS_TYPE = "4"
    }
}
