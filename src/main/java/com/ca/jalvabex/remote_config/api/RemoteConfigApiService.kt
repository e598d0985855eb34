package com.ca.jalvabex.remote_config.api

import com.ca.jalvabex.remote_config.model.ResultData
import retrofit2.Call
import retrofit2.http.GET

/**
 * The path is resolved against the base URL given to RemoteConfigSync.init; the context
 * (language, country, user ...) is added to the query by RemoteConfigManager's client.
 */
interface RemoteConfigApiService {

    @GET("/api/common/remoteConfig")
    fun syncRemoteConfig(): Call<ResultData>
}
