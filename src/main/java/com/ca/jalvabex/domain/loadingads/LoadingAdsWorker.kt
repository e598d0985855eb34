/*
 * Runs one refresh of splash ad info for the periodic job, but only for an in-city session with an
 * id and a nation, while the app is in the foreground and the network is validated. The checks run
 * in order, and the foreground check is repeated after a one-second wait. Every exit returns
 * success, including skipped runs and failed refreshes, so WorkManager never retries a run and the
 * next attempt comes with the next period.
 */
package com.ca.jalvabex.domain.loadingads

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.cache.ApplicationMemory
import com.jalvabex.utils.SystemUtil
import kotlinx.coroutines.delay

class LoadingAdsWorker(private val appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    companion object {
        private const val NETWORK_READY_DELAY_MS = 1_000L
    }

    override suspend fun doWork(): Result {

        if (!ApplicationMemory.getInstance().inCity()) {
            return Result.success()
        }

        val wechatId = ApplicationMemory.getInstance().wechatId.toString()
        val nation = ApplicationMemory.getInstance().nation
        if (isNullOrEmptyOrBlank(wechatId) || isNullOrEmptyOrBlank(nation)) {
            return Result.success()
        }

        if (!ActivityStackManager.getInstance().appForeground) {
            return Result.success()
        }

        // The network may not be ready right after the app returns to the foreground.
        delay(NETWORK_READY_DELAY_MS)
        // isStopped is set when WorkManager cancels this run during the wait, for example when
        // startLoadingAdsWorkManager re-enqueues the work.
        if (isStopped) {
            return Result.success()
        }

        // Checked again because the app may have gone to the background during the wait.
        if (!ActivityStackManager.getInstance().appForeground) {
            return Result.success()
        }

        if (!SystemUtil.isNetworkValidated(appContext)) {
            return Result.success()
        }

        // Any exception from the use case is caught, so a failed refresh still counts as a
        // successful run.
        try {
            QuerySplashAdsInfoUseCase().execute(LoadingAdsRequest(wechatId, nation))
        } catch (_: Exception) {
        }
        return Result.success()
    }
}
