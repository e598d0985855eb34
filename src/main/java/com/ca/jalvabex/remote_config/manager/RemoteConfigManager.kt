/*
 * Until init runs, getContext and getBaseUrl throw, isInitialized is false and no query parameters
 * are added. The interceptor reads envProvider on every request, so a changed language or user
 * reaches the next request without a new client. Clients built through configOkHttpClientBuilder
 * get the context parameters before the app's own interceptors.
 */
package com.ca.jalvabex.remote_config.manager

import android.app.Application
import android.content.Context
import com.ca.jalvabex.remote_config.ContextEnvProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Holds what RemoteConfigSync.init was given: the application, the server and the context the
 * configuration is asked for, and the customization of the OkHttp client.
 */
object RemoteConfigManager {

    private var application: Application? = null
    private var baseUrl: String? = null
    private var envProvider: ContextEnvProvider? = null
    /**
     * The default adds nothing, so before init the builder only gets the context interceptor.
     */
    private var okHttpCreator: (OkHttpClient.Builder) -> Unit = {}

    var isDebug: Boolean = false
        private set

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes, until init replaces it.
     */
    var syncIntervalTime: Long = 5 * 60 * 1000L
        private set

    fun init(
        application: Application,
        isDebug: Boolean,
        syncIntervalTime: Long,
        baseUrl: String,
        envProvider: ContextEnvProvider,
        okHttpCreator: (OkHttpClient.Builder) -> Unit
    ) {
        this.application = application
        this.isDebug = isDebug
        this.syncIntervalTime = syncIntervalTime
        this.baseUrl = baseUrl
        this.envProvider = envProvider
        this.okHttpCreator = okHttpCreator
    }

    /**
     * Only the application is checked; init sets all fields together.
     */
    fun isInitialized(): Boolean = application != null

    /**
     * @throws IllegalStateException before RemoteConfigSync.init
     */
    fun getContext(): Context {
        return checkNotNull(application) { "RemoteConfigSync.init must be called first" }
    }

    fun getBaseUrl(): String {
        return checkNotNull(baseUrl) { "RemoteConfigSync.init must be called first" }
    }

    /**
     * Adds the context query parameters, then lets the app add its own interceptors.
     */
    fun configOkHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Added first, so interceptors the app adds next see the URL that already carries the
        // context parameters.
        builder.addInterceptor(envInterceptor)
        okHttpCreator.invoke(builder)
        return builder
    }

    private val envInterceptor = Interceptor { chain ->
        val request = chain.request()
        // Before init there is no provider and the request goes on unchanged.
        val provider = envProvider ?: return@Interceptor chain.proceed(request)
        // setQueryParameter replaces any value already given under the same name, so the
        // provider's values win over ones in the path.
        val url = request.url.newBuilder()
            .setQueryParameter("language", provider.language())
            .setQueryParameter("country", provider.country())
            .setQueryParameter("wechatId", provider.wechatId())
            .setQueryParameter("userId", provider.userId())
            .setQueryParameter("login", provider.login().toString())
            .setQueryParameter("version", provider.version())
            .setQueryParameter("deviceType", provider.deviceType())
            .setQueryParameter("appName", provider.appName())
            .build()
        chain.proceed(request.newBuilder().url(url).build())
    }
}
