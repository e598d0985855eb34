/*
 * Reporting hooks: one takes caught framework exceptions, possibly null; the other takes
 * breadcrumb messages with a category and an optional type.
 */
package ca.jalvabex.android.hybrid.core.report

import ca.jalvabex.android.hybrid.core.exception.HybridException

/**
 * 框架问题的上报实现，由应用在启动时经 [HBReportManager.bindHybridCoreExecuteHandlerImpl] 注入
 */
interface HybridExecuteHandlerImpl {

    fun onCatchException(e: HybridException?)

    fun onSentryBreadcrumbs(message: String, category: String, type: String?)
}
