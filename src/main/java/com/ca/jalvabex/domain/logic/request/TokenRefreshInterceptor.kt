/*
 * Attaches the current id token to outgoing requests and refreshes it through a separate Retrofit
 * client when it is expired, near expiry, or rejected by the server. intercept checks the token
 * before sending, rewrites the request with the latest token, and inspects the response body for
 * the expired-login code. The three refresh paths share one ReentrantLock, so at most one refresh
 * call runs at a time, and each path re-reads LoginTokenManager after taking the lock. Each
 * refresh blocks the calling OkHttp thread through runBlocking until the refresh request finishes.
 */
package com.ca.jalvabex.domain.logic.request

import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.metrics.sentryThrowable
import ca.jalvabex.common.anotation.TokenAutoRefresh
import ca.jalvabex.common.monitor.EventListenerFactory2
import ca.jalvabex.common.monitor.HttpRequestSentryInterceptor2
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.datasource.user.UserApiService
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.datastore.user.LoginTokenManager
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import io.sentry.SentryLevel
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TokenRefreshInterceptor : Interceptor {
    private const val TAG = "TokenRefreshInterceptor"
    private const val CASE_KEY = "TokenRefresh"

    /**
     * Shared by handleExpiredTokenRefresh, handlePreemptiveRefresh and handleTokenRefresh; a
     * thread that finds the token already changed by another holder reuses that token instead of
     * calling the refresh endpoint again.
     */
    private val refreshLock = ReentrantLock()

    /**
     * The client is built lazily, on the first refresh, and this interceptor is not added to it,
     * so the refresh request itself never passes back through intercept.
     */
    private val refreshService: UserApiService by lazy {
        val okHttpClientBuilder = OkHttpClient.Builder()
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(TimestampCalibrationInterceptor.get())
            .addInterceptor(NetHostUrlInterceptor.get())
            .apply {
                // Only the first FeatureMainProvider found by the loader is consulted; if none is
                // registered, no env-tag interceptor is added.
                val envTagInterceptor = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                    .toList().firstOrNull()?.getEnvTagFormatInterceptor()
                envTagInterceptor?.let { addInterceptor(it) }
            }
            .addInterceptor(HttpRequestSentryInterceptor2.get())
            .addInterceptor(SentryHttpInterceptor())
            .apply {
                // Debug interceptors are appended only in debug builds, after the Sentry
                // interceptors, so they see the request as those left it.
                if (BuildConfigDelegate.isDebug()) {
                    ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                        .toList().firstOrNull()?.getDebugInterceptors()?.forEach {
                            addInterceptor(it)
                        }
                }
            }
            .apply {
                eventListenerFactory(EventListenerFactory2())
            }

        val retrofit = Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .baseUrl(BuildConfigDelegate.BASE_URL_V2)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(UserApiService::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests whose Retrofit method turns auto refresh off, and all requests while logged
        // out, go through untouched, with no token header added.
        if (!isAutoRefreshEnabled(request) || !UserInfoHolder.getmInstance().isLogin) {
            return chain.proceed(request)
        }

        // Captured before any refresh so the lock holder can tell whether another thread already
        // replaced it.
        val originIdToken = LoginTokenManager.idToken
        if (LoginTokenManager.isIdTokenExpired()) {
            SentryMetricsV2.addBreadcrumb {
                category("event")
                level(SentryLevel.INFO)
                message("Token is expired wait for refresh before request")
            }
            handleExpiredTokenRefresh(originIdToken)
        } else if (LoginTokenManager.shouldRefreshIdToken()) {
            SentryMetricsV2.addBreadcrumb {
                category("event")
                level(SentryLevel.INFO)
                message("Token will expire soon try to refresh")
            }
            handlePreemptiveRefresh()
        }

        // Re-read after the refresh steps because either handler may have stored a new token or
        // cleared it; a blank value leaves the request as it was.
        val latestIdToken = LoginTokenManager.idToken
        val newRequest = buildNewRequest(request, latestIdToken)
        val response = chain.proceed(newRequest)

        // The body is checked even after a pre-send refresh, since the server can still reject a
        // token the client thinks is valid.
        val isExpired = isTokenExpired(response)
        if (isExpired) {
            SentryMetricsV2.addBreadcrumb {
                category("event")
                message("response code is 1311")
                level(SentryLevel.INFO)
            }
            return handleTokenRefresh(chain, newRequest, latestIdToken, response)
        }

        return response
    }

    /**
     * Waits for the lock, unlike the near-expiry path, because sending an already expired token is
     * expected to fail.
     */
    private fun handleExpiredTokenRefresh(originalIdToken: String?) {
        refreshLock.withLock {
            val currentIdToken = LoginTokenManager.idToken
            // Example: threads A and B both read expired token T1; A refreshes to T2; B then takes
            // the lock, sees T2 differs from T1, is non-blank and unexpired, and returns without a
            // second refresh call.
            if (currentIdToken != originalIdToken && !currentIdToken.isNullOrBlank() && !LoginTokenManager.isIdTokenExpired()) {
                SentryMetricsV2.addBreadcrumb {
                    category("event")
                    level(SentryLevel.INFO)
                    message("Token has been refreshed by another request")
                }
                return
            }

            if (!LoginTokenManager.isIdTokenExpired()) {
                SentryMetricsV2.addBreadcrumb {
                    category("event")
                    level(SentryLevel.INFO)
                    message("Token is no longer expired")
                }
                return
            }

            // Without a refresh token no recovery is possible, so the stored tokens are cleared
            // and the request goes out without a new token.
            val refreshToken = LoginTokenManager.refreshToken
            if (!refreshToken.isNullOrBlank()) {
                performRefreshCallSync(refreshToken)
            } else {
                LoginTokenManager.clearTokens()
            }
        }
    }

    private fun handlePreemptiveRefresh() {
        // tryLock does not wait: if another thread is already refreshing, this request proceeds
        // with the still-valid current token instead of blocking.
        if (!refreshLock.tryLock()) {
            return
        }
        try {
            // Rechecked under the lock because a refresh that finished just before may already
            // have made the token fresh.
            if (!LoginTokenManager.shouldRefreshIdToken()) {
                return
            }
            val refreshToken = LoginTokenManager.refreshToken
            if (!refreshToken.isNullOrBlank()) {
                performRefreshCallSync(refreshToken)
            }
        } finally {
            refreshLock.unlock()
        }
    }

    /**
     * Returns either a retried response or the original error response; the error response is
     * closed only right before a retry replaces it.
     */
    private fun handleTokenRefresh(
        chain: Interceptor.Chain,
        request: Request,
        originalIdToken: String?,
        errorResponse: Response
    ): Response {
        return refreshLock.withLock {
            try {
                val currentIdToken = LoginTokenManager.idToken

                // Unlike the pre-send check, expiry is not tested here: any different non-blank
                // token is assumed newer than the rejected one and is retried once.
                if (currentIdToken != originalIdToken && !currentIdToken.isNullOrBlank()) {
                    SentryMetricsV2.addBreadcrumb {
                        category("event")
                        level(SentryLevel.INFO)
                        message("Token has been refreshed by another request")
                    }
                    errorResponse.close()
                    val newRequest = buildNewRequest(request, currentIdToken)
                    return@withLock chain.proceed(newRequest)
                }

                val refreshToken = LoginTokenManager.refreshToken
                if (!refreshToken.isNullOrBlank()) {
                    val success = performRefreshCallSync(refreshToken)
                    // A false result, or a success that leaves no id token, falls through to
                    // return the original error response.
                    if (success) {
                        val newIdToken = LoginTokenManager.idToken
                        if (!newIdToken.isNullOrBlank()) {
                            errorResponse.close()
                            SentryMetricsV2.addBreadcrumb {
                                category("event")
                                level(SentryLevel.INFO)
                                message("token is refresh success")
                            }
                            val retryRequest = buildNewRequest(request, newIdToken)
                            return@withLock chain.proceed(retryRequest)
                        }
                    }
                    SentryMetricsV2.addBreadcrumb {
                        category("event")
                        level(SentryLevel.INFO)
                        message("token is refresh fail")
                    }
                } else {
                    LoginTokenManager.clearTokens()
                    // Failed refreshes hand back the original 1311 response unchanged; an I/O
                    // error of a retry is rethrown, as that response is closed by then.
                    return@withLock errorResponse
                }
            } catch (e: Exception) {
                // Failures are reported to Sentry before deciding whether to rethrow or return the
                // error response.
                sentryThrowable(CASE_KEY, CASE_KEY, e)
                if (e is IOException) throw e
                return@withLock errorResponse
            }
            return@withLock errorResponse
        }
    }

    /**
     * Reads the code from the JSON body; a missing code yields 0 from optInt, and a non-JSON body
     * throws and is treated as not expired.
     */
    private fun isTokenExpired(response: Response): Boolean {
        return try {
            // peekBody copies up to 1,048,576 bytes without consuming the body, so the caller can
            // still read the full response afterwards.
            val body = response.peekBody(1024L * 1024L)
            val json = JSONObject(body.string())
            val code = json.optInt("code")
            code == ApiStatusCode.LOGIN_ERROR_JAVA_1311.apiStatusCode
        } catch (e: Exception) {
            sentryThrowable(CASE_KEY, CASE_KEY, e)
            false
        }
    }

    /**
     * 同步执行 Token 刷新（在拦截器中阻塞等待）
     * @return true 表示刷新成功并已保存新 Token，false 表示失败
     */
    private fun performRefreshCallSync(refreshToken: String): Boolean {
        // Blocks the OkHttp thread until the suspend refresh call returns; every failure,
        // including exceptions, becomes false.
        return runBlocking {
            try {
                SentryMetricsV2.addBreadcrumb {
                    category("event")
                    level(SentryLevel.INFO)
                    message("performRefreshCallSync")
                }
                val response = refreshService.requestRefreshToken(mutableMapOf("refreshToken" to refreshToken))
                if (response == null) {
                    SentryMetricsV2.captureEvent {
                        module(CASE_KEY)
                        eventKey(CASE_KEY)
                        message {
                            message("performRefreshCallSync 失败，响应为空")
                        }
                    }
                    return@runBlocking false
                }
                // This code means the refresh token itself was refused, so all tokens are cleared
                // and callers get the error response.
                if (response.code == ApiStatusCode.LOGIN_ERROR_JAVA.apiStatusCode) {
                    LoginTokenManager.clearTokens()
                    SentryMetricsV2.captureEvent {
                        module(CASE_KEY)
                        eventKey(CASE_KEY)
                        message {
                            message("refreshToken 过期")
                        }
                    }
                    return@runBlocking false
                }

                val refreshTokenInfo = response.data
                val newIdToken = refreshTokenInfo?.idToken
                val newRefreshToken = refreshTokenInfo?.refreshToken
                // Both tokens must be non-blank; the result is the store's Boolean, so a refused
                // update also counts as failure and blocks the retry.
                return@runBlocking if (!newIdToken.isNullOrBlank() && !newRefreshToken.isNullOrBlank()) {
                    val updated = LoginTokenManager.setTokensIfRefreshTokenMatched(
                        refreshToken,
                        newIdToken,
                        newRefreshToken
                    )
                    SentryMetricsV2.addBreadcrumb {
                        category("event")
                        level(SentryLevel.INFO)
                        message("performRefreshCallSync success")
                    }
                    updated
                } else {
                    SentryMetricsV2.captureEvent {
                        module(CASE_KEY)
                        eventKey(CASE_KEY)
                        message {
                            message("performRefreshCallSync 失败，新 Token 为空")
                        }
                    }
                    false
                }
            } catch (e: Throwable) {
                return@runBlocking false
            }
        }
    }

    /**
     * 构建新请求，保留公共参数和请求头
     */
    private fun buildNewRequest(request: Request, token: String?): Request {
        // With no token the original request is reused as is, so its old timestamp headers are
        // kept too.
        if (token.isNullOrBlank()) {
            return request
        }
        SentryMetricsV2.addBreadcrumb {
            category("event")
            level(SentryLevel.INFO)
            message("start buildNewRequest")
        }
        val builder = request.newBuilder()
        // header replaces any existing idToken value rather than adding a second one.
        builder.header("idToken", token)
        // Timestamp headers are regenerated because a retry is sent later than the original
        // request.
        RequestUtils.assembleTimestampHeaders().forEach { (key, value) ->
            builder.header(key, value)
        }
        return builder.build()
    }

    /**
     * Retrofit tags requests it builds with an Invocation; requests without that tag, or methods
     * without the annotation, default to enabled.
     */
    private fun isAutoRefreshEnabled(request: Request): Boolean {
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val annotation = method?.getAnnotation(TokenAutoRefresh::class.java)
        return annotation?.enable ?: true
    }
}
