/*
 * Handles the hybrid method refreshSearchConfig. executeInner turns the incoming params map into a
 * SearchConfigRequestDsl block, and requestSearchConfig runs that block through
 * SearchConfigV3UseCase. On success, the returned SearchConfigBeanV2 goes back to the caller's
 * handleCallback and is also broadcast to visible pages through AutoRefreshDelegateManager. API
 * and business errors come back as fail results carrying code and message.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business

import androidx.core.os.bundleOf

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequestDsl
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigV3UseCase
import com.ca.jalvabex.customer.app.address_v2.cache.LocationStateEnum
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["refreshSearchConfig"])
class RefreshSearchConfigPlugin : HBAsyncPluginImpl() {
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    /**
     * Built lazily, so lifecycleOwner is first read on the first request, not when the plugin is
     * constructed.
     */
    private val searchConfigUseCase by lazy { SearchConfigV3UseCase(lifecycleOwner) }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Both fields are overwritten on every call; requestSearchConfig captures them so each
        // response is delivered to the handleCallback of its own call.
        this.callback = callback
        this.handleCallback = handleCallback
        requestSearchConfig {
            // The safe cast yields null for anything that is not already a Double, so a coordinate
            // sent as an integer, e.g. 30, is passed on as null rather than converted.
            val latitude = params?.get("latitude") as? Double
            val longitude = params?.get("longitude") as? Double
            location(latitude = latitude, longitude = longitude)
            // placeId is called only for a non-blank String; otherwise it is skipped entirely.
            params?.get("placeId").let { it as? String }.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?.let { placeId(it) }
            // locationState can be called up to three times in this block, in this order: ENUM_2
            // always, ENUM_1 when a usable addressId exists, then ENUM_5 when both city fields are
            // present.
            locationState(LocationStateEnum.LOCATION_STATUS_ENUM_2.state)
            // An addressId counts only if it parses to a Long above zero: "42" passes, while "0",
            // "-3" and "abc" are dropped, since toLongOrNull gives null for "abc" and that is
            // treated as 0.
            val addressId = params?.get("addressId").let { it as? String }
                ?.takeIf { it.isNotNullOrEmptyOrBlank() && (it.toLongOrNull() ?: 0L) > 0L }
            // locationState返回null时同样重置matchUser
            addressId?.let {
                this.addressId(it)
                matchUser(1)
                locationState(LocationStateEnum.LOCATION_STATUS_ENUM_1.state)
            } ?: run {
                matchUser(0)
            }
            val cityId = params?.get("cityId").let { it as? String }
            val cityName = params?.get("cityName").let { it as? String }
            // Both city fields must pass the check; if only one of them does, neither is sent and
            // ENUM_5 is not set.
            if (cityId.isNotNullOrEmptyOrBlank() && cityName.isNotNullOrEmptyOrBlank()) {
                this.cityName(cityName!!)
                this.cityId(cityId!!)
                locationState(LocationStateEnum.LOCATION_STATUS_ENUM_5.state)
            }
        }
    }

    private fun requestSearchConfig(block: SearchConfigRequestDsl.() -> Unit) {
        val callback = this.callback
        val handleCallback = this.handleCallback
        searchConfigUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<SearchConfigRequestDsl.() -> Unit, SearchConfigBeanV2, ca.jalvabex.lib_net.base.ExtraData>().apply {
                request = block
                // A success whose data is null sends no result to the caller and dispatches no
                // refresh event.
                onSuccess = { response ->
                    response?.data?.let {
                        callback?.callback(handleCallback, HBResultEntity.success(it))
                        AutoRefreshDelegateManager.instance()
                            .dispatchRefreshWhenVisibleEvent("SEARCH_CONFIG_REFRESH",
                                bundleOf("SEARCH_CONFIG_REFRESH" to it))
                    }
                }
                // API and business errors are reported the same way, and the third lambda argument
                // is ignored in both.
                apiError = { code, message, _ ->
                    callback?.callback(handleCallback, HBResultEntity.fail(code, message))
                }
                businessError = { code, message, _ ->
                    callback?.callback(handleCallback, HBResultEntity.fail(code, message))
                }
            }
        )
    }
}
