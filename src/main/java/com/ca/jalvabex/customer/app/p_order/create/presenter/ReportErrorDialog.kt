/*
 * Sends a tracker event under eventKey, waiting at most 5000 ms; a timeout or other failure is
 * logged, not thrown.
 */
package com.ca.jalvabex.customer.app.p_order.create.presenter

import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.tracker.FTTracker

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun reportErrorDialogShow(eventKey: String) {
    try {
        withTimeout(5000) {
            FTTracker.instance.trackGrafanaEvent(eventKey)
        }
    } catch (e: TimeoutCancellationException) {
        FtLogger.e("report error timeout")
    } catch (e: CancellationException) {
        // TimeoutCancellationException is a CancellationException, so it must be caught above;
        // other cancellations are rethrown so the caller's coroutine still cancels.
        throw e
    } catch (e: Exception) {
        FtLogger.e("report error", e.message)
    }

}
