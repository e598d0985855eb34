/*
 * Handles the hybrid startOrderPackageCouponsDetail call by checking the package id in the web
 * parameters, finding FeatureMainProvider through ServiceRegistry and asking it to open the coupon
 * detail for that package from the host activity. Each failed check goes through
 * HybridCatchExceptionHandler and ends the call. On success the callback gets an empty success
 * result as soon as the screen is requested, not when it closes.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl

import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["startOrderPackageCouponsDetail"])
class StartOrderPackageCouponsDetailPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Any value type is accepted through toString, so the number 12345 becomes "12345". A
        // missing key, a null value or a blank string such as "  " leaves packageId null.
        val packageId = params?.get(KEY_PACKAGE_ID)?.toString()?.takeIf { it.isNotBlank() }
        if (packageId == null) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "packageId must not be empty")
            )
            return
        }

        // Takes the first registered implementation, and gets null when none is registered.
        val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList().firstOrNull()
        if (provider == null) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBEnvException.of(protocol, "FeatureMainProvider is unavailable")
            )
            return
        }

        val activity = getActivity()
        provider.startOrderPackageCouponsDetail(activity, packageId)
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    private companion object {
        const val KEY_PACKAGE_ID = "packageId"
    }
}
