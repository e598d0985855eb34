package com.ca.jalvabex.customer.alimigrate

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datastore.BuildConfigDelegate

import io.reactivex.Observable

class ServerMigratingUserCase(lifecycleOwner: LifecycleOwner) :
    LoadingNetUseCase<Unit, ServerMigratingConfigModel, ExtraData>(lifecycleOwner) {
    /**
     * The request is Unit because this config query takes no parameters. The path is appended to
     * the shared domain.
     */
    override fun getObserver(request: Unit): Observable<BaseResponse2<ServerMigratingConfigModel, ExtraData>> {
        val url = domainApiUrl
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, ServerMigratingApi::class.java)
            .queryServerMigratingConfig(
                "${url}/api/trait/gather/public/noFightCard"
            )
    }

    companion object {
        /**
         * The trait-gather service's address (the build value TRACKER_URL, as the metric upload
         * uses it), computed lazily once and shared by every instance through the companion.
         */
        val domainApiUrl: String by lazy {
            BuildConfigDelegate.TRACKER_URL.trimEnd('/')
        }
    }
}
