/*
 * Manages the on-disk cache of loading ads and the background job that refreshes it. Cache folders
 * live under the app's external cache directory as loadingAds/<nation>/<weChatId>/<timestamp>,
 * where the timestamp is SplashAdsCacheUtil's loadingAdsCacheTime. findCacheAdsFile reads the
 * current timestamp folder, while deleteOtherFiles removes every sibling folder with another
 * timestamp. A unique periodic WorkManager job runs LoadingAdsWorker while a network is connected,
 * and start and cancel share the name TAG so they address the same job.
 */
package com.ca.jalvabex.customer.app.p_main.ads.utils

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.SplashAdsCacheUtil

import com.ca.jalvabex.customer.app.p_main.ads.work.LoadingAdsWorker

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object LoadingAdsUtils {
    private val TAG = "LoadingAdsWorkManager"
    /**
     * Created on first use and shared by every caller of getAdsThreadPool, so at most five ads
     * loading tasks run at once.
     */
    private val loadingAdsThreadPool: ExecutorService by lazy { Executors.newFixedThreadPool(5) }

    private val constraints: Constraints by lazy {
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    }

    /**
     * Built once and reused by every call to startLoadingAdsWorkManager, with a 15 minute period,
     * and each run waits for a connected network.
     */
    private val periodicWorkRequest: PeriodicWorkRequest by lazy {
        PeriodicWorkRequest.Builder(LoadingAdsWorker::class.java, 15, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()
    }

    fun getAdsThreadPool(): ExecutorService {
        return loadingAdsThreadPool
    }

    /**
     * REPLACE cancels any job already queued under TAG before enqueuing this one, so repeated
     * calls leave a single job.
     */
    fun startLoadingAdsWorkManager(context: Context) {
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            TAG, ExistingPeriodicWorkPolicy.REPLACE,
            periodicWorkRequest
        )
    }

    fun cancelLoadingAdsWorkManager(context: Context) {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(TAG)
    }

    /**
     * Reads the user and nation from ApplicationMemory on the io scheduler and lists the current
     * timestamp folder, creating that folder if it is missing. It then delivers, on the main
     * thread, the first regular file whose name passes condition. If no file passes, firstOrError
     * makes the Single fail with NoSuchElementException.
     */
    fun findCacheAdsFile(
        context: Context,
        condition: (String) -> Boolean
    ): Single<File> {
        // 创建一个Observable来生成缓存文件目录的路径
        return Observable.create<String> { emitter ->
            val cacheDir = getAdsCacheDirectoryPathWithTimeStamp(
                context,
                ApplicationMemory.getInstance().wechatId.toString(),
                ApplicationMemory.getInstance().nation,
                SplashAdsCacheUtil.getInstance().loadingAdsCacheTime
            )
            val cacheFilePath = cacheDir?.absolutePath ?: ""
            emitter.onNext(cacheFilePath)
            emitter.onComplete()
        }
            .flatMap { filePath ->
                Observable.fromIterable(getFiles(filePath))
                    .filter{ file ->
                        file.isFile && condition(file.name)
                    }
            }.firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keeps only the folder whose name equals the current loadingAdsCacheTime. For example, with
     * time 1700 the folder 1700 stays and the folder 1600 is removed recursively. The emitted
     * string only reports whether the parent folder was found.
     */
    fun deleteOtherFiles(context: Context) :Observable<String>{
        return Observable.create<String>{ emitter ->
            val index = SplashAdsCacheUtil.getInstance().loadingAdsCacheTime.toString()
            val cacheDir = getAdsCacheDirectoryPath(
                context, ApplicationMemory.getInstance().wechatId.toString(),
                ApplicationMemory.getInstance().nation
            )
            if (cacheDir == null || !cacheDir.exists()) {
                emitter.onNext("is not exists")
                emitter.onComplete()
                return@create
            }

            // listFiles returns null on an I/O error, and in that case nothing is deleted. Plain
            // files at this level are skipped because deleteDirectoryWithFiles acts only on
            // directories.
            val timeFolders: Array<File>? = cacheDir.listFiles()
            timeFolders?.forEach {
                // 遍历文件夹中的所有文件
                if (it.name != index) {
                    deleteDirectoryWithFiles(it.absolutePath)
                }
            }

            emitter.onNext("delete over")
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    private fun deleteDirectoryWithFiles(directoryPath: String) {
        val directory = File(directoryPath)
        if (directory.exists() && directory.isDirectory) {
            deleteRecursively(directory)
        }
    }

    // 递归删除文件或目录
    private fun deleteRecursively(file: File) {
        // Children are deleted first because File.delete fails on a non-empty directory. A failed
        // delete is ignored.
        if (file.isDirectory) {
            file.listFiles()?.forEach { child ->
                deleteRecursively(child)
            }
        }
        file.delete()
    }
    // 获取文件夹下的所有文件
    private fun getFiles(path: String): List<File> {
        val directory = File(path)
        // A missing path or an unreadable folder yields an empty list instead of null.
        return directory.listFiles()?.asList() ?: emptyList()
    }

    /**
     * Builds externalCacheDir/loadingAds/<nation>/<weChatId>/<timestamp>/ and creates it if
     * absent; for example, nation CA, id abc and timestamp 1700 give loadingAds/CA/abc/1700.
     * Returns null only when the external cache directory is unavailable. The mkdirs result is not
     * checked, so callers test exists() themselves.
     */
    fun getAdsCacheDirectoryPathWithTimeStamp(context: Context, weChatId: String,
                                              nation: String,timestamp:Long): File? {
        val cacheDir = context.externalCacheDir ?: return null
        val cacheDirectory = File(
            cacheDir, ADS_PATH
                    + File.separator + nation
                    + File.separator + weChatId + File.separator
                    + timestamp + File.separator
        )
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        return cacheDirectory
    }

    /**
     * Uses the same layout without the timestamp level, giving the parent folder of every
     * timestamp folder.
     */
    fun getAdsCacheDirectoryPath(context: Context
                                 , weChatId: String,
                                 nation: String): File? {
        val cacheDir = context.externalCacheDir ?: return null
        val cacheDirectory = File(
            cacheDir, ADS_PATH
                    + File.separator + nation
                    + File.separator + weChatId + File.separator
        )
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        return cacheDirectory
    }

    private const val ADS_PATH = "loadingAds"
}
