package ca.jalvabex.android.hybrid.core;

import ca.jalvabex.android.hybrid.core.exception.HybridException;
import ca.jalvabex.android.hybrid.core.report.HBReportManager;

/**
 * 插件异常的统一处理：有错误回调时交给回调，否则上报
 */
public final class HybridCatchExceptionHandler {

    private HybridCatchExceptionHandler() {
    }

    public static void handleException(OnHybridInvokeErrorCallback error, String handleCallback, HybridException e) {
        HBReportManager.Companion.getInstance().handleHybridException(error, handleCallback, e);
    }

    /**
     * An exception outside any page call (no error callback to answer): it is only reported.
     */
    public static void handleException(HybridException e) {
        HBReportManager.Companion.getInstance().reportSentryException(e);
    }
}
