/*
 * Handles the hybrid startUserIdentityVerify call by starting the native identity verification
 * screen for a result and answering the web caller once it returns. executeInner finds
 * FeatureMainProvider, keeps the caller's callback and launches the intent from the host fragment
 * or activity. onActivityResult replies with the ID card that UserInfoHolder holds at that moment.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import android.content.Intent

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.plugins.OnActivityResultListener
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["startUserIdentityVerify"])
class StartUserIdentityVerifyPlugin : HBAsyncPluginImpl(), OnActivityResultListener {

    /**
     * Set by executeInner and read by onActivityResult. A later call replaces them, so only the
     * latest caller receives the reply.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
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

        this.callback = callback
        this.handleCallback = handleCallback

        val activity = getActivity()
        val intent = provider.createUserIdentityVerifyIntent(activity)
        // Uses the host fragment when there is one and otherwise the activity, with the same
        // request code either way.
        getFragment()?.startActivityForResult(
            intent,
            REQUEST_CODE_USER_IDENTITY_VERIFY
        ) ?: run {
            activity.startActivityForResult(intent, REQUEST_CODE_USER_IDENTITY_VERIFY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The reply does not look at resultCode or data. It reads the ID card from UserInfoHolder,
        // so a cancelled verification still reports success with whatever value is held then.
        if (requestCode == REQUEST_CODE_USER_IDENTITY_VERIFY) {
            callback?.callback(
                handleCallback,
                HBResultEntity.success(UserInfoHolder.getmInstance().getUserInfoIdCard())
            )
        }
    }

    companion object {
        const val REQUEST_CODE_USER_IDENTITY_VERIFY = 16388
    }
}
