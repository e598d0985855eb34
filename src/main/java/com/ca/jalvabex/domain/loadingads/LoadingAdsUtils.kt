/*
 * Schedules a recurring background job that runs LoadingAdsWorker whenever a network is connected,
 * and finds cached ad files in external cache storage. Cached ads sit in one directory per nation
 * and id, built by getAdsCacheDirectoryPath, which also creates the directory if it is missing.
 * findCacheAdsFile resolves that directory from ApplicationMemory, lists its entries through
 * getFiles, and emits the first regular file whose name passes the caller's predicate.
 * deleteRecursively removes a file tree from the leaves upward.
 */
package com.ca.jalvabex.domain.loadingads

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import ca.jalvabex.common.cache.ApplicationMemory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

object LoadingAdsUtils {

    private const val TAG = "LoadingAdsWorkManager"
    private const val ADS_PATH = "loadingAds"

    /**
     * Built once on first access and shared by every request that buildPeriodicWorkRequest
     * creates, so each run waits until a connected network is available.
     */
    private val constraints: Constraints by lazy {
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    // 每隔 15分钟 请求一次
    private fun buildPeriodicWorkRequest(): PeriodicWorkRequest {
        return PeriodicWorkRequest.Builder(LoadingAdsWorker::class.java, 15L, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()
    }

    /**
     * TAG is the unique work name, and CANCEL_AND_REENQUEUE makes each call replace the existing
     * schedule, so repeated calls keep a single periodic job under that name.
     */
    fun startLoadingAdsWorkManager(context: Context) {
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                buildPeriodicWorkRequest()
            )
    }

    /**
     * The directory lookup and listing run on the io scheduler, and the result arrives on the main
     * thread; if no entry matches, firstOrError signals NoSuchElementException.
     */
    fun findCacheAdsFile(context: Context, condition: (String) -> Boolean): Single<File> {
        return Observable.create<String> { emitter ->
            val adsCacheDirectoryPath = getAdsCacheDirectoryPath(
                context,
                ApplicationMemory.getInstance().wechatId.toString(),
                ApplicationMemory.getInstance().nation
            )
            // RxJava 2 rejects null items, so a directory that cannot be resolved is passed on as
            // an empty path instead of null.
            emitter.onNext(adsCacheDirectoryPath?.absolutePath ?: "")
            emitter.onComplete()
        }.flatMap {
            Observable.fromIterable(getFiles(it)).filter {
                // 只保留符合条件的文件
                it.isFile && condition(it.name)
            }
        }.firstOrError().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    private fun deleteDirectoryWithFiles(directoryPath: String) {
        val directory = File(directoryPath)
        // Paths that do not exist and plain files are left untouched.
        if (directory.exists() && directory.isDirectory) {
            deleteRecursively(directory)
        }
    }

    /**
     * Children are removed before their parent because File.delete does not remove a non-empty
     * directory; the results of delete are not checked.
     */
    fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach { child ->
                deleteRecursively(child)
            }
        }
        file.delete()
    }

    /**
     * Returns an empty list when listFiles gives null, as it does for a path that is not a
     * listable directory.
     */
    private fun getFiles(path: String) = File(path).listFiles()?.toList() ?: listOf()

    /**
     * Builds externalCacheDir/loadingAds/nation/weChatId, e.g. nation "CA" and id "123" give
     * .../loadingAds/CA/123; a null nation or id becomes the text "null" in the path, and the
     * method returns null when external cache storage is unavailable.
     */
    fun getAdsCacheDirectoryPath(context: Context, weChatId: String?, nation: String?): File? {
        val cacheDir = context.externalCacheDir
        return if (cacheDir != null) {
            val adsDir = File(cacheDir, "$ADS_PATH${File.separator}$nation${File.separator}$weChatId${File.separator}")
            if (!adsDir.exists()) {
                adsDir.mkdirs()
            }
            adsDir
        } else {
            null
        }
    }

}
