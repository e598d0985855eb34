/*
 * Runs as the periodic WorkManager job scheduled by LoadingAdsUtils and asks
 * QuerySplashAdsInfoUseCase for splash ad info for the current user. It acts only when
 * ApplicationMemory reports the app in the city and supplies a non-blank weChatId and nation.
 * Before querying, it checks the current timestamp folder and resets the cache record in
 * SplashAdsCacheUtil if that folder is missing or empty. Stopping the worker destroys the use
 * case.
 */
package com.ca.jalvabex.customer.app.p_main.ads.work

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.SplashAdsCacheUtil

import com.ca.jalvabex.customer.app.p_main.ads.domain.LoadingAdsRequest
import com.ca.jalvabex.customer.app.p_main.ads.domain.QuerySplashAdsInfoUseCase
import com.ca.jalvabex.customer.app.p_main.ads.utils.LoadingAdsUtils

class LoadingAdsWorker(val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    private val querySplashAdsInfoUseCase: QuerySplashAdsInfoUseCase by lazy {
        QuerySplashAdsInfoUseCase(null)
    }

    override fun doWork(): Result {
        val isInCity = ApplicationMemory.getInstance().inCity()
        val weChatId = ApplicationMemory.getInstance().wechatId.toString()
        val nation = ApplicationMemory.getInstance().nation
        //当前APP在市内，并且可以获取到weChaId,nation
        if (isInCity && weChatId.isNullOrEmptyOrBlank().not()
            && nation.isNullOrEmptyOrBlank().not()) {
            //判断当前时间戳文件夹是否存在
            if(checkCacheFileIsExist(context,weChatId, nation).not()){
                //如果不存在，清空所有记录标识：
                SplashAdsCacheUtil.getInstance().setLoadingAdsCacheFileId("",0,nation,weChatId)
            }
            // The query receives the current time in milliseconds. Success is returned in both
            // branches, so WorkManager never retries a run.
            querySplashAdsInfoUseCase.execute(LoadingAdsRequest(weChatId, nation,
                System.currentTimeMillis()),null)
            return Result.success()
        }
        return Result.success()
    }


    private fun checkCacheFileIsExist(
        context: Context,
        weChatId: String,
        nation: String
    ): Boolean {
        // Resolving the path creates the folder when it is missing, so existence alone would
        // always pass. The folder counts only if it holds at least one entry.
        val cacheDir = LoadingAdsUtils.getAdsCacheDirectoryPathWithTimeStamp(context,
            weChatId, nation, SplashAdsCacheUtil.getInstance().loadingAdsCacheTime)
        // 检查目录是否存在
        if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory) {
            // 检查目录是否空
            val files = cacheDir.listFiles()
            return files != null && files.isNotEmpty()
        } else {
            return false
        }
    }

    override fun onStopped() {
        super.onStopped()
        querySplashAdsInfoUseCase.destroy()
    }

}
