/*
 * Switches an image loader factory at most once per instance and records the outcome. install runs
 * the caller's prepare step, then swaps in the monitored factory through the prepared replace
 * callback. The state leaves NOT_INSTALLED on the first attempt and never returns to it, so a
 * failure in prepare or in the swap makes every later call return Failed without retrying. If the
 * swap throws, the fallback factory is put back before the state becomes FAILED. Errors go to
 * onFailure, and any exception it throws is swallowed.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import java.util.concurrent.atomic.AtomicReference

internal class GoodsDetailImageMonitorInstallation<Factory> {
    private enum class State {
        NOT_INSTALLED,
        INSTALLED,
        FAILED,
    }

    /**
     * Atomic so isInstalled can be read from any thread without taking the lock that install
     * holds.
     */
    private val state = AtomicReference(State.NOT_INSTALLED)

    val isInstalled: Boolean
        get() = state.get() == State.INSTALLED

    /**
     * Synchronized so two concurrent callers cannot both run prepare and replace; the second one
     * sees INSTALLED or FAILED and returns early.
     */
    @Synchronized
    fun install(
        prepare: () -> PreparedGoodsDetailImageMonitorInstallation<Factory>,
        onFailure: (Throwable) -> Unit = {},
    ): GoodsDetailImageMonitorInstallResult {
        when (state.get()) {
            State.INSTALLED -> return GoodsDetailImageMonitorInstallResult.AlreadyInstalled
            State.FAILED -> return GoodsDetailImageMonitorInstallResult.Failed
            State.NOT_INSTALLED -> Unit
        }

        val prepared = try {
            prepare()
        } catch (throwable: Throwable) {
            state.set(State.FAILED)
            safelyNotifyFailure(onFailure, throwable)
            return GoodsDetailImageMonitorInstallResult.Failed
        }

        return try {
            prepared.replace(prepared.monitoredFactory)
            state.set(State.INSTALLED)
            GoodsDetailImageMonitorInstallResult.Installed
        } catch (throwable: Throwable) {
            safelyNotifyFailure(onFailure, throwable)
            // Restores the fallback factory so loading continues unmonitored; an error here is
            // reported as well but is never thrown.
            try {
                prepared.replace(prepared.fallbackFactory)
            } catch (rollbackThrowable: Throwable) {
                safelyNotifyFailure(onFailure, rollbackThrowable)
            }
            state.set(State.FAILED)
            GoodsDetailImageMonitorInstallResult.Failed
        }
    }

    private fun safelyNotifyFailure(onFailure: (Throwable) -> Unit, throwable: Throwable) {
        try {
            onFailure(throwable)
        } catch (_: Throwable) {
            // Telemetry must never turn a handled installation failure into a crash.
        }
    }
}
