package com.ca.jalvabex.customer.alimigrate

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The migration config, on its own domain (the full address is passed in).
 */
interface ServerMigratingApi {

    @GET
    fun queryServerMigratingConfig(@Url url: String): Observable<BaseResponse2<ServerMigratingConfigModel, ExtraData>>
}
