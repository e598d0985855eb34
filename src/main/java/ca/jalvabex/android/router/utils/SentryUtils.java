/*
 * Sends router errors to the metrics reporter, tagging each with the module name JustRouter.
 */
package ca.jalvabex.android.router.utils;

import ca.jalvabex.android.metrics.SentryMetrics;

/**
 * 路由异常上报
 */
public final class SentryUtils {

    private static final String MODULE = "JustRouter";

    private SentryUtils() {
    }

    public static void sendSentryWithError(String reason, String message) {
        SentryMetrics.catchEvent(MODULE, reason, message);
    }
}
