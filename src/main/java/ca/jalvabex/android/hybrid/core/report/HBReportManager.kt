/*
 * Passes hybrid invocation errors and breadcrumb steps to one shared handler object. When no error
 * callback is given, errors go to the handler instead. Nothing reaches the handler until
 * bindHybridCoreExecuteHandlerImpl sets it.
 */
package ca.jalvabex.android.hybrid.core.report

import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.exception.HybridException
import kotlin.LazyThreadSafetyMode

/**
 * 上报管理类
 */
class HBReportManager {

    /**
     * Null until bound, and can be re-bound to null; while it is null, both report methods
     * silently drop their input.
     */
    private var hybridExecuteHandlerImpl: HybridExecuteHandlerImpl? = null

    fun bindHybridCoreExecuteHandlerImpl(executeHandlerImpl: HybridExecuteHandlerImpl?) {
        this.hybridExecuteHandlerImpl = executeHandlerImpl
    }

    fun handleHybridException(
        error: OnHybridInvokeErrorCallback?,
        callback: String?,
        e: HybridException?
    ) {
        // The elvis sends the exception to reportSentryException when error is null, and also when
        // onInvokeError itself evaluates to null.
        error?.onInvokeError(callback, e) ?: reportSentryException(e)
    }

    fun reportSentryException(e: HybridException?) {
        hybridExecuteHandlerImpl?.onCatchException(e)
    }

    @Suppress("SameParameterValue")
    fun reportSentryStep(message: String, category: String, type: String? = "navigation") {
        hybridExecuteHandlerImpl?.onSentryBreadcrumbs(message, category, type)
    }

    companion object {
        private val sInstance by lazy(LazyThreadSafetyMode.NONE) { HBReportManager() }

        fun getInstance(): HBReportManager = sInstance
    }
}
