/*
 * A singleton interceptor that keeps a shared clock baseline and, before each request, checks
 * whether the wall clock has drifted from the monotonic clock. On first use, or when drift exceeds
 * the threshold, it fetches server time through a separate client and caches the offset. Failed
 * attempts start a short cooldown. The baseline and failure time are guarded by one lock. Each
 * request is then rebuilt with fresh timestamp headers and sent outside the lock.
 */
package com.ca.jalvabex.domain.logic.request

import android.os.SystemClock
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.cache.SearchConfigCacheUtil
import ca.jalvabex.common.net.observer.ApiStatusCode
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * 在请求发出前强制拼接最新的timestamp请求头。
 * 本地墙钟与单调时钟的偏移超过30秒时，重新请求服务端时间并通过SearchConfigCacheUtil缓存时间偏差；
 * 校准失败后5秒内不再重试。
 */
class TimestampCalibrationInterceptor private constructor() : Interceptor {

    companion object {
        /**
         * Compares wall-clock change with elapsed-time change; setting the device clock 60 s
         * forward gives a gap of 60000, which exceeds 30000.
         */
        private const val CLOCK_CHANGE_THRESHOLD_MILLIS = 30_000L
        private const val FAILURE_COOLDOWN_MILLIS = 5_000L
        private const val TIMESTAMP_API_PATH = "/api/common/timestamp"
        private const val MODULE_KEY = "TimestampCalibration"

        /**
         * A single shared instance means every client using get() shares the same baseline and
         * cooldown state.
         */
        private val INSTANCE = TimestampCalibrationInterceptor()

        fun get(): TimestampCalibrationInterceptor = INSTANCE
    }

    // 所有请求共享同一份时间基线，加锁避免并发请求重复触发校准。
    private val refreshLock = ReentrantLock()
    /**
     * This interceptor is not in the list, so the timestamp call cannot re-enter calibration; the
     * 5 s call timeout bounds how long the lock is held.
     */
    private val timestampClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(5, TimeUnit.SECONDS)
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(NetHostUrlInterceptor.get())
            .apply {
                (ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull() as FeatureMainProvider?)
                    ?.getEnvTagFormatInterceptor()
                    ?.let(::addInterceptor)
            }.build()
    }

    /**
     * Null until the first successful calibration; read and written only while refreshLock is
     * held.
     */
    private var clockBaseline: ClockSnapshot? = null
    /**
     * Elapsed-realtime of the last failed attempt; cleared on success.
     */
    private var lastFailedAttemptElapsedMillis: Long? = null

    /**
     * 拦截器主逻辑
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        checkCanceled(chain)
        // Concurrent requests wait here during a calibration, then see the new baseline and skip
        // recalibrating.
        val rebuiltRequest = refreshLock.withLock {
            checkCanceled(chain)
            val currentSnapshot = ClockSnapshot()
            val baseline = clockBaseline
            if (baseline == null || currentSnapshot.hasChangedSince(baseline)) {
                calibrateIfNeeded(currentSnapshot)
            }
            // Headers are rebuilt on every request, even when calibration was skipped or failed.
            rebuildRequest(chain.request())
        }
        checkCanceled(chain)
        // Proceeding outside the lock keeps business requests from being serialized.
        return chain.proceed(rebuiltRequest)
    }

    /**
     * 需要时触发时间校准，并在失败后启动短暂去重冷却。
     */
    private fun calibrateIfNeeded(started: ClockSnapshot) {
        val lastFailedAttemptElapsedMillis = this.lastFailedAttemptElapsedMillis
        // Example: failure at elapsed 100000, start at 103000 gives 5000−3000 = 2000 > 0, so skip;
        // at 105000 the result is 0 and a retry happens.
        if (lastFailedAttemptElapsedMillis != null &&
            FAILURE_COOLDOWN_MILLIS - (started.elapsedMillis - lastFailedAttemptElapsedMillis) > 0
        ) {
            return
        }

        var calibrated = false
        try {
            val serverTimestamp = requestServerTimestamp()
            val currentSnapshot = ClockSnapshot()
            // If the clock jumped during the network call, the result is discarded and treated as
            // a failure.
            if (serverTimestamp != null && !currentSnapshot.hasChangedSince(started)) {
                // 先验证必要服务端时间字段，再写入全局时间偏差与基线。
                SearchConfigCacheUtil.instance.cacheTimeDiff(serverTimestamp)
                clockBaseline = currentSnapshot
                this.lastFailedAttemptElapsedMillis = null
                calibrated = true
            }
        } catch (e: Exception) {
            // 校准失败只记录排障事件，后续请求仍可继续执行。
            SentryMetricsV2.captureEvent {
                module(MODULE_KEY)
                eventKey("refresh_failed")
                message {
                    message("服务端时间校准失败")
                }
            }
        } finally {
            // 未完成校准时记录失败时间，用于冷却判断。
            if (!calibrated) {
                // Records the time when the attempt ends, so the cooldown is measured from then.
                this.lastFailedAttemptElapsedMillis = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * 当前Call已取消时立即中断拦截器链，避免取消后继续执行时间校准。
     */
    private fun checkCanceled(chain: Interceptor.Chain) {
        if (chain.call().isCanceled()) {
            throw IOException("Canceled")
        }
    }

    /**
     * 请求服务端时间接口，并只返回可用于计算偏差的正数时间戳。
     */
    private fun requestServerTimestamp(): Long? {
        // Trimming the trailing slash avoids a double slash before the path.
        val timestampUrl = BuildConfigDelegate.BASE_URL_V2.trimEnd('/') + TIMESTAMP_API_PATH
        val galleryLoadUrl = timestampUrl.toHttpUrl()
            .newBuilder()
            .setQueryParameter("t", System.currentTimeMillis().toString())
            .build()
        val request = Request.Builder()
            .url(galleryLoadUrl)
            .get()
            .build()
        return timestampClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // A non-local return from the function; use still closes the response.
                return null
            }
            // An empty body makes JSONObject throw, which the caller's catch handles.
            val responseBody = JSONObject(response.body?.string().orEmpty())
            if (responseBody.optInt("code", -1) != ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode) {
                return null
            }
            (responseBody.opt("data") as? Long ?: (responseBody.opt("data") as? Int)?.toLong())
                ?.takeIf { it > 0 }
        }
    }

    /**
     * 用最新请求头重建当前业务请求。
     */
    private fun rebuildRequest(request: Request): Request {
        val requestBuilder = request.newBuilder()
        // header() replaces existing values of the same name.
        RequestUtils.assembleTimestampHeaders().forEach { (key, value) ->
            requestBuilder.header(key, value)
        }
        return requestBuilder.build()
    }

    /**
     * 时间快照同时保存墙钟和单调时钟，用于判断系统时间是否发生偏移。
     */
    private data class ClockSnapshot(
        val wallMillis: Long = System.currentTimeMillis(),
        val elapsedMillis: Long = SystemClock.elapsedRealtime(),
    ) {
        /**
         * 比较墙钟和单调时钟的变化是否超过阈值。
         */
        fun hasChangedSince(baseline: ClockSnapshot): Boolean {
            // Example: wall delta 100000 and elapsed delta 40000 leave 60000 > 30000, so the clock
            // counts as changed.
            return abs(
                (wallMillis - baseline.wallMillis) - (elapsedMillis - baseline.elapsedMillis),
            ) > CLOCK_CHANGE_THRESHOLD_MILLIS
        }
    }
}
