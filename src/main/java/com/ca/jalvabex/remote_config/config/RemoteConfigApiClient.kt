/*
 * Fetches the remote configuration synchronously through a Retrofit service. The base URL and the
 * OkHttp client settings come from RemoteConfigManager.
 */
package com.ca.jalvabex.remote_config.config

import com.ca.jalvabex.remote_config.api.RemoteConfigApiService
import com.ca.jalvabex.remote_config.manager.RemoteConfigManager
import com.ca.jalvabex.remote_config.model.ResultData
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RemoteConfigApiClient {
    /**
     * Built on first use, so RemoteConfigManager's base URL and client hook are read at that point
     * rather than at construction.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder().apply {
            baseUrl(RemoteConfigManager.getBaseUrl())
            client(RemoteConfigManager.configOkHttpClientBuilder(OkHttpClient.Builder()).build())
            addConverterFactory(GsonConverterFactory.create(gson))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }.build()
    }


    /**
     * Blocks the calling thread. Any exception, such as a network failure, yields null, and so
     * does a response with no body.
     */
    fun loadRemoteConfig(): ResultData? {
        return try {
            retrofit.create(RemoteConfigApiService::class.java).syncRemoteConfig().execute().body()
        } catch (e: Exception) {
            null
        }
    }
}
